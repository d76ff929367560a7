// Stand-in for com.github.aakira:expandable-layout (not served): a LinearLayout whose height
// animates between 0 (collapsed, the start state) and the height its children need.
package com.github.aakira.expandablelayout;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ExpandableLinearLayout extends LinearLayout {

    private final ExpandState state = new ExpandState(this);

    public ExpandableLinearLayout(Context context) {
        super(context);
    }

    /**
     * The attributes reach only LinearLayout, unlike the library, which also reads its ael_
     * attributes from them; this stub always starts collapsed and animates height only.
     */
    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), state.height(getMeasuredHeight()));
    }

    public void setListener(ExpandableLayoutListener listener) {
        state.setListener(listener);
    }

    public boolean isExpanded() {
        return state.isExpanded();
    }

    public void setExpanded(boolean expanded) {
        state.setExpanded(expanded);
    }

    public void expand() {
        state.move(true, ExpandState.DEFAULT_DURATION, null);
    }

    public void expand(long duration, TimeInterpolator interpolator) {
        state.move(true, duration, interpolator);
    }

    public void toggle(long duration, TimeInterpolator interpolator) {
        state.move(!state.isExpanded(), duration, interpolator);
    }
}
