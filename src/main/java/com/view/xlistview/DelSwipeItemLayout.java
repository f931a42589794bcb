/*
 * Swipe-to-reveal row: with at least two children, a horizontal drag moves the last child left to
 * uncover the first child, which onLayout pins to the right edge. Intercept and touch handling
 * share mDownX, mLastX and mDragging, and each starts a drag once movement passes the touch slop.
 * On release the row animates fully open or closed depending on how far it was pulled. mOpened
 * changes only when an animation ends, and the delegate hears opened or closed only when that
 * state actually changes.
 */
package com.view.xlistview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Row that slides its top view (the last child) left to uncover the bottom view (the first child,
 * e.g. a delete button) at its right edge. The delegate hears start-open, opened and closed.
 */
public class DelSwipeItemLayout extends FrameLayout {
    public interface BGASwipeItemLayoutDelegate {
        void onBGASwipeItemLayoutOpened(DelSwipeItemLayout swipeItemLayout);

        void onBGASwipeItemLayoutClosed(DelSwipeItemLayout swipeItemLayout);

        void onBGASwipeItemLayoutStartOpen(DelSwipeItemLayout swipeItemLayout);
    }

    private BGASwipeItemLayoutDelegate mDelegate;
    private float mDownX, mLastX;
    /**
     * mOpened is the state after the last finished animation, not during a drag.
     */
    private boolean mDragging, mOpened;
    private final int mTouchSlop;

    public DelSwipeItemLayout(Context context) {
        this(context, null);
    }

    public DelSwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDelegate(BGASwipeItemLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    private View top() {
        // Null with fewer than two children, which turns off all swipe handling.
        return getChildCount() > 1 ? getChildAt(getChildCount() - 1) : null;
    }

    private int range() {
        // How far the top view can slide left: the width of the uncovered child.
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() > 1) {
            View b = getChildAt(0);
            int w = getWidth();
            // Overrides the frame's placement so the hidden child's right edge meets this row's
            // right edge.
            b.layout(w - b.getMeasuredWidth(), 0, w, b.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (top() == null) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = mLastX = ev.getX();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
            mDragging = true;
            // Keeps the parent, such as a scrolling list, from taking the rest of this gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
            if (!mOpened && mDelegate != null) mDelegate.onBGASwipeItemLayoutStartOpen(this);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View top = top();
        if (top == null) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                // Returning true keeps the following moves and the release coming here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    if (!mOpened && mDelegate != null) mDelegate.onBGASwipeItemLayoutStartOpen(this);
                }
                // Clamped to between -range and 0: e.g. range 200, translation -150, a move of -80
                // gives -230, held at -200.
                top.setTranslationX(Math.max(-range(), Math.min(0, top.getTranslationX() + ev.getX() - mLastX)));
                mLastX = ev.getX();
                return true;
            // Any other action, such as up or cancel, ends a drag; without a drag it goes to the
            // normal frame handling.
            default:
                if (mDragging) {
                    // Past half the range opens: e.g. range 200, pulled to -120, and 120 > 100
                    // opens.
                    if (-top.getTranslationX() > range() / 2f) openWithAnim();
                    else closeWithAnim();
                    mDragging = false;
                    return true;
                }
                return super.onTouchEvent(ev);
        }
    }

    public void openWithAnim() {
        animateTo(-range(), true);
    }

    public void closeWithAnim() {
        animateTo(0, false);
    }

    private void animateTo(float x, final boolean open) {
        final View top = top();
        if (top == null) return;
        // Starts from the current translation, so a release part-way through a drag animates only
        // the rest of the way.
        ValueAnimator anim = ValueAnimator.ofFloat(top.getTranslationX(), x);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                top.setTranslationX((Float) animation.getAnimatedValue());
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Comparing old and new state keeps opening an open row, or closing a closed one,
                // silent.
                boolean was = mOpened;
                mOpened = open;
                if (mDelegate != null && was != open) {
                    if (open) mDelegate.onBGASwipeItemLayoutOpened(DelSwipeItemLayout.this);
                    else mDelegate.onBGASwipeItemLayoutClosed(DelSwipeItemLayout.this);
                }
            }
        });
        anim.setDuration(200).start();
    }
}
