// Stand-in for com.github.aakira:expandable-layout (not served): a RelativeLayout whose height
// animates between 0 (collapsed, the start state) and the height its children need.
package com.github.aakira.expandablelayout;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ExpandableRelativeLayout extends RelativeLayout {

    private final ExpandState state = new ExpandState(this);

    public ExpandableRelativeLayout(Context context) {
        super(context);
    }

    /**
     * The ael_ attributes are ignored here, unlike the library, which reads them; the layout
     * always starts collapsed and only its height animates.
     */
    public ExpandableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), state.height(getMeasuredHeight()));
    }

    public void expand(long duration, TimeInterpolator interpolator) {
        state.move(true, duration, interpolator);
    }

    public void collapse() {
        state.move(false, ExpandState.DEFAULT_DURATION, null);
    }

    public void collapse(long duration, TimeInterpolator interpolator) {
        state.move(false, duration, interpolator);
    }
}
