/*
 * Resets a password in two steps that share the request_key field. getCode checks the phone number
 * and asks the server to send a verification code. It keeps the current time as request_key and
 * starts a 60-second countdown when the server accepts. login checks phone, code and new password,
 * then posts them with that key and a hash derived from it. On success the returned user is
 * stored, the app is marked logged in, and FindPwdActivity opens while this screen closes.
 */
package cn.miritra.user.ui.welcome;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.bean.BaseResponse;
import cn.miritra.user.bean.RegistRequest;
import cn.miritra.user.bean.RegistResponse;
import cn.miritra.user.okhttp.BeanCallback;
import cn.miritra.user.okhttp.OkUtils;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.utils.MD5;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.ClearEditText;
import cn.miritra.user.view.loading.PagerState;

import okhttp3.Call;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends TilteActivity {
    @Bind(R.id.et_phone)
    public ClearEditText et_phone;
    @Bind(R.id.et_code)
    public ClearEditText et_code;
    @Bind(R.id.et_pwd)
    public ClearEditText et_pwd;
    @Bind(R.id.btn_code)
    public Button btn_code;
    /**
     * Not null only after a code request has succeeded. Each success creates a new timer, and the
     * timer is cancelled on reset success and in onDestroy.
     */
    private CountDownTimer mTimer;
    /**
     * Set to the current time in milliseconds when a code is requested, and set to empty if that
     * request fails. It ties the reset request to the code that was sent.
     */
    private String request_key;


    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    /**
     * 完成按钮
     */
    @OnClick(R.id.btn_login)
    public void login(View v) {
        // Values are trimmed first, so a field holding only spaces counts as empty. The checks run
        // in order and stop at the first failure, which shows a message and focuses that field;
        // the network call runs only when all of them pass.
        String phone = et_phone.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        String pwd = et_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            TSUtil.show("手机号码不能为空");
            et_phone.requestFocus();
        } else if (!StringUtils.checkPhone(phone)) {
            TSUtil.show("手机号不正确");
            et_phone.requestFocus();
        } else if (TextUtils.isEmpty(code)) {
            TSUtil.show("验证码不能为空");
            et_code.requestFocus();
        } else if (TextUtils.isEmpty(pwd)) {
            TSUtil.show("新的密码不能为空");
            et_pwd.requestFocus();
        } else if (!StringUtils.checkPwd(pwd)) {
            TSUtil.show("新密码格式不正确");
            et_pwd.requestFocus();
        } else {
            NetToFindPwd(phone, code, pwd);
        }
    }

    /**
     * 忘记密码
     */
    private void NetToFindPwd(final String phone, String code, String pwd) {
        dialog.show();
        // The phone number goes into the request path, not the body.
        String registUrl = "https://capi.shop.example/capi/user/forgetLoginPass/" + phone + ".json";
        RegistRequest requ = new RegistRequest();
        requ.loginPass = pwd;
        // request_key is null if no code was requested on this screen, and empty after a failed
        // request. It is sent as it stands.
        requ.request_key = request_key;
        requ.validate_code = code;
        // request_token is the hex MD5 of request_key placed between two fixed strings, so it
        // changes with every code request. A null key is concatenated as the text "null".
        requ.request_token = MD5.getHexMD5("SALT_PREFIX_PLACEHOLDER" + request_key + "SALT_SUFFIX_PLACEHOLDER");
        OkUtils.post(registUrl, JsonUtils.regist(requ), new BeanCallback<RegistResponse>() {
            @Override
            public void onResponse(RegistResponse response) {
                // The dialog is dismissed in both onResponse and onError, so it never stays up
                // after a reply or a failure.
                dialog.dismiss();
                // Only bcode 1 completes the reset. Any other code shows the server's message and
                // leaves the form open for another try.
                if (response.head.bcode == 1) {
                    SPUtils.putBoolean("IS_LOGIN", true);
                    if (mTimer != null) {
                        mTimer.cancel();
                    }
                    // response.data is saved as the current user, so a successful reset also logs
                    // the user in.
                    SPUtils.changeUserInfo(response.data);
                    // Started without a type extra, so FindPwdActivity keeps type 0 and shows the
                    // reset-success wording.
                    Intent intent = new Intent(ForgetPwdActivity.this, FindPwdActivity.class);
                    startActivity(intent);
                    if (mTimer != null) {
                        mTimer.cancel();
                    }
                    finish();
                } else {
                    TSUtil.show(response.head.bmessage);
                }
            }

            @Override
            public void onError(Call request, Exception e) {
                super.onError(request, e);
                dialog.dismiss();
            }
        });
    }


    @Override
    protected View initSucceedView() {
        View view = View.inflate(this, R.layout.activity_forget_pwd, null);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    protected String setActTitle() {
        return "找回密码";
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.btn_code)
    public void getCode(View v) {
        KeyBoardUtils.closeKeybord(this);
        String phone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            TSUtil.show("手机号码不能为空");
            et_phone.requestFocus();
        } else if (!StringUtils.checkPhone(phone)) {
            TSUtil.show("手机号不正确");
            et_phone.requestFocus();
        } else {
            NetToCode(phone);
        }
    }

    private void NetToCode(final String phone) {
        // Each request makes a new key, so a reset must use the key from the latest code request.
        request_key = System.currentTimeMillis() + "";
        String codeUrl = "https://capi.shop.example/capi/sms/validate/sendOnForgetPass/" + phone + ".json";
        OkUtils.post(codeUrl, JsonUtils.getRegisCode(request_key), new BeanCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                if (response.head.bcode == 1) {
                    // The countdown starts only after the server accepts the request, so a failed
                    // send leaves the button enabled.
                    startTimer();
                    TSUtil.show("验证码已发送到您的手机");
                } else {
                    // Clearing the key on failure means a later reset sends an empty key.
                    request_key = "";
                    TSUtil.show(response.head.bmessage);
                }
            }

            @Override
            public void onError(Call request, Exception e) {
                super.onError(request, e);
                request_key = "";
            }
        });
    }

    private void startTimer() {
        // 开始计时 提示不可发送验证码
        mTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btn_code.setEnabled(false);
                btn_code.setText("重新获取(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                btn_code.setEnabled(true);
                btn_code.setText("重新获取");
            }
        };
        mTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from touching btn_code after the activity is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }
}
