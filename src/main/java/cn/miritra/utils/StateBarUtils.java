/*
 * Reads the status bar height in pixels from the platform's status_bar_height dimension, or
 * returns 0 when that resource is missing.
 */
package cn.miritra.utils;

import android.content.Context;

/**
 * Status bar size.
 */
public class StateBarUtils {

    public static int getStatusHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
