package cn.miritra.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Counts down whole seconds on the main thread: start, then onCountdown(n) for n, n-1 ... 1 a
 * second apart, then onEnd a second after the last.
 */
public class CountdownHandler extends Handler {

    private static final int TICK = 1;

    private OnCountdownListener listener;

    public CountdownHandler() {
        super(Looper.getMainLooper());
    }

    public void setOnCountdownListener(OnCountdownListener listener) {
        this.listener = listener;
    }

    public void start(int seconds) {
        removeMessages(TICK);
        if (listener != null) listener.start();
        sendMessage(obtainMessage(TICK, seconds, 0));
    }

    /**
     * Cancels the countdown; onEnd is not called.
     */
    public void stop() {
        removeMessages(TICK);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != TICK) return;
        int left = msg.arg1;
        if (left > 0) {
            if (listener != null) listener.onCountdown(left);
            sendMessageDelayed(obtainMessage(TICK, left - 1, 0), 1000);
        } else if (listener != null) {
            listener.onEnd();
        }
    }

    public interface OnCountdownListener {
        void start();

        void onCountdown(int time);

        void onEnd();
    }
}
