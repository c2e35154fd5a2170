/*
 * Pager whose horizontal swipes can be left to its children in chosen directions, or switched off
 * entirely. On each intercept call it asks touchListener which directions to leave alone, passing
 * the raw screen point saved from the last ACTION_DOWN, and it tracks the active pointer's x in
 * lastX. A move in a direction the listener covers returns false before ViewPager sees it. Every
 * other event falls through to ViewPager's own interception, and clearing scrollEnabled makes both
 * intercept and touch handling return false.
 */
package com.dalterex.app.ui.widget.photoviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.view.MotionEventCompat;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that lets a listener keep horizontal moves in one or both directions away from the pager.
 */

public class PhotoViewPager extends ViewPager {

    public interface OnInterceptTouchListener {
        InterceptDirection onTouchIntercept(float x, float y);
    }

    /**
     * Directions in which the pager does not intercept horizontal moves.
     */
    public enum InterceptDirection {
        NONE, LEFT, RIGHT, BOTH;
    }

    /**
     * lastX is the active pointer's x in view coordinates, while downRawX and downRawY hold the
     * screen point of the last ACTION_DOWN; activePointerId is -1 between gestures.
     */
    public float lastX;
    public int activePointerId;
    public float downRawX;
    public float downRawY;
    public OnInterceptTouchListener touchListener;
    public boolean scrollEnabled = true;

    public PhotoViewPager(Context context) {
        super(context);
        init();
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, the pager never intercepts, so children receive every move.
        if (!scrollEnabled) {
            return false;
        }
        InterceptDirection direction = InterceptDirection.NONE;
        if (touchListener != null) {
            // On ACTION_DOWN the listener still sees the previous gesture's point, because the raw
            // coordinates are only updated further down.
            direction = touchListener.onTouchIntercept(downRawX, downRawY);
        }
        boolean intercptLeft = (direction == InterceptDirection.BOTH ||
                direction == InterceptDirection.LEFT);
        boolean intercptRight = (direction == InterceptDirection.BOTH ||
                direction == InterceptDirection.RIGHT);
        final int action = ev.getAction();
        switch (action & MotionEventCompat.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                lastX = ev.getX();
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // 不支持任意方向的滑动
                if (!(intercptLeft || intercptRight)) {
                    break;
                }
                if (activePointerId == -1) {
                    // 没有活动的触点
                    break;
                }
                int currentPointerIndex = MotionEventCompat.findPointerIndex(ev,
                        activePointerId);
                // With LEFT, a rise in x (lastX 100, x 120) returns false and moves lastX to 120,
                // so the child keeps the rightward drag. A fall to 80 reaches ViewPager and leaves
                // lastX at 100. RIGHT mirrors this, and BOTH returns false on every move.
                float x = MotionEventCompat.getX(ev, currentPointerIndex);

                // 支持往左和往右滑动
                if (intercptLeft && intercptRight) {
                    lastX = x;
                    return false;
                } else if (intercptLeft) {
                    // 只支持往左边滑动
                    if (x > lastX) {
                        lastX = x;
                        return false;
                    }
                } else if (intercptRight) {
                    // 只支持往右边滑动
                    if (x < lastX) {
                        lastX = x;
                        return false;
                    }
                }
                break;
            }

            case MotionEventCompat.ACTION_POINTER_DOWN: {
                break;
            }

            case MotionEventCompat.ACTION_POINTER_UP: {
                final int pointerIndex = MotionEventCompat.getActionIndex(ev);
                final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);

                if (pointerId == activePointerId) {
                    // If the tracked finger lifts, tracking switches to the other of the first two
                    // pointers, so lastX keeps following a finger that is still down.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    lastX = MotionEventCompat.getX(ev, newPointerIndex);
                    activePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
                }
                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the id makes later moves skip direction checks until the next
                // ACTION_DOWN.
                activePointerId = -1;
                break;
            default:
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {
            return super.onTouchEvent(ev);
        }
        return false;
    }
    public void setOnInterceptTouchListener(OnInterceptTouchListener listener) {
        this.touchListener = listener;
    }

    /**
     * set scroll enabled
     * @param enabled
     *            true or false
     */
    public void setScrollEnable(boolean enabled) {
        this.scrollEnabled = enabled;
    }
}
