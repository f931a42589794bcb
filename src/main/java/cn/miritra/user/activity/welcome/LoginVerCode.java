/*
 * Phone-number login by SMS code. getCode checks the entered number, records that it was accepted
 * in isPhoneTrue and asks SMSUtils to send a code. onSussued, one of the INet callbacks, then
 * starts a 60-second countdown on the code button. The login button is enabled only while the code
 * field holds at least four characters and isPhoneTrue is set. login posts the phone and code with
 * account type 100 and, on success, saves the user and closes. The title bar's right text opens
 * password login instead.
 */
package cn.miritra.user.activity.welcome;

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
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.activity.login.LoginActivity;
import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.LoginResponse;
import cn.miritra.user.biz.LoginBiz;
import cn.miritra.user.presenter.INet;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.utils.SMSUtils;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.okhttp.BeanCallback;
import cn.miritra.user.utils.okhttp.OkUtils;
import cn.miritra.user.view.ClearEditText;
import cn.miritra.user.view.loading.PagerState;

import com.aldelia.comm.utils.TextViewUtils;
import com.aldelia.ft.login.bean.LoginData;

import okhttp3.Request;

/**
 * 手机验证码登录
 */
public class LoginVerCode extends TitleActivity implements INet {


    @Bind(R.id.et_phone)
    public ClearEditText etPhone;
    @Bind(R.id.btn_code)
    public Button btnCode;
    @Bind(R.id.et_code)
    public ClearEditText etCode;
    @Bind(R.id.tv_des)
    public TextView tvDes;
    @Bind(R.id.btn_login)
    public Button btnLogin;
    @Bind(R.id.tv_regis)
    public TextView tvRegis;
    /**
     * Kept so onDestroy can cancel a running countdown; each startTimer call replaces it.
     */
    public CountDownTimer mTimer;

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        View view = mInflater.inflate(R.layout.activity_login_ver_code, null);
        ButterKnife.bind(this, view);
        handleData();
        return view;
    }

    /**
     * Created in setActTitle; getCode calls it, so it must exist before the code button is tapped.
     */
    public SMSUtils smsUtils;
    /**
     * Set true only after getCode accepts a number. It is cleared on a rejected number or a failed
     * code request, and it gates the login button.
     */
    public boolean isPhoneTrue = false;

    @Override
    public String setActTitle() {
        smsUtils = new SMSUtils(this);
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
        tvDes.setText(TextViewUtils.changeColor("提醒：未注册过爱车小屋账号的手机号，" +
                "登录时将自动注册，且表示您同意",
                "《爱车小屋用户服务协议》", "", "5b9ae3"));
        // Login starts disabled and is switched only by the code field's text listener.
        btnCode.setEnabled(true);
        btnLogin.setEnabled(false);
        etCode.setOnTextChangedListener(new ClearEditText.OnTextChangedListener() {
            @Override
            public void textChanged(String text) {
                if (TextUtils.isEmpty(text)) {
                    btnLogin.setEnabled(false);
                } else {
                    // Example: code "1234" with an accepted number enables login, while "123", or
                    // any code typed before getCode has accepted a number, keeps it disabled. The
                    // state is checked only when the code text changes, so editing the phone
                    // afterwards does not disable login again.
                    if (text.length() >= 4 && isPhoneTrue) {
                        btnLogin.setEnabled(true);
                    } else {
                        btnLogin.setEnabled(false);
                    }
                }
            }
        });
    }

    @OnClick(R.id.btn_code)
    public void getCode(View v) {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            TSUtil.show("请先输入手机号码");
            etPhone.requestFocus();
            btnCode.setEnabled(true);
            // Clearing the flag takes effect on the login button only at the next edit of the code
            // field.
            isPhoneTrue = false;
            return;
        }

        if (!StringUtils.checkMobile(phone)) {
            TSUtil.show("请输入规范的手机号码");
            etPhone.requestFocus();
            btnCode.setEnabled(true);
            isPhoneTrue = false;
            return;
        }
        // The flag is set before the request is sent; onFailed clears it again if sending fails.
        isPhoneTrue = true;
        KeyBoardUtils.closeKeybord(this);
        smsUtils.getVerificationCode(phone);
    }

    @OnClick(R.id.btn_login)
    public void login(View v) {
        KeyBoardUtils.closeKeybord(this);
        String url = Keys.BASE_URL + "/capi/user/login.json";
        // The phone and code are read from the fields at tap time.
        String mobile = etPhone.getText().toString().trim();
        String validateCode = etCode.getText().toString().trim();
        LoginData data = new LoginData(mobile, "");
        // Account type 100 is sent together with validateCode, unlike the provider types 1 and 2
        // that AuthLogin sends with tokens.
        data.accountTypeId = 100;
        data.validateCode = validateCode;
        OkUtils.post(url, JsonUtils.getLogin(data), new BeanCallback<LoginResponse>() {
            @Override
            public void onBefore(Request request) {
                // dialog belongs to the base activity; it shows before the request and is
                // dismissed in onAfter.
                dialog.show();
            }

            @Override
            public void onAfter() {
                dialog.dismiss();
            }

            @Override
            public void onResponse(LoginResponse response) {
                try {
                    if (response.head.bcode == 1) {
                        if (response.data != null && response.data.userInfo != null) {
                            // The user and token are saved and the login flag set, as password
                            // login does. A success without userInfo shows nothing and keeps the
                            // screen open; exceptions are only logged.
                            LoginBiz.saveInfo(response);
                            SPUtils.putBoolean(Keys.IS_LOGIN, true);
                            TSUtil.show("登录成功");
                            finish();
                        }
                    } else {
                        TSUtil.show(response.head.bmessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onSussued() {
        // The resend countdown starts only after the code request succeeds.
        startTimer();
    }

    @Override
    public void onFailed(String msg) {
        TSUtil.show("获取验证码失败");
        // With the flag cleared, the next change to the code field disables login.
        isPhoneTrue = false;
    }

    @Override
    public void onBefore() {

    }

    @Override
    public void onAfter() {

    }

    /**
     * 验证码倒计时
     */
    private void startTimer() {
        // 60 000 ms in total with 1 000 ms ticks. Each tick keeps the button disabled and shows
        // whole seconds left, so 30 500 ms remaining reads 重新获取(30). onFinish re-enables the
        // button.
        mTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {

                btnCode.setEnabled(false);
                btnCode.setText("重新获取(" + (l / 1000) + ")");
            }

            @Override
            public void onFinish() {
                btnCode.setEnabled(true);
                btnCode.setText("重新获取");
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        // Cancelling stops onTick from writing to the button after the screen is gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

}
