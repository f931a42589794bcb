/*
 * Wraps a plain Dialog that holds an animated loading image and one line of text, all built once
 * in the constructor. show() and show(String) start the frame animation and show the dialog only
 * when it is not already showing. dismiss() stops the animation and hides the dialog. The dialog
 * starts out cancelable, and setCancelable changes that. show(String) changes the text only while
 * the dialog is hidden, so calling it while the dialog is visible keeps the old text.
 */
package cn.miritra.user.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.miritra.user.R;

/**
 * 网络加载框管理类
 */
public class NetDialogManager {
    public Dialog mDialog;
    public AnimationDrawable animationDrawable;
    public TextView mTvContent;

    public NetDialogManager(Context context) {
        mDialog = new Dialog(context, R.style.nomydialog);
        View view = View.inflate(context, R.layout.dialog_loadingc, null);
        mTvContent = (TextView) view.findViewById(R.id.dialog_tv);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        imageView.setImageResource(R.drawable.loading_animation_page);
        // The cast expects loading_animation_page to be an AnimationDrawable. The null check
        // covers an image that has no drawable.
        animationDrawable = (AnimationDrawable) imageView.getDrawable();
        if (animationDrawable != null) {
            // Loops the frames instead of stopping after one pass.
            animationDrawable.setOneShot(false);
        }

        //设置view给dialog
        mDialog.setContentView(view);
        //设置是否可以取消dialog
        mDialog.setCancelable(true);
    }

    public void setCancelable(boolean flag) {
        mDialog.setCancelable(flag);
    }

    public NetDialogManager show() {

        if (animationDrawable != null) {
            animationDrawable.start();
        }

        if (mDialog != null) {
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        }
        return this;
    }

    public NetDialogManager show(String text) {

        if (animationDrawable != null) {
            animationDrawable.start();
        }

        if (mDialog != null) {
            if (!mDialog.isShowing()) {
                // The text is set only when the dialog goes from hidden to shown, so calling this
                // while visible keeps the current message.
                setText(text);
                mDialog.show();
            }
        }
        return this;
    }


    public void dismiss() {
        if (animationDrawable != null) {
            animationDrawable.stop();
        }

        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

    public boolean isShowing() {
        if (mDialog != null) {
            return mDialog.isShowing();
        }
        return false;
    }

    // 给进度条加文字
    public void setText(String mText) {
        // A null text is ignored and the previous message stays in place.
        if (null != mTvContent && null != mText) {
            mTvContent.setText(mText);
        }
    }


}
