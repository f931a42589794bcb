package com.utils;

import android.os.Build;

public class CTSystemUtil {
    /** The Android release, e.g. "14". */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
