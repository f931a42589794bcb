/*
 * Converts dp to pixels and reports the screen width and height in pixels, reading the display
 * metrics again on each call.
 */
package cn.miritra.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Unit conversion and screen size, from the display's metrics.
 */
public class DensityUtils {

    /**
     * Falls back to the system resources' metrics when ContextUtils has no context yet.
     */
    private static DisplayMetrics metrics() {
        return ContextUtils.getContext() != null
                ? ContextUtils.getContext().getResources().getDisplayMetrics()
                : Resources.getSystem().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5, which becomes 28.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }
}
