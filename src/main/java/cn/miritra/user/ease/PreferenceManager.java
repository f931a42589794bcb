/*
 * Stores chat settings in a private SharedPreferences file through one process-wide instance. init
 * creates that instance once. getInstance returns it, and throws if init has not yet run.
 */
package cn.miritra.user.ease;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Chat settings kept in their own SharedPreferences file; init must run once before getInstance.
 */
public class PreferenceManager {
    private static final String PREFERENCE_NAME = "saveInfo";
    private static final String SHARED_KEY_CURRENTUSER_USERNAME = "SHARED_KEY_CURRENTUSER_USERNAME";

    /**
     * Created only by init and read only through getInstance. Both methods are synchronized, so
     * threads see the same instance.
     */
    private static PreferenceManager mPreferenceManager;
    private final SharedPreferences mSharedPreferences;

    private PreferenceManager(Context context) {
        mSharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Only the first call has any effect. Later calls, even with a different context, keep the
     * first instance.
     */
    public static synchronized void init(Context context) {
        if (mPreferenceManager == null) {
            // Keeping the application context stops this long-lived singleton from holding on to
            // an activity.
            mPreferenceManager = new PreferenceManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
    }

    public static synchronized PreferenceManager getInstance() {
        if (mPreferenceManager == null) {
            throw new IllegalStateException("PreferenceManager.init(context) was not called");
        }
        return mPreferenceManager;
    }

    public void setCurrentUserName(String username) {
        // apply writes to disk in the background, but a read right after it already sees the new
        // value.
        mSharedPreferences.edit().putString(SHARED_KEY_CURRENTUSER_USERNAME, username).apply();
    }

    public String getCurrentUsername() {
        // Returns null until a user name has been stored.
        return mSharedPreferences.getString(SHARED_KEY_CURRENTUSER_USERNAME, null);
    }
}
