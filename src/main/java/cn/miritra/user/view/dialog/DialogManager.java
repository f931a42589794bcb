/*
 * Builds a MaterialDialog with a 17-size red title plus the given title and content, then returns
 * it unshown so callers add buttons and call show.
 */
package cn.miritra.user.view.dialog;

import android.app.Activity;

import cn.miritra.user.R;

import com.flyco.dialog.widget.MaterialDialog;

public class DialogManager {
    public static MaterialDialog getDialog(Activity act, String title, String content) {
        MaterialDialog dialog = new MaterialDialog(act);
        dialog.titleTextSize(17);
        dialog.titleTextColor(act.getResources().getColor(R.color.color_red_dd38));
        dialog.title(title);
        dialog.content(content);
        return dialog;
    }
}
