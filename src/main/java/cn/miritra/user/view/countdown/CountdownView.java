/*
 * Counts down and shows the time left as text. start fixes an end time on the elapsed-realtime
 * clock, and the tick runnable re-posts itself to call updateShow until the time runs out.
 * updateShow splits the milliseconds into units and folds each hidden unit into the next smaller
 * one. Detaching from the window pauses the tick, and reattaching resumes it if the count was
 * still running.
 */
package cn.miritra.user.view.countdown;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Counts a time span down to zero and shows what is left as "d天 HH:mm:ss.S", each unit shown or
 * hidden by customTimeShow (a hidden larger unit folds into the next shown one).
 */
public class CountdownView extends TextView {
    private boolean mShowDay, mShowHour = true, mShowMinute = true, mShowSecond = true, mShowMillisecond;
    /**
     * The end time uses elapsedRealtime, so changes to the wall clock do not alter the count.
     */
    private long mEndAt;
    private boolean mRunning;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long left = mEndAt - SystemClock.elapsedRealtime();
            updateShow(left);
            // With tenths shown, the tick runs every 100 ms. Otherwise it waits for the next whole
            // second of time left: at 2350 ms left it waits 350 ms, then 1000 ms from 2000.
            if (left > 0) postDelayed(this, mShowMillisecond ? 100 : (left % 1000 == 0 ? 1000 : left % 1000));
            else mRunning = false;
        }
    };

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void customTimeShow(boolean isShowDay, boolean isShowHour, boolean isShowMinute, boolean isShowSecond,
                               boolean isShowMillisecond) {
        mShowDay = isShowDay;
        mShowHour = isShowHour;
        mShowMinute = isShowMinute;
        mShowSecond = isShowSecond;
        mShowMillisecond = isShowMillisecond;
    }

    /**
     * Starts counting down millis from now, replacing any running count.
     */
    public void start(long millis) {
        // Stopping first leaves only one tick chain posted.
        stop();
        // A negative span counts as zero, so the first tick shows zero and ends the count.
        mEndAt = SystemClock.elapsedRealtime() + Math.max(0, millis);
        mRunning = true;
        mTick.run();
    }

    public void stop() {
        mRunning = false;
        removeCallbacks(mTick);
    }

    /**
     * Shows millis left without counting.
     */
    public void updateShow(long millis) {
        long ms = Math.max(0, millis);
        long day = ms / 86400000L, hour = ms / 3600000L % 24, minute = ms / 60000L % 60, second = ms / 1000 % 60;
        // Hidden larger units fold into the next one. For 90061000 ms (1 d 1 h 1 min 1 s) with
        // days hidden, hour becomes 25 and the text reads "25:01:01".
        if (!mShowDay) hour += day * 24;
        if (!mShowHour) minute += hour * 60;
        if (!mShowMinute) second += minute * 60;
        StringBuilder sb = new StringBuilder();
        if (mShowDay) sb.append(day).append("天 ");
        if (mShowHour) sb.append(String.format(Locale.US, "%02d", hour));
        // The colon goes before the minutes only when hours were written, so with days alone it
        // reads "1天 05".
        if (mShowMinute) sb.append(sb.length() > 0 && mShowHour ? ":" : "").append(String.format(Locale.US, "%02d", minute));
        if (mShowSecond) sb.append(mShowHour || mShowMinute ? ":" : "").append(String.format(Locale.US, "%02d", second));
        if (mShowMillisecond) sb.append('.').append(ms % 1000 / 100);
        // trim drops the space left after "天 " when no smaller unit follows.
        setText(sb.toString().trim());
    }

    public void setTimeTextColor(int color) {
        setTextColor(color);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onDetachedFromWindow removed the tick. Removing again before running keeps a single
        // chain, and running it at once refreshes the text.
        if (mRunning) {
            removeCallbacks(mTick);
            mTick.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mTick);
    }
}
