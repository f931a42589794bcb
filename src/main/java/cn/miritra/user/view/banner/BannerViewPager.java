/*
 * Auto-scrolling ViewPager for banners. A Handler message advances one page every mRollTime ms and
 * re-posts itself, so paging continues until a touch, an activity pause, setLoop(false) or detach
 * removes the pending message. A BannerScroller placed into ViewPager's private scroller field by
 * reflection sets how fast a page change animates. setAdapter registers app-wide lifecycle
 * callbacks so rolling resumes and pauses with the host Activity. Rolling begins from startRoll(),
 * called directly or by the resume callback.
 */
package cn.miritra.user.view.banner;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * Viewpager
 */
public class BannerViewPager extends ViewPager implements View.OnTouchListener {
    public QuickPagerAdapter mAdapter;
    /**
     * Identifies the roll message; every removeMessages call uses it.
     */
    public static final int ROLL_MSG = 17;
    public long mRollTime = 4500;
    public Activity mActivity;
    /**
     * When false, startRoll posts nothing.
     */
    public boolean isLoop = true;
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            setCurrentItem(getCurrentItem() + 1);
            // Re-posting makes paging periodic. With the default 4500 ms, the page advances every
            // 4.5 s while resumed and untouched.
            startRoll();
        }
    };
    public DefActivityLifecycleCallbacks mCallbacks = new DefActivityLifecycleCallbacks() {
        @Override
        public void onActivityResumed(Activity activity) {
            // The callbacks receive events for every activity in the app, so each one checks that
            // the event is for this view's own activity.
            if (activity == mActivity) {
                startRoll();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (activity == mActivity) {
                mHandler.removeMessages(ROLL_MSG);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            super.onActivityDestroyed(activity);
            if (activity == mActivity) {
                mHandler.removeCallbacks(null);
                // Once its activity is destroyed, the callback unregisters itself and drops the
                // activity reference.
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                mActivity = null;
            }
        }
    };
    public BannerScroller mBannerScroller;

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            // If the field lookup throws, mBannerScroller stays null and setDuration does nothing.
            // If a later step throws, the scroller exists but the pager does not use it.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            mBannerScroller = new BannerScroller(context, new LinearInterpolator());
            field.setAccessible(true);
            field.set(this, mBannerScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A non-Activity context leaves mActivity null, which skips lifecycle registration in
        // setAdapter.
        if (getContext() instanceof Activity) {
            mActivity = (Activity) getContext();
        }
        setOnTouchListener(this);
    }

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public void setAdapter(QuickPagerAdapter adapter) {
        mAdapter = adapter;
        super.setAdapter(adapter);
        if (mActivity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Unregistering first keeps repeated setAdapter calls from registering the same
            // callbacks twice.
            mActivity.getApplication().unregisterActivityLifecycleCallbacks(mCallbacks);
            mActivity.getApplication().registerActivityLifecycleCallbacks(mCallbacks);
        }
    }

    public void startRoll() {
        // Clears any pending roll first, so repeated calls leave at most one roll message queued.
        mHandler.removeMessages(ROLL_MSG);
        if (isLoop) {
            mHandler.sendEmptyMessageDelayed(ROLL_MSG, mRollTime);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        try {
            // Drops every pending message so no page change fires after the view leaves the
            // window.
            mHandler.removeCallbacksAndMessages(null);
            if (mActivity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                mActivity.getApplication().unregisterActivityLifecycleCallbacks(mCallbacks);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mActivity = null;
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // These exceptions from the base class are swallowed, and the event is reported as not
            // intercepted.
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ignore) {

        } catch (ArrayIndexOutOfBoundsException ignore) {

        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Below HONEYCOMB the parent is asked not to intercept, so the pager keeps horizontal
        // drags.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press cancels the pending roll. Lifting or cancelling restarts a full
                // interval, so the page never jumps right after the finger leaves.
                mHandler.removeMessages(ROLL_MSG);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                startRoll();
                break;
        }
        // Returning false lets ViewPager still handle the touch for swiping.
        return false;
    }

    /**
     * set the rollTime(ms)
     */
    public void setRollTime(long rollTime) {
        mRollTime = rollTime;
    }

    public void setLoop(boolean loop) {
        isLoop = loop;
        // Turning looping off also clears pending messages. Turning it back on does not restart
        // rolling until startRoll is called.
        if (!loop) {
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    public void setDuration(int duration) {
        if (mBannerScroller != null) {
            mBannerScroller.setDuration(duration);
        }
    }
}
