/*
 * Password-reset screen: the user enters a phone, requests an SMS code and sets a new password.
 * onCreateBefore creates LoginBiz and SMSUtils; initSucceedView inflates the layout, routes the
 * three clickable views to onClick and attaches watchers that keep the code and submit buttons in
 * step with the inputs. commit validates the phone, code and password and calls LoginBiz.findPwd,
 * whose success arrives through loginSucceed and closes the screen. getCode sends the code and
 * locks the phone field behind a 60 second countdown.
 */
package cn.miritra.user.activity.login;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.bean.LoginResponse;
import cn.miritra.user.biz.LoginBiz;
import cn.miritra.user.lisenter.TextWatcherAdapter;
import cn.miritra.user.presenter.ILoginView;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.utils.SMSUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.ClearEditText;
import cn.miritra.user.view.loading.PagerState;

/**
 * 1、发送验证码，不能为空，发送60s倒计时
 * 2、手机格式是不是正确
 * 3、密码格式是否正确
 * 4、密码可见不可见
 * 5、逻辑判断
 * 6、点击登录，判空，弹出对话框
 * <p/>
 * <p/>
 * 密码可见不可见改变
 * 密码校验
 * 手机号格式校验
 * 倒计时逻辑
 * 判空逻辑
 */
public class FindPwdAct extends TitleActivity implements View.OnClickListener, ILoginView {

    public static final int SCANNIN_GREQUEST_CODE = 1;
    public ClearEditText mEtPhone;
    public ClearEditText mEtCode;
    public LoginBiz biz;
    public Button mBtnCode;
    public ClearEditText mEtPwd;
    public Button mBtnLogin;
    public ImageView mIvEye;
    /**
     * Whether the password is shown as plain text; see flips it.
     */
    public boolean isSee;
    public CountDownTimer mTimer;
    public SMSUtils smsUtils;

    @Override
    public View initSucceedView() {
        View view = UIUtils.inflate(R.layout.act_find_pwd);
        findViews(view);
        return view;
    }

    private void findViews(View view) {
        mEtPhone = (ClearEditText) view.findViewById(R.id.m_et_phone);
        mEtCode = (ClearEditText) view.findViewById(R.id.m_et_msg_code);
        mBtnCode = (Button) view.findViewById(R.id.m_btn_msg_code);
        mEtPwd = (ClearEditText) view.findViewById(R.id.m_et_pwd);
        mIvEye = (ImageView) view.findViewById(R.id.m_iv_eye);
        mBtnLogin = (Button) view.findViewById(R.id.m_btn_login);

        mBtnCode.setOnClickListener(this);
        mBtnLogin.setOnClickListener(this);
        mIvEye.setOnClickListener(this);
        setViewDatas();
    }

    private void setViewDatas() {
        mEtPhone.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                String phone = s.toString().trim();
                mBtnCode.setEnabled(false);
                mBtnCode.setTextColor(UIUtils.getColor(R.color.c9c));
                mBtnCode.setBackgroundResource(R.drawable.bg_c_d8_c_d8_5r);
                // The code button lights only when the trimmed text is exactly 11 characters; 10
                // digits leaves it grey.
                if (phone.length() == 11) {
                    mBtnCode.setEnabled(true);
                    mBtnCode.setBackgroundResource(R.drawable.bg_login_red_r05);
                    mBtnCode.setTextColor(UIUtils.getColor(R.color.white));
                }
                setBtnEnable();
            }
        });
        mEtCode.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                setBtnEnable();
            }
        });


        mEtPwd.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                setBtnEnable();
            }
        });
    }

    /**
     * Resets the submit button to disabled first, then enables it only if code, phone and password
     * are all non-empty after trimming.
     */
    private void setBtnEnable() {
        String code = mEtCode.getText().toString().trim();
        String phone = mEtPhone.getText().toString().trim();
        String pwd = mEtPwd.getText().toString().trim();

        mBtnLogin.setEnabled(false);
        mBtnLogin.setTextColor(UIUtils.getColor(R.color.c_red_fc7c));
        mBtnLogin.setBackgroundResource(R.drawable.bg_login_eb5858_r05);
        if (!StringUtils.isEmpty(code) && !StringUtils.isEmpty(phone) && !StringUtils.isEmpty(pwd)) {
            mBtnLogin.setEnabled(true);
            mBtnLogin.setTextColor(UIUtils.getColor(R.color.white));
            mBtnLogin.setBackgroundResource(R.drawable.bg_login_red_r05);
        }
    }

    @Override
    public void onClick(View v) {
        // One listener serves all three views, which are told apart by identity.
        if (v == mBtnCode) {
            getCode();
        } else if (v == mBtnLogin) {
            commit();
        } else if (v == mIvEye) {
            see(v);
        }
    }

    /**
     * Hides the keyboard, then checks the phone format, code presence, password presence and
     * password format in that order. It stops at the first failure with a toast and focuses that
     * field; findPwd is called only when every check passes.
     */
    private void commit() {
        KeyBoardUtils.hideInputMethod(mContext);
        String phone = mEtPhone.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        String pwd = mEtPwd.getText().toString().trim();
        if (!StringUtils.checkPhone(phone)) {
            TSUtil.show("手机号码格式不正确");
            mEtPhone.requestFocus();
            return;
        }
        if (code.length() == 0) {
            TSUtil.show("验证码不能为空");
            mEtCode.requestFocus();
            return;
        }
        if (StringUtils.isEmpty(pwd)) {
            TSUtil.show("密码不能为空");
            mEtPwd.requestFocus();
            return;
        }
        if (!StringUtils.checkPwd(pwd)) {
            TSUtil.show("密码格式不正确");
            mEtPwd.requestFocus();
            return;
        }
        biz.findPwd(phone, code, pwd);
    }

    /**
     * Each tap flips visibility; the tapped eye ImageView is passed along so its icon follows the
     * state.
     */
    public void see(View v) {
        isSee = !isSee;
        UIUtils.setEditTextPassVisible(mEtPwd, isSee, (ImageView) v);
    }

    /**
     * The success toast is shown as soon as the format check passes, before the SMS request is
     * made. The phone field is then locked until the countdown ends.
     */
    private void getCode() {
        String phone = mEtPhone.getText().toString().trim();
        if (!StringUtils.checkPhone(phone)) {
            TSUtil.show("手机号码格式不正确");
            mEtPhone.requestFocus();
            return;
        }
        TSUtil.show("获取验证码成功，请注意查收哦");
        smsUtils.getVerificationCode(phone);
        startTimer();
        mEtPhone.setClearIconVisible(false);
        mEtPhone.setEnabled(false);
    }

    private void startTimer() {
        // Counts 60 s in 1 s ticks; onFinish restores the button with retry text and unlocks the
        // phone field.
        mTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mBtnCode.setEnabled(false);
                mBtnCode.setBackgroundResource(R.drawable.bg_c_d8_c_d8_5r);
                mBtnCode.setText("已发送(" + millisUntilFinished / 1000 + "s)");
                mBtnCode.setTextColor(UIUtils.getColor(R.color.c9c));
            }

            @Override
            public void onFinish() {
                mBtnCode.setEnabled(true);
                mBtnCode.setBackgroundResource(R.drawable.bg_login_red_r05);
                mBtnCode.setText("重新获取");
                mEtPhone.setEnabled(true);
                mBtnCode.setTextColor(UIUtils.getColor(R.color.white));
            }
        }.start();
    }

    @Override
    public void onCreateBefore() {
        biz = new LoginBiz(this);
        smsUtils = new SMSUtils(this);
    }

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    public void onSussued() {

    }

    @Override
    public void loginSucceed(LoginResponse response) {
        TSUtil.show("找回密码成功");
        finish();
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
    public void onFailed(String msg) {
        TSUtil.show(msg);
    }

    @Override
    public String setActTitle() {
        return "找回密码";
    }

    /**
     * Stops the timer and unregisters the SMS handler before the base class teardown runs.
     */
    @Override
    public void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (smsUtils != null) {
            smsUtils.unregisterEventHandler();
            smsUtils = null;
        }
        super.onDestroy();
    }
}
