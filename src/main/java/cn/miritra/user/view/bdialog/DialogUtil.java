/*
 * Static entry point that starts a QuickDialog builder bound to an activity.
 */
package cn.miritra.user.view.bdialog;

import android.app.Activity;

public class DialogUtil {

    public static QuickDialog.Builder build(Activity activity) {
        return new QuickDialog.Builder(activity);
    }
}
