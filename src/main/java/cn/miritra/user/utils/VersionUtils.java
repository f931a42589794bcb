package cn.miritra.user.utils;

import android.content.Context;

/** Remembers the app version whose privacy terms the user accepted. */
public class VersionUtils {
    public static final String KEY = "accepted_version";

    public static void putVersion(Context ctx) { SPUtils.putString(KEY, PhoneUtils.getVersionName(ctx)); }

    /** True when the running version was already accepted (no terms dialog needed). */
    public static boolean isNewVersion(Context ctx) { return PhoneUtils.getVersionName(ctx).equals(SPUtils.getString(KEY, null)); }
}
