package com.miritra.refresh

import android.app.Activity
import android.os.Build

object DisplayUtils {
    /** True when the window reports a display cutout (notch); needs API 28 and an attached window. */
    fun hasNotchScreen(activity: Activity): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
            activity.window.decorView.rootWindowInsets?.displayCutout != null
}
