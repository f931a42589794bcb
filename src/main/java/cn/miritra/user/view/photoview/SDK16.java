/*
 * Calls View.postOnAnimation, an API 16 method, from a class marked for that API level.
 */
package cn.miritra.user.view.photoview;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
public class SDK16 {

    public static void postOnAnimation(View view, Runnable r) {
        view.postOnAnimation(r);
    }

}
