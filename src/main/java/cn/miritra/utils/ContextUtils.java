package cn.miritra.utils;

import android.content.Context;

/**
 * The application context, set when ActivityUtils.register runs at application start.
 */
public class ContextUtils {

    private static Context context;

    public static void init(Context context) {
        ContextUtils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
