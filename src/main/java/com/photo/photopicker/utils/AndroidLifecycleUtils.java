/*
 * Decides whether Glide loads may start for a context by finding the Activity behind it and
 * checking that it is neither finishing nor destroyed.
 */
package com.photo.photopicker.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/** Tells whether an image may still be loaded into a view of this context. */
public class AndroidLifecycleUtils {
    public static boolean canLoadImage(Context context) {
        if (context == null) return false;
        // Unwraps nested ContextWrappers until an Activity is reached, stopping on a null base or
        // one that wraps itself, so the loop always ends.
        while (!(context instanceof Activity) && context instanceof ContextWrapper
                && ((ContextWrapper) context).getBaseContext() != null
                && ((ContextWrapper) context).getBaseContext() != context) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // Contexts with no Activity behind them, such as the application, are always allowed.
        return true;
    }
}
