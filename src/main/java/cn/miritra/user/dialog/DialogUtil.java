/*
 * Builds confirmation dialogs with AlertBuilder: each variant sets a layout, fills the title and
 * description text, hides the description view when StringUtils.isEmpty reports the text empty,
 * and wires the commit button to the caller's listener. The two-button forms also make the cancel
 * button dismiss the dialog.
 */
package cn.miritra.user.dialog;

import android.app.Activity;
import android.view.View;

import cn.miritra.user.R;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.view.dialog.AlertBuilder;
import cn.miritra.user.view.dialog.AlertDialog;

public class DialogUtil {

    public static AlertBuilder build(Activity context) {
        return AlertBuilder.create(context);
    }

    /**
     * 两个按钮的
     */
    public static AlertDialog two(Activity context, String title, String desc, View.OnClickListener listener) {
        final AlertDialog dialog = DialogUtil.build(context).setContentView(R.layout.dialog_two)
                .setText(R.id.dialog_title, title)
                .setText(R.id.dialog_desc, desc)
                .create();

        if (StringUtils.isEmpty(desc)) {
            dialog.getView(R.id.dialog_desc).setVisibility(View.GONE);
        }

        // Cancel always dismisses, whatever listener the caller passes for commit.
        dialog.setOnClickListener(R.id.dialog_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setOnClickListener(R.id.dialog_commit, listener);

        return dialog;
    }

    public static AlertDialog two(Activity context, String title, String desc) {
        // Passes a null commit listener, so what a commit click does is left to
        // AlertDialog.setOnClickListener.
        return two(context, title, desc, null);
    }

    /**
     * Single-button variant on dialog_one: no cancel handler is attached, so only the commit
     * listener reacts to clicks.
     */
    public static AlertDialog one(Activity context, String title, String desc, View.OnClickListener listener) {
        final AlertDialog dialog = DialogUtil.build(context).setContentView(R.layout.dialog_one)
                .setText(R.id.dialog_title, title)
                .setText(R.id.dialog_desc, desc)
                .create();

        if (StringUtils.isEmpty(desc)) {
            dialog.getView(R.id.dialog_desc).setVisibility(View.GONE);
        }

        dialog.setOnClickListener(R.id.dialog_commit, listener);

        return dialog;
    }

    public static AlertDialog two(Activity context, String title, View.OnClickListener listener) {
        // Title-only two-button form: forwards an empty description, which the isEmpty check then
        // hides.
        return DialogUtil.two(context, title, "", listener);
    }

}
