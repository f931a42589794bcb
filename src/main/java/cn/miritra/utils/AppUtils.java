/*
 * Reads this app's version code and name from the package manager, looking up the package info
 * again on every call with the context from ContextUtils.
 */
package cn.miritra.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed app's version.
 */
public class AppUtils {

    private static PackageInfo packageInfo() {
        Context context = ContextUtils.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app looks up its own package name, so the checked exception is rethrown
            // unchecked instead of being passed to callers.
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("deprecation")
    public static int getVersionCode() {
        return packageInfo().versionCode;
    }

    public static String getVersionName() {
        return packageInfo().versionName;
    }
}
