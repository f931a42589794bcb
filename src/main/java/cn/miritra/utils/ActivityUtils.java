package cn.miritra.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import cn.miritra.permission.callback.EmptyLifecycleCallbacks;

/**
 * Keeps the stack of live activities, oldest first, through the application's lifecycle
 * callbacks. register(application) must run in Application.onCreate.
 */
public class ActivityUtils {

    private static final ActivityUtils INSTANCE = new ActivityUtils();

    private final List<Activity> activities = new ArrayList<>();
    private Activity resumed;

    public static ActivityUtils getInstance() {
        return INSTANCE;
    }

    public static void register(Application application) {
        ContextUtils.init(application);
        application.registerActivityLifecycleCallbacks(new EmptyLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                INSTANCE.activities.add(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                INSTANCE.resumed = activity;
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                INSTANCE.activities.remove(activity);
                if (INSTANCE.resumed == activity) INSTANCE.resumed = null;
            }
        });
    }

    /**
     * A copy of the stack, so callers may finish activities while walking it.
     */
    public List<Activity> getActivities() {
        return new ArrayList<>(activities);
    }

    /**
     * The activity in front: the last resumed one still alive, else the newest created.
     */
    public Activity getCurrentActivity() {
        if (resumed != null) return resumed;
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * Starts clazz from context; outside an activity (or with none) in a new task from the
     * application context.
     */
    public static void startActivity(Context context, Class<?> clazz) {
        if (context == null) context = ContextUtils.getContext();
        Intent intent = new Intent(context, clazz);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
