/*
 * Shows a LoadingDialog with the given text while a request runs. The dialog is built and shown
 * through UIUtils.runInMainThread and closed by onAfter. Both error forms pass the message to
 * TSUtil.show and then call onAfter themselves, so the dialog also closes on failures where the
 * caller never calls onAfter. Subclasses write onResponse(T).
 */
package cn.miritra.user.presenter.base;

import android.app.Activity;

import cn.miritra.user.bean.CommRspBean;
import cn.miritra.user.bean.RHead;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.dialog.LoadingDialog;

public abstract class DialogNetListener<T> implements OnNetListener<T> {
    public Activity mActivity;
    public LoadingDialog dialog;

    public DialogNetListener(Activity mActivity, final String content) {
        this.mActivity = mActivity;
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                dialog = new LoadingDialog(DialogNetListener.this.mActivity);
                dialog.setText(content + "");
            }
        });
    }

    @Override
    public void onBefore() {
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && !dialog.isShowing()) dialog.show();
            }
        });
    }

    @Override
    public void onResponse(CommRspBean<T> t, T data) {
    }

    @Override
    public void onError(RHead rHead, String des) {
        TSUtil.show(des);
        onAfter();
    }

    @Override
    public void onError(String des) {
        TSUtil.show(des);
        onAfter();
    }

    @Override
    public void onAfter() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
