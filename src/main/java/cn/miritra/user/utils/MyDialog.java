/*
 * Wraps an Android Dialog in two ways. The five-argument constructor builds a confirm dialog from
 * a layout with title, message and yes/no views, and only its buttons can close it. setDialog
 * inflates any layout, shows it wrap-sized at a given gravity, and returns the view for the caller
 * to wire up. The no-argument constructor leaves mDialog null until setDialog runs, which is why
 * show, dismiss and the dismiss-listener setter check for null.
 */
package cn.miritra.user.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.miritra.user.R;

public class MyDialog {
    public Dialog mDialog;
    /**
     * Never assigned in this class. When a caller sets it, its visibility follows the negative
     * button.
     */
    public View lienView;

    public TextView dialog_title;
    public TextView dialog_message;
    public TextView negative;
    public TextView positive;

    public MyDialog() {

    }

    /**
     * @param layout       自定dialog或者集成dialog
     * @param style        dialog的style
     * @param dialogTitle  弹框提示1
     * @param dalogMessage 弹框提示2
     */
    public MyDialog(Context context, int layout, int style, String dialogTitle, String dalogMessage) {
        View dialogView = LayoutInflater.from(context).inflate(layout, null);
        mDialog = new Dialog(context, style);
        mDialog.setContentView(dialogView);
        // Both calls are needed: the first blocks the back key, the second blocks outside taps.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        dialog_title = (TextView) dialogView.findViewById(R.id.dialog_title);
        dialog_message = (TextView) dialogView.findViewById(R.id.dialog_message);
        // Appending "" turns a null title or message into the text "null".
        dialog_title.setText(dialogTitle + "");
        dialog_message.setText(dalogMessage + "");
        // Lets a message longer than the view scroll inside it.
        dialog_message.setMovementMethod(new ScrollingMovementMethod());
        negative = (TextView) dialogView.findViewById(R.id.no);
        positive = (TextView) dialogView.findViewById(R.id.yes);
    }


    public void isShowNegative(boolean isShow) {
        // With the no-argument constructor, negative is null; the resulting exception is caught
        // and only printed.
        try {
            if (isShow) {
                negative.setVisibility(View.VISIBLE);
                if (lienView != null) {
                    lienView.setVisibility(View.VISIBLE);
                }

            } else {
                negative.setVisibility(View.GONE);
                if (lienView != null) {
                    lienView.setVisibility(View.GONE);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /***
     * @param style            dialog的样式
     * @param layout           选择dialog布局   自定义或者继承形式
     * @param gravity          设置dialog的位置
     */
    public View setDialog(Context context, int layout, int style, int gravity, boolean isOutside) {
        View dialogView = LayoutInflater.from(context).inflate(layout, null);
        mDialog = new Dialog(context, style);
        mDialog.setContentView(dialogView);
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 设置window背景，默认setContentView大小的布局
        dialogWindow.setBackgroundDrawableResource(R.drawable.transparent);
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = gravity;
        dialogWindow.setAttributes(lp);
        mDialog.setCanceledOnTouchOutside(isOutside);
        mDialog.show();
        return dialogView;
    }


    /**
     * 显示该对象的方法
     */
    public void show() {
        if (mDialog != null) {
            mDialog.show();
        }
    }


    /**
     * 销毁dilog
     */
    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * 设置监听
     */
    public void setOnDismissLinstener(DialogInterface.OnDismissListener dismissListener) {
        if (mDialog != null) {
            mDialog.setOnDismissListener(dismissListener);
        }
    }
}
