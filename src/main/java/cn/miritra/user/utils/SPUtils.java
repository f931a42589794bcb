/*
 * Every setting lives in one private preferences file named by NAME, reached through UIUtils'
 * application context, so UIUtils.init must run before any call. Primitive values go straight in.
 * Objects pass through putObject, which writes Gson text, and come back through getObject, which
 * turns empty or unparsable text into null. The typed getters for the user, IM records and
 * location then replace null with a fresh empty object, so callers never get null from them.
 * Writes use apply(), so the in-memory values change at once and the disk write happens later.
 */
package cn.miritra.user.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.miritra.user.application.Keys;
import cn.miritra.user.application.Users;
import cn.miritra.user.bean.AdminIMInfo;
import cn.miritra.user.bean.LocationBean;
import cn.miritra.user.bean.UserIMRelation;
import cn.miritra.user.bean.UserThirdAccount;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's settings in one SharedPreferences file; objects are stored as Gson text.
 */
public class SPUtils {
    public static final String NAME = "config";
    /** Key of the logged-in user's Users record ("users" is cleared at login/logout). */
    public static final String USERS = "users";
    public static final String USER_IM_RELATION = "UserIMRelation";
    public static final String ADMIN_IM_INFO = "AdminIMInfo";
    public static final String LOCATION = "LocationBean";
    private static final Gson gson = new Gson();

    /**
     * Looked up on every call from the application context; before UIUtils.init that context is
     * null and this call throws NullPointerException.
     */
    private static SharedPreferences sp() { return UIUtils.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE); }

    public static void putString(String key, String value) { sp().edit().putString(key, value).apply(); }

    public static String getString(String key, String def) { return sp().getString(key, def); }

    public static String getString(String key) { return getString(key, ""); }

    public static void clearPutString(String key) { sp().edit().remove(key).apply(); }

    public static void putBoolean(String key, boolean value) { sp().edit().putBoolean(key, value).apply(); }

    public static boolean getBoolean(String key, boolean def) { return sp().getBoolean(key, def); }

    public static boolean getBoolean(String key) { return getBoolean(key, false); }

    public static void putInt(String key, int value) { sp().edit().putInt(key, value).apply(); }

    public static int getInt(String key, int def) { return sp().getInt(key, def); }

    /** Stores obj as JSON under key (a String is stored as is). */
    public static void putObject(String key, Object obj) {
        // Null is stored as an empty string, which getObject reads back as null; a String goes in
        // unchanged, so getObject only rebuilds it if that text is itself JSON for the target
        // class.
        putString(key, obj == null ? "" : obj instanceof String ? (String) obj : gson.toJson(obj));
    }

    public static void saveObject(String key, Object obj) { putObject(key, obj); }

    /** The object stored under key, or null when nothing (or unreadable text) is stored. */
    public static <T> T getObject(String key, Class<T> clazz) {
        String json = getString(key, "");
        // Empty text covers both a key never written and an object saved as null.
        if (StringUtils.isEmpty(json)) return null;
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The logged-in user; an empty Users when nobody is logged in. */
    public static Users getUserInfo() {
        Users users = getObject(USERS, Users.class);
        // A blank Users stands for nobody logged in, so callers can read its fields without a null
        // check.
        return users == null ? new Users() : users;
    }

    public static void changeUserInfo(Users users) { putObject(USERS, users); }

    /**
     * A null list is saved as [], so getThirdAccounts reads back an empty list.
     */
    public static void saveThirdAccounts(List<UserThirdAccount> list) { putObject(Keys.userThirdAccount, list == null ? new ArrayList<UserThirdAccount>() : list); }

    public static List<UserThirdAccount> getThirdAccounts() {
        String json = getString(Keys.userThirdAccount, "");
        if (StringUtils.isEmpty(json)) return new ArrayList<>();
        // The anonymous TypeToken subclass carries the element type; with a plain List.class Gson
        // would build maps instead of UserThirdAccount objects.
        List<UserThirdAccount> list = gson.fromJson(json, new TypeToken<List<UserThirdAccount>>() { }.getType());
        return list == null ? new ArrayList<UserThirdAccount>() : list;
    }

    public static void saveUserIMRelation(UserIMRelation relation) { putObject(USER_IM_RELATION, relation); }

    public static UserIMRelation getUserIMRelation() {
        UserIMRelation r = getObject(USER_IM_RELATION, UserIMRelation.class);
        // As with the user record, an empty UserIMRelation replaces a missing or unreadable entry,
        // and the same pattern follows for AdminIMInfo and LocationBean.
        return r == null ? new UserIMRelation() : r;
    }


    public static void saveAdminIMInfo(AdminIMInfo info) { putObject(ADMIN_IM_INFO, info); }

    public static AdminIMInfo getAdminIMInfo() {
        AdminIMInfo info = getObject(ADMIN_IM_INFO, AdminIMInfo.class);
        return info == null ? new AdminIMInfo() : info;
    }

    public static void saveLocationInfo(LocationBean bean) { putObject(LOCATION, bean); }

    /** The last location found; an empty LocationBean before any. */
    public static LocationBean getLocationInfo() {
        LocationBean bean = getObject(LOCATION, LocationBean.class);
        return bean == null ? new LocationBean() : bean;
    }
}
