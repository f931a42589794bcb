/*
 * Shows short text popups from any thread while reusing one shared Toast. Each show method posts a
 * Runnable through UIUtils.runInMainThread, and that Runnable calls a getToast overload and then
 * show(). getToast creates mToast on first use and afterwards only updates its text and duration,
 * so a new message replaces the one on screen instead of queuing. cancel hides whatever that
 * shared Toast is showing.
 */
package cn.miritra.user.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/***
 * @  描述 吐司
 */
public class TSUtil {

    /**
     * Shared by both getToast overloads; stays null until the first call.
     */
    public static Toast mToast;

    public static void cancel() {
        if (mToast != null)
            mToast.cancel();
    }

    @SuppressLint("ShowToast")
    public static Toast getToast(Context context, CharSequence message,
                                  int duration) {
        // Messages over 150 characters are cut to their first 50 plus "...", so 200 characters
        // become 53.
        if (message != null && message.length() > 150) {
            LG.e("error:" + message);
            message = message.subSequence(0, 50) + "...";
        }
        if (mToast == null) {
            mToast = Toast.makeText(context, message, duration);
        } else {
            mToast.setText(message);
            mToast.setDuration(duration);
        }
        // Gravity is set on every call because the other overload may have centred the shared
        // Toast; the offset is 71dp above the bottom.
        mToast.setGravity(Gravity.BOTTOM, 0, UIUtils.dip2px(71));
        return mToast;
    }

    public static Toast getToast(Context context, CharSequence message,
                                  int duration, int gravity) {
        if (mToast == null) {
            mToast = Toast.makeText(context, message, duration);
        } else {
            mToast.setText(message);
            mToast.setDuration(duration);
        }
        // This overload applies no offset and no length cut.
        mToast.setGravity(gravity, 0, 0);
        return mToast;
    }

    /**
     * PS:这里只是会有文本
     */
    public static void showCenter(final String text) {
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                getToast(UIUtils.getContext(), text,
                        Toast.LENGTH_LONG, Gravity.CENTER).show();
            }
        });
    }

    public static void show(final String text) {
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                // Text that StringUtils.isEmpty rejects shows nothing and leaves any current toast
                // untouched.
                if (StringUtils.isEmpty(text))
                    return;
                getToast(UIUtils.getContext(), text, Toast.LENGTH_SHORT)
                        .show();
            }
        });
    }

    public static void showTop(final String text) {
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                getToast(UIUtils.getContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void show() {
        show("网络访问失败，请检查网络设备");
    }

    public static void show(final String text, final int duration) {
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                getToast(UIUtils.getContext(), text, duration).show();
            }
        });
    }
}
