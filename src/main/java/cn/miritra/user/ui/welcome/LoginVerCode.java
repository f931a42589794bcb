/*
 * Logs a user in by phone number and SMS code. handleData sets the agreement notice and starts
 * with the code button enabled and the login button disabled. getCode checks the phone, records
 * the pass in isPhoneTrue and asks SMSUtils for a code. The INet callbacks then either start a
 * 60-second resend countdown or report failure and clear isPhoneTrue. login posts the phone and
 * code as account type 100 once the button is enabled.
 */
package cn.miritra.user.ui.welcome;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.bean.LoginData;
import cn.miritra.user.bean.LoginResponse;
import cn.miritra.user.okhttp.BeanCallback;
import cn.miritra.user.okhttp.OkUtils;
import cn.miritra.user.presenter.INet;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.ui.activity.login.LoginActivity;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.utils.SMSUtils;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.TextViewUtils;
import cn.miritra.user.view.ClearEditText;
import cn.miritra.user.view.loading.PagerState;

import okhttp3.Request;

/**
 * 验证码登录
 */
public class LoginVerCode extends TilteActivity implements INet {
    @Bind(R.id.et_phone)
    ClearEditText etPhone;
    @Bind(R.id.btn_code)
    Button btnCode;
    @Bind(R.id.et_code)
    ClearEditText etCode;
    @Bind(R.id.tv_des)
    TextView tvDes;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.tv_regis)
    TextView tvRegis;
    /**
     * Created in setActTitle with this activity passed as its INet. getCode depends on it being
     * set by then.
     */
    private SMSUtils smsUtils;

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View view = mInflater.inflate(R.layout.activity_login_ver_code, null);
        ButterKnife.bind(this, view);
        handleData();
        return view;
    }

    @Override
    protected String setActTitle() {
        smsUtils = new SMSUtils(this);
        // The right-hand title action opens the password login screen without finishing this one.
        mTitleView.setRightText("密码登录");
        mTitleView.setRightTextClickLisenter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, LoginActivity.class));
            }
        });
        return "登录";
    }


    private void handleData() {
        String des = "提醒：未注册过爱车小屋账号的手机号，登录时将自动注册，且表示您同意";
        String agree = "《爱车小屋用户服务协议》";
        // Colours the agreement part of the notice with the given hex colour.
        tvDes.setText(TextViewUtils.changeColor(des, agree, "", "5b9ae3"));
        btnCode.setEnabled(true);
        btnLogin.setEnabled(false);
        // Only edits to the code re-evaluate the login button. For example, "123" keeps it
        // disabled, and "1234" enables it only if isPhoneTrue is already true. Changing the phone
        // later does not rerun this check.
        etCode.setOnTextChangedListener(new ClearEditText.OnTextChangedListener() {
            @Override
            public void textChanged(String text) {
                if (TextUtils.isEmpty(text)) {
                    btnLogin.setEnabled(false);
                } else {
                    if (text.length() >= 4 && isPhoneTrue) {
                        btnLogin.setEnabled(true);
                    } else {
                        btnLogin.setEnabled(false);
                    }
                }
            }
        });
    }

    /**
     * True only after the last getCode call passed both phone checks and no SMS failure has been
     * reported since. It controls whether the login button can be enabled.
     */
    private boolean isPhoneTrue = false;

    @OnClick(R.id.btn_code)
    public void getCode(View view) {
        String phone = etPhone.getText().toString().trim();
        // Each failed check shows a toast, focuses the phone field, keeps the code button enabled
        // and clears isPhoneTrue, so no SMS request is made.
        if (TextUtils.isEmpty(phone)) {
            TSUtil.show("请先输入手机号码");
            etPhone.requestFocus();
            btnCode.setEnabled(true);
            isPhoneTrue = false;
            return;
        }
        if (!(StringUtils.checkMobile(phone))) {
            TSUtil.show("请输入规范的手机号码");
            etPhone.requestFocus();
            btnCode.setEnabled(true);
            isPhoneTrue = false;
            return;
        }
        // Set before the request goes out, so a code typed while the SMS is pending can already
        // enable login. onFailed clears it again.
        isPhoneTrue = true;
        KeyBoardUtils.closeKeybord(this); // 关闭键盘
        smsUtils.getVerificationCode(phone);
    }

    @OnClick(R.id.btn_login)
    public void login(View view) {
        KeyBoardUtils.closeKeybord(this); // 关闭键盘
        String url = "https://capi.app.example/capi/user/login.json";
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // Nothing is checked locally; the button's enabled state is the only guard. The password
        // goes out empty, account type 100 is used, and the code travels in validateCode.
        LoginData loginData = new LoginData(phone, "");
        loginData.accountTypeId = 100;
        loginData.validateCode = code;

        OkUtils.post(url, JsonUtils.getLogin(loginData), new BeanCallback<LoginResponse>() {
            @Override
            public void onBefore(Request request) {
                // The progress dialog spans the request: it is shown before the request goes out
                // and dismissed in onAfter.
                dialog.show();
            }

            @Override
            public void onAfter() {
                dialog.dismiss();
            }

            @Override
            public void onResponse(LoginResponse loginResponse) {
                try {
                    // On success the user is stored with its token and the login flag set, then
                    // the screen toasts and finishes. No result is set here.
                    if (loginResponse.head.bcode == 1) {
                        //获取登录数据成功
                        if (loginResponse.data != null && loginResponse.data.userInfo != null) {
                            loginResponse.data.userInfo.user_token = loginResponse.data._user_token_;
                            SPUtils.changeUserInfo(loginResponse.data.userInfo);
                            SPUtils.putBoolean("IS_LOGIN", true);
                            TSUtil.show("登录成功");
                            finish();
                        }
                    } else {
                        TSUtil.show(loginResponse.head.bmessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * These INet hooks are empty, so no progress UI surrounds the SMS request.
     */
    @Override
    public void onBefore() {

    }

    @Override
    public void onAfter() {

    }

    @Override
    public void onSussued() {
        //开始倒计时
        startTimer();
    }

    /**
     * Clearing isPhoneTrue stops later code edits from enabling login until a new code request
     * passes the phone checks.
     */
    @Override
    public void onFailed(String err) {
        TSUtil.show("获取验证码失败");
        isPhoneTrue = false;
    }

    /**
     * Replaced by a new timer each time startTimer runs.
     */
    private CountDownTimer mTimer;

    //开始倒计时
    private void startTimer() {
        // Runs for 60 seconds in 1-second ticks. Each tick disables the code button and shows the
        // whole seconds left by integer division; for example, 45800 ms shows "(45)". onFinish
        // re-enables the button for another request.
        mTimer = new CountDownTimer(60 * 1000, 1 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnCode.setEnabled(false);
                btnCode.setText("重新获取" + "(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                btnCode.setEnabled(true);
                btnCode.setText("重新获取");
            }
        };
        mTimer.start();
    }
}
