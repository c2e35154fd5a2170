// Stand-in for SwipeDelMenuLayout (com.mcxtzhang.swipemenulib, served only on JitPack): a row whose first child
// fills the width and whose other children (the menu) sit to its right; a swipe to the left opens the menu,
// a swipe to the right or quickClose() closes it.
package com.mcxtzhang.swipemenulib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class SwipeMenuLayout extends ViewGroup {

    private float downX;
    private boolean expanded;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    /**
     * Attributes are not read here, so app:swipeEnable, app:ios and app:leftSwipe set in XML have
     * no effect. The library's layout reads them.
     */
    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = i == 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidth, getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height));
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left, 0, left + child.getMeasuredWidth(), getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    private int menuWidth() {
        int w = 0;
        for (int i = 1; i < getChildCount(); i++) {
            w += getChildAt(i).getMeasuredWidth();
        }
        return w;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > 20;
    }

    /**
     * Nothing moves while the finger drags. On ACTION_UP, a travel past 20 px snaps the menu open
     * or shut. The library's layout follows the finger and animates.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - downX;
            if (dx < -20) {
                expand();
            } else if (dx > 20) {
                quickClose();
            }
        }
        return true;
    }

    /** Opens the menu. */
    public void expand() {
        expanded = true;
        scrollTo(menuWidth(), 0);
    }

    /** Closes the menu. */
    public void quickClose() {
        expanded = false;
        scrollTo(0, 0);
    }

    public boolean isExpanded() {
        return expanded;
    }
}
