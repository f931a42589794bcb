// Stand-in for the Tencent X5 (TBS) browser engine, which tests must not download: there is no X5 core to load, so initialisation reports at once that the system WebView is used.
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {
    public interface PreInitCallback {
        void onCoreInitFinished();

        /** isX5Core is false: pages run in the system WebView. */
        void onViewInitFinished(boolean isX5Core);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback == null) return;
        callback.onCoreInitFinished();
        callback.onViewInitFinished(false);
    }
}
