package cn.miritra.utils;

import android.util.Log;

/**
 * Logging that is switched off outside debug builds.
 */
public class LogUtils {

    private static final String TAG = "miritra";
    private static boolean debug = true;

    public static void setDebug(boolean debug) {
        LogUtils.debug = debug;
    }

    public static void e(String msg) {
        if (debug) Log.e(TAG, String.valueOf(msg));
    }
}
