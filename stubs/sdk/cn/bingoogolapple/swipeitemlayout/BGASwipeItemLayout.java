// Stand-in for the BGASwipeItemLayout SDK, which no registry serves: a row whose second child (the content) slides left to show the first child (the actions).
package cn.bingoogolapple.swipeitemlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

public class BGASwipeItemLayout extends RelativeLayout {
    public interface BGASwipeItemLayoutDelegate {
        void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout);

        void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout);

        void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout);
    }

    private BGASwipeItemLayoutDelegate mDelegate;
    private final int mTouchSlop;
    private float mDownX, mDownY;
    private boolean mDragging, mOpened;

    public BGASwipeItemLayout(Context context) {
        this(context, null);
    }

    public BGASwipeItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads none of its own attributes from attrs, so the last child always slides left by the
     * first child's width. The BGA library instead takes its swipe direction, bottom mode and
     * spring distance from its bga_sil attributes.
     */
    public BGASwipeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDelegate(BGASwipeItemLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    private View topView() {
        return getChildAt(getChildCount() - 1);
    }

    private int range() {
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                if (!mDragging && range() > 0 && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                    mDragging = true;
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                    if (!mOpened && mDelegate != null) mDelegate.onBGASwipeItemLayoutStartOpen(this);
                }
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View top = topView();
        if (top == null) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    float x = (mOpened ? -range() : 0) + ev.getX() - mDownX;
                    top.setTranslationX(Math.max(-range(), Math.min(0, x)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (-top.getTranslationX() > range() / 2f) openWithAnim();
                    else closeWithAnim();
                }
                return true;
            default:
                return true;
        }
    }

    private void openWithAnim() {
        topView().animate().translationX(-range()).setDuration(150).start();
        if (!mOpened) {
            mOpened = true;
            if (mDelegate != null) mDelegate.onBGASwipeItemLayoutOpened(this);
        }
    }

    public void close() {
        View top = topView();
        if (top != null) {
            top.animate().cancel();
            top.setTranslationX(0);
        }
        onClosed();
    }

    public void closeWithAnim() {
        View top = topView();
        if (top != null) top.animate().translationX(0).setDuration(150).start();
        onClosed();
    }

    private void onClosed() {
        if (mOpened) {
            mOpened = false;
            if (mDelegate != null) mDelegate.onBGASwipeItemLayoutClosed(this);
        }
    }
}
