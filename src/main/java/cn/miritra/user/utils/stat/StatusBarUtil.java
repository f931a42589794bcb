/*
 * Paints an activity's status bar a solid colour.
 */
package cn.miritra.user.utils.stat;

import android.app.Activity;
import android.view.WindowManager;

public class StatusBarUtil {
    /** Colours the activity's status bar. */
    public static void setColor(Activity act, int color) {
        // setStatusBarColor takes effect only while the window draws the system bar backgrounds
        // and the status bar is not translucent, hence the two flag changes first.
        act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        act.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        act.getWindow().setStatusBarColor(color);
    }
}
