package cn.miritra.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings in the same SharedPreferences file ("config") as cn.miritra.user.utils.SPUtils, so both
 * layers of the app read what the other writes.
 */
public class SPUtils {

    private static final String NAME = "config";

    private static SharedPreferences sp() {
        return ContextUtils.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }
}
