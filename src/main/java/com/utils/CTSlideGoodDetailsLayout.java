/*
 * Shows two full-size children stacked vertically and switches between them by scrolling the
 * layout itself by one height. onInterceptTouchEvent takes over a vertical drag only when the
 * visible page can't scroll further that way. onTouchEvent follows the finger and picks a state on
 * release, and animateTo scrolls to 0 or the height and notifies the listener. status always holds
 * the target state, even while an animation runs.
 */
package com.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Two pages stacked vertically, each the size of this layout. Pulling up at the bottom of the first
 * page slides the second one in (OPEN); pulling down at the top of the second slides it out (CLOSE).
 */
public class CTSlideGoodDetailsLayout extends ViewGroup {

    public enum Status {
        OPEN, CLOSE
    }

    public interface OnSlideDetailsListener {
        void onStatucChanged(Status status);
    }

    /**
     * A release switches pages once the drag has moved more than 20% of the height.
     */
    private static final float SWITCH_PERCENT = 0.2f;
    private final int touchSlop;
    private Status status = Status.CLOSE;
    private OnSlideDetailsListener listener;
    private float downY, lastY;
    private boolean dragging;
    private ValueAnimator animator;

    public CTSlideGoodDetailsLayout(Context context) {
        this(context, null);
    }

    public CTSlideGoodDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth(), h = getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            // Each child is forced to exactly this layout's size, whatever its own layout params
            // ask.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int h = b - t;
        // Children past the second are never laid out.
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            getChildAt(i).layout(0, i * h, r - l, (i + 1) * h);
        }
        // After a size change the scroll is reset to the new height when open, so the second page
        // stays in view.
        if (changed) scrollTo(0, status == Status.OPEN ? h : 0);
    }

    /**
     * Direction 1 asks whether content can move further down and −1 whether it can move further
     * up. Any visible descendant that can scroll counts, e.g. a list inside the page.
     */
    private static boolean canScroll(View v, int direction) {
        if (v.canScrollVertically(direction)) return true;
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop) {
                    // Takes over an upward drag on the first page once that page is at its bottom,
                    // or a downward drag on the second page once it is at its top.
                    if (status == Status.CLOSE && dy < 0 && !canScroll(getChildAt(0), 1)
                            || status == Status.OPEN && dy > 0 && !canScroll(getChildAt(1), -1)) {
                        dragging = true;
                        // Restarting from here means the slop distance is not added to the scroll.
                        lastY = ev.getY();
                    }
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claims a down event that no child consumed, so the following moves arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // The scroll moves opposite to the finger and is clamped to 0..height, so neither
                // page can be dragged past its edge.
                int y = (int) (getScrollY() - (ev.getY() - lastY));
                scrollTo(0, Math.max(0, Math.min(getHeight(), y)));
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Distance dragged away from the current state: with height 1000 and CLOSE,
                // scrollY 250 gives 250, which is above 200, so the second page opens; 150 would
                // snap back.
                int offset = status == Status.CLOSE ? getScrollY() : getHeight() - getScrollY();
                Status other = status == Status.CLOSE ? Status.OPEN : Status.CLOSE;
                animateTo(offset > getHeight() * SWITCH_PERCENT ? other : status, true);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    public void smoothOpen(boolean smooth) {
        if (getChildCount() >= 2) animateTo(Status.OPEN, smooth);
    }

    public void smoothClose(boolean smooth) {
        // Unlike smoothOpen, this runs even with fewer than two children, where it only scrolls to
        // 0.
        animateTo(Status.CLOSE, smooth);
    }

    private void animateTo(final Status target, boolean smooth) {
        // Cancelling first stops an older animation from scrolling against the new one.
        if (animator != null) animator.cancel();
        int end = target == Status.OPEN ? getHeight() : 0;
        boolean changed = status != target;
        // Status changes at once, before any animation ends, so the listener also hears of it
        // immediately.
        status = target;
        if (smooth) {
            animator = ValueAnimator.ofInt(getScrollY(), end).setDuration(300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scrollTo(0, (Integer) animation.getAnimatedValue());
                }
            });
            animator.start();
        } else {
            scrollTo(0, end);
        }
        // Called only when the state really changes, not when a drag snaps back.
        if (changed && listener != null) listener.onStatucChanged(target);
    }
}
