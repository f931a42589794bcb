/*
 * Each constructor builds and immediately shows a two-button confirm dialog. The left button only
 * dismisses; the right button dials a number through PhoneUtils and then dismisses.
 */
package cn.miritra.user.view.dialog;

import android.app.Activity;

import cn.miritra.user.R;
import cn.miritra.user.utils.PhoneUtils;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;

public class PhoneServerDag {

    /**
     * The number dialed by the first constructor; the text shown there is a separate literal, so
     * changing one does not change the other.
     */
    private static String phone = "4009876543";
    private static String title = "客服电话";

    public PhoneServerDag(final Activity context) {
        final MaterialDialog dialog = new MaterialDialog(context);
        dialog.titleTextSize(17);
        dialog.titleTextColor(context.getResources().getColor(R.color.color_red_dd38));
        // The dialog is shown before its button listeners are attached; both run on the UI thread,
        // so they are set before any tap is handled.
        dialog.title(title).content("400-987-6543").btnText("取消", "确定").show();
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        PhoneUtils.callPhone(context, phone);
                        dialog.dismiss();
                    }
                });
    }

    /**
     * The phone parameter shadows the static field, so this form dials the caller's number.
     */
    public PhoneServerDag(final Activity context, String content, final String phone) {
        final MaterialDialog dialog = new MaterialDialog(context);
        // No title is shown, and a full-width question mark is appended, so "Call support"
        // displays as "Call support？".
        dialog.isTitleShow(false).content(content + "？").btnText("取消", "确定").show();
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        PhoneUtils.callPhone(context, phone);
                        dialog.dismiss();
                    }
                });
    }

}
