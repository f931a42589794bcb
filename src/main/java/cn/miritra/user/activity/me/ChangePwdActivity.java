/*
 * Lets a logged-in user change the password: changePwd checks the current password, the new one
 * and its repeat in field order, stopping at the first problem with a message and focus on that
 * field, and toNet posts the old and new passwords. A success clears the saved login flag, opens
 * the login screen and closes with result 1, and a dialog stays up while the request runs.
 */
package cn.miritra.user.activity.me;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.activity.login.LoginActivity;
import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.BaseResponse;
import cn.miritra.user.bean.ChangePwdRequest;
import cn.miritra.user.bean.RHead;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.okhttp.BeanCallback;
import cn.miritra.user.utils.okhttp.OkUtils;
import cn.miritra.user.view.ClearEditText;
import cn.miritra.user.view.loading.PagerState;

import okhttp3.Call;

/**
 * 修改密码
 */

public class ChangePwdActivity extends TitleActivity {
    @Bind(R.id.et_old)
    public ClearEditText et_old;
    @Bind(R.id.et_new)
    public ClearEditText et_new;
    @Bind(R.id.et_new_confirm)
    public ClearEditText et_new_confirm;
    @Bind(R.id.btn_login)
    public Button btn_login;

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_change_pwd, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @OnClick(R.id.btn_login)
    public void changePwd(View v) {
        KeyBoardUtils.closeKeybord(this);
        String oldPwd = et_old.getText().toString().trim();
        String newPwd = et_new.getText().toString().trim();
        String confirmPwd = et_new_confirm.getText().toString().trim();
        if (TextUtils.isEmpty(oldPwd)) {
            TSUtil.show("请输入现在的密码");
            et_old.requestFocus();
            return;
        }
        // All three entries must pass StringUtils.checkPwd, not only be non-empty.
        if (!StringUtils.checkPwd(oldPwd)) {
            TSUtil.show("密码格式不正确");
            et_old.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(newPwd)) {
            TSUtil.show("请输入新的密码");
            et_new.requestFocus();
            return;
        }

        if (!StringUtils.checkPwd(newPwd)) {
            TSUtil.show("新输入的密码格式不正确");
            et_new.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(confirmPwd)) {
            TSUtil.show("请再次输入新的密码");
            et_new_confirm.requestFocus();
            return;
        }

        if (!StringUtils.checkPwd(confirmPwd)) {
            TSUtil.show("确认密码格式不正确");
            et_new_confirm.requestFocus();
            return;
        }

        // The two new entries are compared only after each has passed its own checks; on a
        // mismatch focus goes back to the first new-password field.
        if (!newPwd.equals(confirmPwd)) {
            TSUtil.show("两次输入的新密码不同，请重新输入");
            et_new.requestFocus();
            return;
        }
        //网络请求
        toNet(oldPwd, newPwd, confirmPwd);
    }

    private void toNet(String oldPassword, String newPassword, String confirmPassword) {
        // The dialog is dismissed in both response branches and in onError, so every path that
        // reaches a callback closes it.
        dialog.show();
        String url = Keys.BASE_URL + "/capi/user/update/password.json";
        ChangePwdRequest change = new ChangePwdRequest();
        // Only the old and new passwords are sent; the confirmation was already matched on the
        // device.
        change.newPassword = newPassword;
        change.oldPassword = oldPassword;
        String json = JsonUtils.changePwd(change);
        OkUtils.post(url, json, new BeanCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse data) {
                RHead head = data.head;
                // bcode 1 is success; otherwise the server's message is shown and the user stays
                // on the screen to retry.
                if (head.bcode == 1) {
                    TSUtil.show("修改密码成功");
                    SPUtils.putBoolean(Keys.IS_LOGIN, false);
                    Intent intent = new Intent(ChangePwdActivity.this, LoginActivity.class);
                    // The intent carries FLAG_ACTIVITY_NEW_TASK; the login screen opens and this
                    // screen finishes with result 1 so the caller can react to the change.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    setResult(1);
                    finish();
                }else{
                    TSUtil.show(head.bmessage);
                }
                dialog.dismiss();
            }

            @Override
            public void onError(Call call, Exception e) {
                // super.onError keeps the base callback's error handling before the dialog is
                // closed.
                super.onError(call, e);
                dialog.dismiss();
            }
        });
    }

    @Override
    public String setActTitle() {
        return "设置密码";
    }
}
