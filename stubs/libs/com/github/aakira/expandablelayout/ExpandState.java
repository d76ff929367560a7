// Part of the stand-in for com.github.aakira:expandable-layout (not served): the expand state
// and height animation shared by ExpandableLinearLayout and ExpandableRelativeLayout.
package com.github.aakira.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

final class ExpandState {

    static final long DEFAULT_DURATION = 300;

    private final View view;
    private boolean expanded;
    /** Shown part of the full height: 0 collapsed, 1 expanded. */
    private float fraction;
    private ValueAnimator animator;
    private ExpandableLayoutListener listener;

    ExpandState(View view) {
        this.view = view;
    }

    void setListener(ExpandableLayoutListener listener) {
        this.listener = listener;
    }

    boolean isExpanded() {
        return expanded;
    }

    void setExpanded(boolean expanded) {
        cancel();
        this.expanded = expanded;
        fraction = expanded ? 1f : 0f;
        view.requestLayout();
    }

    void move(boolean open, long duration, TimeInterpolator interpolator) {
        if (open == expanded) {
            return;
        }
        cancel();
        expanded = open;
        final boolean opening = open;
        if (listener != null) {
            listener.onAnimationStart();
            if (opening) {
                listener.onPreOpen();
            } else {
                listener.onPreClose();
            }
        }
        final ValueAnimator a = ValueAnimator.ofFloat(fraction, opening ? 1f : 0f);
        a.setDuration(Math.max(0, duration));
        a.setInterpolator(interpolator != null ? interpolator : new AccelerateDecelerateInterpolator());
        a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator va) {
                fraction = (Float) va.getAnimatedValue();
                view.requestLayout();
            }
        });
        a.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == a) {
                    animator = null;
                }
                if (cancelled) {
                    return;
                }
                fraction = opening ? 1f : 0f;
                view.requestLayout();
                if (listener != null) {
                    listener.onAnimationEnd();
                    if (opening) {
                        listener.onOpened();
                    } else {
                        listener.onClosed();
                    }
                }
            }
        });
        animator = a;
        a.start();
    }

    private void cancel() {
        if (animator != null) {
            ValueAnimator a = animator;
            animator = null;
            a.cancel();
        }
    }

    /** Height to report for a view whose children need fullHeight. */
    int height(int fullHeight) {
        return Math.round(fullHeight * fraction);
    }
}
