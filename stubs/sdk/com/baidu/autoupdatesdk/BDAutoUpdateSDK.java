// Stand-in for the Baidu AutoUpdate SDK, which no registry serves: Baidu's update service can't be reached, so each check finds no newer version and answers on the main thread.
package com.baidu.autoupdatesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BDAutoUpdateSDK {
    private static final Handler main = new Handler(Looper.getMainLooper());

    public static void cpUpdateCheck(Context context, final CPCheckUpdateCallback callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onCheckUpdateCallback(null, null);
            }
        });
    }

    public static void uiUpdateAction(Context context, final UICheckUpdateCallback callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onCheckComplete();
            }
        });
    }
}
