/*
 * Shows short toasts from any thread and cancels the previous toast, so a new message replaces the
 * old one instead of queueing behind it.
 */
package cn.miritra.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts from any thread; a new message replaces the one still showing.
 */
public class TSUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast toast;

    public static void show(final CharSequence msg) {
        // Off the main thread the call reposts itself to the main looper and returns, so the toast
        // field is only touched on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    show(msg);
                }
            });
            return;
        }
        if (toast != null) toast.cancel();
        toast = Toast.makeText(ContextUtils.getContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
