// Stand-in for the Google Analytics v3 EasyTracker, which no registry serves: an analytics service; it keeps the fields set and the activity being tracked, and sends nothing.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class EasyTracker {
    private static EasyTracker instance;
    private final Map<String, String> fields = new HashMap<>();
    private Activity current;

    public static synchronized EasyTracker getInstance(Context context) {
        if (instance == null) instance = new EasyTracker();
        return instance;
    }

    public synchronized void set(String key, String value) {
        fields.put(key, value);
    }

    public synchronized String get(String key) {
        return fields.get(key);
    }

    public synchronized void activityStart(Activity activity) {
        current = activity;
    }

    public synchronized void activityStop(Activity activity) {
        if (current == activity) current = null;
    }
}
