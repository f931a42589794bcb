/*
 * Runs invitation-based sign-up, where the user enters a phone number, SMS code, password and
 * invitation code. The invitation code can also be filled by scanning a QR code. Tapping the code
 * button first asks the server whether the number is already registered. Only a non-true answer
 * goes on to getCode, which sends the SMS and starts a 60-second countdown that locks the phone
 * field. The register button is live only while code, phone and password are all non-empty.
 * register validates the input and then calls LoginBiz.invoLogin. loginSucceed posts this activity
 * on EventBus so LoginActivity finishes, then opens RegisterSucceedAct. onCreateBefore must create
 * biz and smsUtils before either is used, and onDestroy cancels the timer and unregisters the SMS
 * handler.
 */
package cn.miritra.user.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.bean.BaseResult;
import cn.miritra.user.bean.LoginResponse;
import cn.miritra.user.biz.LoginBiz;
import cn.miritra.user.lisenter.TextWatcherAdapter;
import cn.miritra.user.presenter.ILoginView;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.SMSUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.ClearEditText;
import cn.miritra.user.view.loading.PagerState;

import com.aldelia.comm.utils.TextViewUtils;
import com.zxings.CaptureActivity;

import de.greenrobot.event.EventBus;

/**
 * @function: 注册
 */
public class InvoRegiesterActMdf extends TitleActivity implements View.OnClickListener, ILoginView {
    /**
     * Created in onCreateBefore with this activity passed as its ILoginView.
     */
    public LoginBiz biz;
    public ClearEditText mEtPhone;
    public ClearEditText mEtCode;
    public ClearEditText mEtPwd;
    //获取验证码
    public Button mBtnCode;
    //注册
    public Button mBtnLogin;
    public SMSUtils smsUtils;
    /**
     * Starts false (hidden); see flips it on every tap of the eye icon.
     */
    public boolean isSee;
    public ImageView mIvEye;
    /**
     * Holds the running countdown so onDestroy can cancel it; each startTimer call replaces it
     * with a new one.
     */
    public CountDownTimer mTimer;
    //邀请码
    public ClearEditText mEtInvoCode;
    //注册协议
    public TextView mTvAgree;

    @Override
    public View initSucceedView() {
        View view = UIUtils.inflate(R.layout.act_invo_register);
        findViews(view);
        return view;
    }

    /**
     * 设置数据
     */
    private void findViews(View view) {
        //手机号
        mEtPhone = view.findViewById(R.id.m_et_phone);
        //验证码
        mEtCode = view.findViewById(R.id.m_et_msg_code);
        //获取验证码
        mBtnCode = view.findViewById(R.id.m_btn_msg_code);
        //密码
        mEtPwd = view.findViewById(R.id.m_et_pwd);
        //睁眼
        mIvEye = view.findViewById(R.id.m_iv_eye);
        //邀请码
        mEtInvoCode = view.findViewById(R.id.m_et_invo_code);
        //扫描
        mIvScan = view.findViewById(R.id.m_iv_scan);
        //注册
        mBtnLogin = view.findViewById(R.id.m_btn_login);
        //邀请注册协议
        mTvAgree = view.findViewById(R.id.m_tv_forget_pwd);

        mBtnCode.setOnClickListener(this);
        mBtnLogin.setOnClickListener(this);
        mTvAgree.setOnClickListener(this);
        mIvScan.setOnClickListener(this);
        mIvEye.setOnClickListener(this);
        setViewDatas();
    }

    private void setViewDatas() {
        //邀请注册协议
        mTvAgree.setText(TextViewUtils.changeColor("注册即同意", "《悦途用户服务协议》", "5B9AE3"));
        // Every edit first resets the code button to disabled grey, then re-enables it only when
        // the trimmed text is exactly 11 characters: "13800000000" enables it, while 10 or 12
        // characters leave it grey. Only leading and trailing spaces are trimmed, so inner spaces
        // still count.
        mEtPhone.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                String phone = s.toString().trim();
                mBtnCode.setEnabled(false);
                mBtnCode.setTextColor(UIUtils.getColor(R.color.c9c));
                mBtnCode.setBackgroundResource(R.drawable.bg_c_d8_c_d8_5r);
                if (phone.length() == 11) {
                    mBtnCode.setEnabled(true);
                    mBtnCode.setBackgroundResource(R.drawable.bg_login_red_r05);
                    mBtnCode.setTextColor(UIUtils.getColor(R.color.white));
                }
                // Each of the three watchers ends in setBtnEnable, so the register button always
                // reflects all three fields.
                setBtnEnable();
            }
        });
        //code改变监听
        mEtCode.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                setBtnEnable();
            }
        });
        //pwd改变监听
        mEtPwd.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                setBtnEnable();
            }
        });
    }

    /**
     * 设置按钮状态
     */
    private void setBtnEnable() {
        // The invitation code is not part of this check; its emptiness is caught only in register.
        String code = mEtCode.getText().toString().trim();
        String phone = mEtPhone.getText().toString().trim();
        String pwd = mEtPwd.getText().toString().trim();
        //非空判断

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
        // Only shows loading and asks whether the number exists. The SMS is requested later from
        // netRequestSuccessed, and both network callbacks clear the loading.
        if (v == mBtnCode) {
            if (mEtPhone != null) {
                isDismissOrIsShow(true);
                ajson.usercheckMobileExist(mEtPhone.getText().toString().trim());
            }
        } else if (v == mBtnLogin) {
            register();
        } else if (v == mIvEye) {
            see(v);
        } else if (v == mTvAgree) {
            // 查看注册协议
            OPUtil.openWeb(this, "http://admin.yuetu.example/app.php/App/agreement_customer", "悦途用户服务协议");
        } else if (v == mIvScan) {
            // Result returns through onActivityResult with SCANNIN_GREQUEST_CODE.
            scan();
        }
    }

    public static final int SCANNIN_GREQUEST_CODE = 0x01;
    public ImageView mIvScan;

    private void scan() {
        Intent intent = new Intent();
        intent.setClass(this, CaptureActivity.class);
        // CLEAR_TOP removes activities above an existing CaptureActivity instance in the task
        // instead of stacking another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理扫描结果（在界面上显示）
        if (requestCode == SCANNIN_GREQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }

            // The catch also covers a result Intent with no extras, where bundle is null; the
            // exception is printed and the field stays unchanged.
            try {
                Bundle bundle = data.getExtras();
                String code = bundle.getString("result");
                //截取最后一段作为邀请码
                if (code != null && code.contains("/")) {
                    int index = code.lastIndexOf("/");
                    code = code.substring(index + 1, code.length());
                }
                setText(mEtInvoCode, code);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 注册
     */
    private void register() {
        KeyBoardUtils.hideInputMethod(mContext);
        String phone = mEtPhone.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        String pwd = mEtPwd.getText().toString().trim();
        String invoCode = mEtInvoCode.getText().toString().trim();
        //非空判断
        if (!StringUtils.checkPhone(phone)) {
            TSUtil.show("手机号码格式不正确");
            mEtPhone.requestFocus();
            return;
        } else if (code.length() == 0) {
            TSUtil.show("验证码不能为空");
            mEtCode.requestFocus();
            return;
        } else if (StringUtils.isEmpty(pwd)) {
            TSUtil.show("密码不能为空");
            mEtPwd.requestFocus();
            return;
        } else if (!StringUtils.checkPwd(pwd)) {
            TSUtil.show("密码格式不正确");
            mEtPwd.requestFocus();
            return;
        } else if (StringUtils.isEmpty(invoCode)) {
            TSUtil.show("邀请码不能为空");
            mEtInvoCode.requestFocus();
            return;
        }

        // Argument order is phone, code, invitation code, password, which differs from the
        // on-screen field order.
        biz.invoLogin(phone, code, invoCode, pwd);
    }

    /**
     * 密码是否可见
     *
     * @param v
     */
    public void see(View v) {
        isSee = !isSee;
        // The tapped view is cast to ImageView so its icon can switch together with the field.
        UIUtils.setEditTextPassVisible(mEtPwd, isSee, (ImageView) v);
    }

    /**
     * 获取code
     */
    private void getCode() {
        // Reached only from netRequestSuccessed for an unregistered number. The full phone check
        // is needed because the button enables on length 11 alone.
        String phone = mEtPhone.getText().toString().trim();
        if (!StringUtils.checkPhone(phone)) {
            TSUtil.show("手机号码格式不正确");
            mEtPhone.requestFocus();
            return;
        }
        smsUtils.getVerificationCode(phone);
        startTimer();
        //锁定手机号输入
        mEtPhone.setClearIconVisible(false);
        mEtPhone.setEnabled(false);

    }

    private void startTimer() {
        // Runs 60,000 ms with a tick every 1,000 ms. The label shows whole seconds left, so 59,999
        // ms shows "59s". onFinish turns the button red again with retry text.
        mTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mBtnCode.setEnabled(false);
                mBtnCode.setBackgroundResource(R.drawable.bg_c_d8_c_d8_5r);
                mBtnCode.setText("已发送(" + (millisUntilFinished / 1000) + "s)");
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
        // Both helpers are created here before any view exists, so click handlers can use them.
        biz = new LoginBiz(this);
        smsUtils = new SMSUtils(this);
    }

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    public String setActTitle() {
        return "邀请注册";
    }

    @Override
    public void onSussued() {
    }

    @Override
    public void loginSucceed(LoginResponse loginResponse) {
        // Posting this object lets LoginActivity's onEventMainThread(InvoRegiesterActMdf) finish
        // the login screen; the "change" string reaches any String subscriber.
        EventBus.getDefault().post(this);
        EventBus.getDefault().post("change");
        OPUtil.startActivity(RegisterSucceedAct.class);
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
    public void onDestroy() {
        // Cancelling stops onTick and onFinish from touching views after destruction.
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

    @Override
    public void netRequestFialed() {
        isDismissOrIsShow(false);
        TSUtil.show("手机号验证失败! 请检查网络");
    }

    @Override
    public void netRequestSuccessed(String tag, Object obj) {
        isDismissOrIsShow(false);
        if (obj instanceof BaseResult) {
            BaseResult baseResult = (BaseResult) obj;
            // result may arrive as Boolean true or the string "true"; either means already
            // registered and stops here. Any other value requests the SMS code, and objects that
            // are not BaseResult are ignored.
            if (baseResult.data.result.equals(true) || baseResult.data.result.equals("true")) {
                TSUtil.show("手机号已注册,请直接登录");
            } else {
                getCode();
            }
        }
    }
}
