// Stand-in for the JPush SDK, which no registry serves: a push service; init registers this install under a random id kept in preferences, and nothing is pushed.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;

public class JPushInterface {
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    private static boolean debug;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        SharedPreferences sp = prefs(context);
        if (!sp.contains("registration_id")) {
            StringBuilder id = new StringBuilder();
            SecureRandom random = new SecureRandom();
            for (int i = 0; i < 19; i++) id.append(Integer.toHexString(random.nextInt(16)));
            sp.edit().putString("registration_id", id.toString()).apply();
        }
        if (debug) android.util.Log.d("JPush", "registered as " + getRegistrationID(context));
    }

    /** Empty until init has registered this install. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString("registration_id", "");
    }

    /** Activity lifecycle hooks for the real SDK's statistics; there is nothing to count here. */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
    }
}
