/*
 * Shows a one-button dialog built from a notification's title and content, and reports whether it
 * showed one.
 */
package cn.miritra.user.activity.car.bean;

import android.app.Activity;
import android.view.View;

import cn.miritra.user.R;
import cn.miritra.user.dialog.DialogUtil;
import cn.miritra.user.view.dialog.AlertDialog;

public class NotificationHelper {
    public AlertDialog mNoticeDialog;

    public boolean isNotice(final Activity activity, final ProcessNodeNotification notification) {

        // With a null notification no dialog is built, mNoticeDialog keeps its old value and false
        // is returned.
        if (notification != null) {

            // A one-element array lets the click listener, created before DialogUtil.one returns,
            // reach the dialog it belongs to.
            final AlertDialog[] dialogHolder = new AlertDialog[1];
            dialogHolder[0] = DialogUtil.one(activity, notification.title, notification.content, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder is read at click time and always refers to this dialog.
                    dialogHolder[0].dismiss();
                }
            });
            mNoticeDialog = dialogHolder[0];

            mNoticeDialog.setText(R.id.dialog_commit, "知道了");

            mNoticeDialog.show();

            return true;
        }

        return false;
    }
}
