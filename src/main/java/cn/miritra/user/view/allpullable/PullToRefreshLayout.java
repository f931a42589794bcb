/*
 * A pull-to-refresh container. dispatchTouchEvent turns vertical drags into a pull-down or pull-up
 * distance of half the finger travel. onLayout shifts the header, content and footer by that
 * distance. A small state machine decides whether a release refreshes, loads or snaps back, and
 * only one direction is active at a time. While REFRESHING, LOADING or DONE, drags are ignored
 * until the caller ends the operation and the closing animation returns to INIT. The content is
 * the first child that implements Pullable; its canPullDown and canPullUp decide when a pull may
 * begin.
 */
package cn.miritra.user.view.allpullable;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Pull-to-refresh container around a Pullable child: pulling it down past the header's height and
 * letting go calls onRefresh, pulling it up past the footer's height calls onLoadMore. The caller
 * ends either with refreshFinish / loadmoreFinish (SUCCEED or FAIL).
 */
public class PullToRefreshLayout extends ViewGroup {
    /**
     * Result codes for refreshFinish and loadmoreFinish; any value other than SUCCEED shows the
     * failure text.
     */
    public static final int SUCCEED = 0, FAIL = 1;
    /**
     * DONE lasts from a finish call until the closing animation ends.
     */
    private static final int INIT = 0, RELEASE_TO_REFRESH = 1, REFRESHING = 2, RELEASE_TO_LOAD = 3, LOADING = 4, DONE = 5;

    private final TextView mHeader, mFooter;
    /**
     * 60dp: both the height of the tips and the pull distance needed to trigger on release.
     */
    private final int mRefreshDist;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnRefreshListener mListener;
    private int mState = INIT;
    /**
     * Pull offsets in px, at most one of them non-zero at a time; mLastY is the previous touch Y.
     */
    private float mPullDown, mPullUp, mLastY;
    /**
     * True once the current gesture has become a pull and is kept from the children.
     */
    private boolean mPulling;
    private ValueAnimator mAnimator;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshDist = (int) (60 * getResources().getDisplayMetrics().density);
        // Header and footer are the first two children; the content is added after them.
        mHeader = newTip(context);
        mFooter = newTip(context);
        addView(mHeader);
        addView(mFooter);
        setState(INIT);
    }

    private TextView newTip(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.parseColor("#999999"));
        // Each tip is as tall as the trigger distance, so it is fully shown exactly at the
        // threshold.
        tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, mRefreshDist));
        return tv;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /**
     * Searched on each event; with no Pullable child, moves are not treated as pulls.
     */
    private Pullable pullable() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Pullable) return (Pullable) getChildAt(i);
        }
        return null;
    }

    /**
     * INIT resets both tips, the other states change only the tip they concern, and DONE changes
     * neither, so the result text stays shown.
     */
    private void setState(int state) {
        mState = state;
        switch (state) {
            case INIT:
                mHeader.setText("下拉刷新");
                mFooter.setText("上拉加载更多");
                break;
            case RELEASE_TO_REFRESH:
                mHeader.setText("释放立即刷新");
                break;
            case REFRESHING:
                mHeader.setText("正在刷新...");
                break;
            case RELEASE_TO_LOAD:
                mFooter.setText("释放立即加载");
                break;
            case LOADING:
                mFooter.setText("正在加载...");
                break;
            default:
                break;
        }
    }

    /**
     * Ends a refresh: shows the result for a moment, then hides the header.
     */
    public void refreshFinish(int refreshResult) {
        mHeader.setText(refreshResult == SUCCEED ? "刷新成功" : "刷新失败");
        finish();
    }

    /**
     * Ends a load-more: shows the result for a moment, then hides the footer.
     */
    public void loadmoreFinish(int loadResult) {
        mFooter.setText(loadResult == SUCCEED ? "加载成功" : "加载失败");
        finish();
    }

    private void finish() {
        // DONE blocks new pulls until the closing animation has ended.
        mState = DONE;
        // The result shows for 300ms, then the 200ms close runs.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                animateTo(0, 0);
            }
        }, 300);
    }

    private void animateTo(final float down, final float up) {
        // A running animation is cancelled; the new one starts from the current offsets.
        if (mAnimator != null) mAnimator.cancel();
        final float fromDown = mPullDown, fromUp = mPullUp;
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                float f = a.getAnimatedFraction();
                mPullDown = fromDown + (down - fromDown) * f;
                mPullUp = fromUp + (up - fromUp) * f;
                // Only the last frame of a full close that began in DONE returns to INIT and
                // resets the texts.
                if (f >= 1f && down == 0 && up == 0 && mState == DONE) setState(INIT);
                // Each frame asks for a layout, and onLayout moves the children by the new
                // offsets.
                requestLayout();
            }
        });
        mAnimator.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Pullable pullable = pullable();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Half the finger travel is used, so a 40px move pulls 20px.
                float dy = (ev.getY() - mLastY) / 2;
                // Updated even when the move is ignored, so a later pull does not jump.
                mLastY = ev.getY();
                if (pullable == null || mState == REFRESHING || mState == LOADING || mState == DONE) break;
                // A pull down starts only with no pull up in progress, and either an existing pull
                // down or a downward move while the content can pull down.
                if (mPullUp == 0 && (mPullDown > 0 || (dy > 0 && pullable.canPullDown()))) {
                    // Clamped at 0 so dragging back stops there instead of going negative; a later
                    // move may then start the other direction.
                    mPullDown = Math.max(0, mPullDown + dy);
                    // At density 2 the threshold is 120px, which takes 240px of finger travel.
                    setState(mPullDown >= mRefreshDist ? RELEASE_TO_REFRESH : INIT);
                } else if (mPullDown == 0 && (mPullUp > 0 || (dy < 0 && pullable.canPullUp()))) {
                    // dy is negative when moving up, so subtracting it grows the pull up.
                    mPullUp = Math.max(0, mPullUp - dy);
                    setState(mPullUp >= mRefreshDist ? RELEASE_TO_LOAD : INIT);
                } else {
                    break;
                }
                // The first move that produces an offset sends the children a CANCEL copy, so they
                // drop their own scroll or press state.
                if (!mPulling && (mPullDown > 0 || mPullUp > 0)) {
                    mPulling = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                requestLayout();
                // While pulling, moves are not passed to the children.
                if (mPulling) return true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mState == RELEASE_TO_REFRESH) {
                    setState(REFRESHING);
                    // The pull is held at the trigger distance, keeping the tip visible while the
                    // listener works.
                    animateTo(mRefreshDist, 0);
                    if (mListener != null) mListener.onRefresh(this);
                } else if (mState == RELEASE_TO_LOAD) {
                    setState(LOADING);
                    animateTo(0, mRefreshDist);
                    if (mListener != null) mListener.onLoadMore(this);
                } else if (mState == INIT && (mPullDown > 0 || mPullUp > 0)) {
                    animateTo(0, 0);
                }
                // The end of a pulled gesture is consumed; the children have already had their
                // CANCEL.
                if (mPulling) {
                    mPulling = false;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Header and footer are measured too, so onLayout can use their heights.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (child == mHeader || child == mFooter) continue;
            width = Math.max(width, child.getMeasuredWidth());
            height = Math.max(height, child.getMeasuredHeight());
        }
        // The container's size comes from the content alone.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Positive when pulled down. At density 2 the header is 120px, so a pull of 80 puts the
        // content top at 80 and the header at -40 to 80, partly visible.
        int offset = (int) (mPullDown - mPullUp), w = r - l, h = b - t;
        mHeader.layout(0, offset - mHeader.getMeasuredHeight(), w, offset);
        // The footer sits just below the bottom edge; a negative offset brings it into view.
        mFooter.layout(0, h + offset, w, h + offset + mFooter.getMeasuredHeight());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mHeader || child == mFooter) continue;
            // Content is laid out at its measured width, starting at the left edge.
            child.layout(0, offset, child.getMeasuredWidth(), offset + child.getMeasuredHeight());
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without params fill the container.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }
}
