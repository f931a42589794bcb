/*
 * Runs phone-number registration, optionally binding a QQ or WeChat account. getCode checks the
 * number and asks the server whether it is already registered; if it is not, it starts an SMS code
 * request through SMSUtils. A new request key is stamped on each attempt and cleared when the
 * attempt fails. The INet callbacks show and hide the dialog and start a 60-second resend
 * countdown. login validates the form, and NetToRegist posts it with a token derived from the
 * latest request key; on success the user is stored as logged in and FindPwdActivity opens, whose
 * result 1 closes this screen with result 1.
 */
package cn.miritra.user.ui.welcome;

import android.content.Intent;
import android.os.Bundle;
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
import cn.miritra.user.cons.Users;
import cn.miritra.user.okhttp.BeanCallback;
import cn.miritra.user.okhttp.OkUtils;
import cn.miritra.user.presenter.INet;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.ui.activity.login.LoginActivity;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.utils.MD5;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.SMSUtils;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.ClearEditText;
import cn.miritra.user.view.loading.PagerState;

import okhttp3.Call;

public class RegistActivity extends TilteActivity implements INet {
    @Bind(R.id.et_phone)
    public ClearEditText et_phone;
    @Bind(R.id.et_code)
    public ClearEditText et_code;
    @Bind(R.id.et_other_code)
    public ClearEditText et_other_code;
    @Bind(R.id.et_pwd)
    public ClearEditText et_pwd;
    @Bind(R.id.btn_code)
    public Button btn_code;
    /**
     * Timestamp key set by NetToCode for each code request and sent with registration. It is null
     * until the first request and empty after a failed one.
     */
    String request_key;
    /**
     * isBind and isQQ come from the launching intent. bind true means a QQ or WeChat account is
     * linked on registration, and isQQ picks which one.
     */
    boolean isBind;
    boolean isQQ;

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity passes itself to SMSUtils and implements INet, whose callbacks below drive
        // the dialog and the countdown.
        smsUtils = new SMSUtils(this);
    }

    @Override
    protected View initSucceedView() {
        // The extras are read here, before the view is built, so NetToRegist and its response
        // handler see the intended mode. Both default to false for a plain registration.
        isBind = getIntent().getBooleanExtra("bind", false);
        isQQ = getIntent().getBooleanExtra("isQQ", false);
        View view = View.inflate(this, R.layout.activity_regist, null);
        ButterKnife.bind(this, view);
        handleView();
        return view;
    }

    private void handleView() {
        // The right-hand title action switches to LoginActivity and finishes this screen.
        mTitleView.setRightText("登录");
        mTitleView.setRightTextClickLisenter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OPUtil.startActivity(LoginActivity.class);
                finish();
            }
        });
    }

    @Override
    protected String setActTitle() {
        return "注册";
    }

    @OnClick(R.id.btn_login)
    public void login(View v) {
        // 收起键盘
        KeyBoardUtils.closeKeybord(this);

        // All fields are trimmed, so input of only spaces counts as empty.
        final String phone = et_phone.getText().toString()
                .trim();
        final String code = et_code.getText().toString()
                .trim();
        final String pwd = et_pwd.getText().toString().trim();
        final String otherCode = et_other_code.getText().toString().trim();

        // Checks run in order and stop at the first failure, with a toast and focus moved to the
        // offending field. The referral code is never checked because it is optional.
        if (TextUtils.isEmpty(phone)) {
            TSUtil.show("手机号码不能为空");
            et_phone.requestFocus();
            return;
        }
        if (!StringUtils.checkPhone(phone)) {
            TSUtil.show("手机号不正确");
            et_phone.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(code)) {
            TSUtil.show("验证码不能为空");
            et_code.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            TSUtil.show("请输入密码");
            et_pwd.requestFocus();
            return;
        }
        if (!StringUtils.checkPwd(pwd)) {
            TSUtil.show("密码格式不正确");
            et_pwd.requestFocus();
            return;
        }

        NetToRegist(phone, code, pwd, otherCode);
    }

    private void NetToRegist(final String phone, String code, final String pwd, String otherCode) {
        String registUrl = "https://capi.example/capi/user/regist/" + phone + ".json";

        RegistRequest requ = new RegistRequest();
        requ.loginPass = pwd;
        requ.request_key = request_key;
        // An empty referral code is sent as null rather than as an empty string.
        requ.referralCode = TextUtils.isEmpty(otherCode) ? null : otherCode;
        requ.validate_code = code;
        // The token is the hex MD5 of request_key wrapped in fixed text, so it changes with each
        // code request.
        requ.request_token = MD5.getHexMD5("<request-token-prefix>" + request_key + "<request-token-suffix>");
        // accountTypeId is 0 for plain registration, 1 for QQ binding and 2 for WeChat binding.
        // The two binding cases also send the access token and openId saved for that platform, or
        // empty strings if none was stored.
        requ.accountTypeId = 0;
        if (isBind) {
            if (isQQ) {
                requ.accountTypeId = 1;
                requ.accessToken = SPUtils.getString("qqAccess_token", "");
                requ.openId = SPUtils.getString("qqOpenId", "");
            } else {
                requ.accountTypeId = 2;
                requ.accessToken = SPUtils.getString("wxAccess_token", "");
                requ.openId = SPUtils.getString("wxOpenId", "");
            }
        }

        OkUtils.post(registUrl, JsonUtils.regist(requ),
                new BeanCallback<RegistResponse>() {
                    @Override
                    public void onError(Call request, Exception e) {
                        // A network failure only shows the default toast; request_key is kept, so
                        // a retry reuses the same key.
                        TSUtil.show();
                    }

                    @Override
                    public void onResponse(RegistResponse response) {
                        // bcode 1 means success; any other value shows the server's bmessage.
                        if (response.head.bcode == 1) {
                            SPUtils.putBoolean("IS_LOGIN", true);
                            if (isBind) {
                                if (isQQ) {
                                    // Clears the first-login flag of the platform that was just
                                    // bound.
                                    SPUtils.putBoolean("isQQFirst", false);
                                } else {
                                    SPUtils.putBoolean("isWXFirst", false);
                                }
                            }
                            Users users = response.data;
                            // The returned token is copied from _user_token_ into user_token
                            // before the user is saved.
                            users.user_token = users._user_token_;
                            SPUtils.changeUserInfo(users);

                            Intent intent = new Intent(RegistActivity.this, FindPwdActivity.class);
                            // Request code 1 is matched in onActivityResult; type 1 is passed to
                            // FindPwdActivity as an extra.
                            intent.putExtra("type", 1);
                            startActivityForResult(intent,1);
                        } else {
                            TSUtil.show(response.head.bmessage);
                        }
                    }
                }

        );

    }


    private CountDownTimer mTimer;
    private SMSUtils smsUtils;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops ticks that would touch btn_code after destruction, and
        // unregistering detaches the SMS event handler.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (smsUtils != null) {
            smsUtils.unregisterEventHandler();
            smsUtils = null;
        }

    }

    @OnClick(R.id.btn_code)
    public void getCode(View v) {
        final String phone = et_phone.getText().toString()
                .trim();
        // Requesting a code needs only the phone number, which gets the same checks as in login.
        if (TextUtils.isEmpty(phone)) {
            TSUtil.show("手机号码不能为空");
            et_phone.requestFocus();
            return;
        }
        if (!StringUtils.checkPhone(phone)) {
            TSUtil.show("手机号不正确");
            et_phone.requestFocus();
            return;
        }

        KeyBoardUtils.closeKeybord(this);
        NetToCode(phone);
    }


    private void NetToCode(final String phone) {
        String codeUrl = "http://capi.example/capi/user/checkMobileExist/" + phone + ".json";
        // A fresh key per attempt: the current time in milliseconds as a decimal string.
        request_key = System.currentTimeMillis() + "";
        OkUtils.post(codeUrl, JsonUtils.getBase(),
                new BeanCallback<BaseResponse>() {

                    @Override
                    public void onError(Call request, Exception e) {
                        e.printStackTrace();
                        // Each failure path blanks request_key, so a later registration does not
                        // carry the key of a failed request.
                        request_key = "";
                        TSUtil.show();
                    }

                    @Override
                    public void onResponse(BaseResponse response) {
                        if (response.head.bcode == 1) {
                            // An already registered number stops here with a hint to log in; only
                            // an unregistered number triggers the SMS request.
                            if (response.data.registed) {
                                TSUtil.show("您的手机已注册过，请登录。");
                                request_key = "";
                            } else {
                                // 获取验证码
                                smsUtils.getVerificationCode(phone);
                            }
                        } else {
                            request_key = "";
                            TSUtil.show(response.head.bmessage);
                        }
                    }
                }

        );
    }

    private void startTimer() {

        // Runs for 60 seconds with one-second ticks. The label shows whole seconds left (45000 ms
        // shows 45), and the button stays disabled until onFinish.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 1 from FindPwdActivity is passed up as this activity's result before it closes,
        // so the caller can close too.
        if (requestCode == 1 && 1 == resultCode) {
            setResult(1);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBefore() {
        dialog.show();
    }

    @Override
    public void onAfter() {
        dialog.dismiss();
    }

    @Override
    public void onSussued() {
        // INet success starts the resend countdown; onFailed only shows a toast and leaves
        // btn_code enabled.
        startTimer();
    }

    @Override
    public void onFailed(String msg) {
        TSUtil.show("获取验证码失败");
    }
}
