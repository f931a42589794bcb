package cn.miritra.user.application;

import android.util.Log;

import cn.miritra.user.utils.LG;

/**
 * Logs an exception that nothing caught on the thread it is set on, then hands it to the default handler.
 */
public class MyUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler next = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        LG.e("UNCAUGHT", Log.getStackTraceString(e));
        if (next != null) next.uncaughtException(thread, e);
    }
}
