/*
 * Lets the user change their password. changePwd checks the current password and the new one typed
 * twice, then toNet posts the old and new passwords to the password update endpoint. The checks
 * run in a fixed order and stop at the first failure, showing a message and focusing the field at
 * fault. A successful reply clears the stored login flag, opens LoginActivity, returns result 1
 * and closes this screen. The progress dialog shown in toNet is dismissed on both the response
 * path and the error path.
 */
package cn.miritra.user.ui.yacts.me;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.bean.BaseResponse;
import cn.miritra.user.bean.ChangePwdRequest;
import cn.miritra.user.okhttp.BeanCallback;
import cn.miritra.user.okhttp.OkUtils;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.ui.activity.login.LoginActivity;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.ClearEditText;
import cn.miritra.user.view.loading.PagerState;

import okhttp3.Call;

public class ChangePwdActivity extends TilteActivity {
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
    protected View initSucceedView() {
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_change_pwd, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected String setActTitle() {
        return "设置密码";
    }

    //设置密码
    @OnClick(R.id.btn_login)
    public void changePwd(final View v) {
        // The keyboard closes first so validation toasts are not hidden behind it.
        KeyBoardUtils.closeKeybord(this);
        String old = et_old.getText().toString().trim();
        String newPwd = et_new.getText().toString().trim();
        String newConfirm = et_new_confirm.getText().toString().trim();
        if (TextUtils.isEmpty(old)) {
            TSUtil.show("请输入现在的密码");
            et_old.requestFocus();
            return;
        }
        // checkPwd sets the allowed format; the same rule is applied to the current, new and
        // confirmation fields.
        if (!StringUtils.checkPwd(old)) {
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
        if (TextUtils.isEmpty(newConfirm)) {
            TSUtil.show("请再次输入新的密码");
            et_new_confirm.requestFocus();
            return;
        }
        if (!StringUtils.checkPwd(newConfirm)) {
            TSUtil.show("确认密码格式不正确");
            et_new_confirm.requestFocus();
            return;
        }
        // Runs only after each field is non-empty and well formed, so a mismatch message always
        // means two valid but different entries.
        if (!newPwd.equals(newConfirm)) {
            TSUtil.show("两次输入的新密码不同，请重新输入");
            et_new.requestFocus();
            return;
        }
        toNet(old, newPwd, newConfirm);
    }

    private void toNet(String old, String newPwd, String newConfirm) {
        // Shown before the request and closed by whichever callback ends it, so the user cannot
        // submit twice while waiting.
        dialog.show();
        String url = "https://api.appservice.example/capi/user/update/password.json";
        ChangePwdRequest request = new ChangePwdRequest();
        request.newPassword = newPwd;
        request.oldPassword = old;
        OkUtils.post(url, JsonUtils.changePwd(request), new BeanCallback<BaseResponse>() {
            @Override
            public void onResponse(final BaseResponse response) {
                // bcode 1 is success; any other value shows the server's bmessage and keeps the
                // screen open for another try.
                if (response.head.bcode == 1) {
                    TSUtil.show("修改密码成功");
                    SPUtils.putBoolean("IS_LOGIN", false);
                    Intent intent = new Intent(ChangePwdActivity.this, LoginActivity.class);
                    // The login screen is started with the new-task flag, and this screen finishes
                    // right after, so Back does not return to the password form.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    setResult(1);
                    finish();
                } else
                    TSUtil.show(response.head.bmessage);
                // Runs after both branches, so the dialog closes on failure as well as success.
                dialog.dismiss();
            }

            @Override
            public void onError(Call request, Exception e) {
                // Dismisses the dialog after the base callback's own error handling, so a failed
                // request does not leave the spinner up.
                super.onError(request, e);
                dialog.dismiss();
            }
        });
    }
}
