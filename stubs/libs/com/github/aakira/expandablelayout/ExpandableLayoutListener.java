// Stand-in for com.github.aakira:expandable-layout (not served): expand/collapse callbacks.
// Order on expand: onAnimationStart, onPreOpen, onAnimationEnd, onOpened (close: same with
// onPreClose / onClosed).
package com.github.aakira.expandablelayout;

public interface ExpandableLayoutListener {
    void onAnimationStart();

    void onAnimationEnd();

    void onPreOpen();

    void onPreClose();

    void onOpened();

    void onClosed();
}
