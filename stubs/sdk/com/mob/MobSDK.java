// Stand-in for the MobSDK, which no registry serves: keeps the context and app key the ShareSDK/SMSSDK stand-ins run under.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;
    private static String appKey;

    public static void init(Context ctx, String key, String secret) {
        context = ctx.getApplicationContext();
        appKey = key;
    }

    public static Context getContext() {
        return context;
    }

    public static String getAppkey() {
        return appKey;
    }
}
