/*
 * Fragment for signing in either with a phone number plus SMS code or through QQ or WeChat
 * authorization. The code button sends the SMS through SMSUtils and locks the phone field behind a
 * 60-second countdown. The login button validates both inputs and calls LoginBiz.loginByCode.
 * Third-party sign-in runs authorize; onComplete then records the account type and open id in
 * fields and calls the matching LoginBiz method. A successful login arrives at loginSucceed, which
 * reads those fields to open the phone-binding screen when the account has no usable mobile, may
 * otherwise open the referral screen, and then finishes the host activity.
 */
package cn.miritra.user.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.miritra.user.R;
import cn.miritra.user.application.Users;
import cn.miritra.user.base.BaseFragment;
import cn.miritra.user.bean.LoginResponse;
import cn.miritra.user.biz.LoginBiz;
import cn.miritra.user.lisenter.TextWatcherAdapter;
import cn.miritra.user.presenter.ILoginView;
import cn.miritra.user.presenter.INet;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.SMSUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.ClearEditText;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.aldelia.comm.utils.TextViewUtils;

import java.util.HashMap;

public class PhoneLoginFmt extends BaseFragment implements View.OnClickListener, INet, ILoginView, PlatformActionListener {
    public ClearEditText mEtPhone;
    public ClearEditText mEtCode;
    public Button mBtnCode;
    public Button mBtnLogin;
    public TextView mTvAgree;
    public TextView mTvQq;
    public TextView mTvWx;
    public TextView mTvInvoRegister;
    public LoginBiz biz;

    public SMSUtils smsUtils;
    public CountDownTimer mTimer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return UIUtils.inflate(R.layout.fmt_phone_login);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findViews must run before setViewDatas, since setViewDatas attaches listeners to the
        // views that findViews assigns.
        findViews(view);
        setViewDatas();
    }

    /**
     * 初始化控件
     *
     * @param view 根布局
     */
    private void findViews(View view) {
        // SMSUtils is given this fragment, and its event handler is unregistered again in
        // onDestroy.
        smsUtils = new SMSUtils(this);
        //网络请求
        biz = new LoginBiz(this);

        mEtPhone = (ClearEditText) view.findViewById(R.id.id_et_phone);
        mEtCode = (ClearEditText) view.findViewById(R.id.id_et_msg_code);
        mBtnCode = (Button) view.findViewById(R.id.m_btn_msg_code);
        mBtnLogin = (Button) view.findViewById(R.id.m_btn_login);
        mTvAgree = (TextView) view.findViewById(R.id.m_tv_agree);
        mTvWx = (TextView) view.findViewById(R.id.m_tv_wx);
        mTvQq = (TextView) view.findViewById(R.id.m_tv_qq);
        mTvInvoRegister = (TextView) view.findViewById(R.id.m_tv_phone_register);

        // 设置点击事件
        mBtnCode.setOnClickListener(this);
        mBtnLogin.setOnClickListener(this);
        mTvQq.setOnClickListener(this);
        mTvWx.setOnClickListener(this);
        mTvInvoRegister.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched by comparing the clicked view with the stored references, so only
        // the five views registered in findViews reach a branch.
        if (v == mBtnCode) {
            getCode();
        } else if (v == mBtnLogin) {
            login();
        } else if (v == mTvQq) {
            authorize(new QQ());
        } else if (v == mTvWx) {
            authorize(new Wechat());
        } else if (v == mTvInvoRegister) {
            OPUtil.startActivity(InvoRegiesterActMdf.class);
        }
    }

    // 1，qq登录；2，微信登录
    public int accountTypeId;
    //第三方平台的用户ID
    public String openId;

    /**
     * 授权
     */
    private void authorize(Platform plat) {
        // Both fields are cleared first, so a cancelled or failed authorization leaves 0 and null
        // rather than values from an earlier attempt. They are set only in onComplete and read in
        // loginSucceed.
        accountTypeId = 0;
        openId = null;
        // A still-valid stored authorization is removed, so each tap asks the user to authorize
        // again instead of reusing the previous account.
        if (plat.isAuthValid()) {
            plat.removeAccount(true);
        }
        plat.setPlatformActionListener(this);
        // Requesting the user's info starts the platform flow. The outcome arrives at onComplete,
        // onError or onCancel on this fragment, which was just set as the listener.
        plat.showUser(null);
    }

    /**
     * 授权成功后执行
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // 显示对话框
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                dialog.show();
            }
        });

        // The dialog and both biz calls go through UIUtils.runInMainThread, so they run on the
        // main thread whatever thread delivers this callback.
        if (platform == null) {
            return;
        }

        // The platform's stored user id serves as the open id and is sent with the access token to
        // the biz method for that platform. accountTypeId becomes 1 for QQ and 2 for WeChat.
        PlatformDb db = platform.getDb();
        final String username = db.getUserId();
        final String token = db.getToken();
        if (QQ.NAME.equals(platform.getName())) {
            accountTypeId = 1;
            openId = username;
            UIUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    biz.qqLogin(username, token);
                }
            });
        } else if (Wechat.NAME.equals(platform.getName())) {
            accountTypeId = 2;
            openId = username;
            UIUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    biz.wxLogin(username, token);
                }
            });
        }

    }

    /**
     * 授权失败执行
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // The stored authorization is dropped so the next attempt starts fresh.
        throwable.printStackTrace();
        //移除之前的授权信息
        platform.removeAccount(true);
        TSUtil.show("登录失败");

    }

    /**
     * 取消授权
     */
    @Override
    public void onCancel(Platform platform, int i) {
        platform.removeAccount(true);
        // 8：获取用户信息的操作
        if (i == Platform.ACTION_USER_INFOR) {
            TSUtil.show("授权取消");
        }
    }

    public void login() {
        // The method returns early when the fragment is detached, since hiding the keyboard needs
        // the host activity.
        if (getActivity() == null) {
            return;
        }
        // 隐藏键盘
        KeyBoardUtils.hideInputMethod(getActivity());
        String phone = mEtPhone.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        // The phone is checked before the code, so when both are wrong only the phone message
        // shows and the phone field takes focus.
        if (!StringUtils.checkPhone(phone)) {
            TSUtil.show("手机号码格式不正确");
            mEtPhone.requestFocus();
            return;
        }
        if (StringUtils.isEmpty(code)) {
            TSUtil.show("验证码不能为空");
            mEtCode.requestFocus();
            return;
        }
        biz.loginByCode(phone, code);
    }

    public void getCode() {
        String phone = mEtPhone.getText().toString().trim();
        if (!StringUtils.checkPhone(phone)) {
            TSUtil.show("手机号码格式不正确");
            mEtPhone.requestFocus();
            return;
        }

        // The success toast is shown before the request is made, without waiting for any SMS
        // result.
        TSUtil.show("获取验证码成功，请注意查收哦");
        smsUtils.getVerificationCode(phone);
        // The phone field is locked while the countdown runs so the number cannot change after a
        // code was requested. startTimer unlocks it in onFinish.
        mEtPhone.setClearIconVisible(false);
        mEtPhone.setEnabled(false);
        startTimer();
    }

    /**
     * 开启计时器
     */
    private void startTimer() {
        // The countdown runs 60 s in total with 1 s ticks. The label shows whole seconds by
        // integer division, so 59,400 ms left gives 59 and "已发送(59s)". Each tick re-applies the
        // disabled grey style.
        mTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mBtnCode.setEnabled(false);
                mBtnCode.setBackgroundResource(R.drawable.bg_c_d8_c_d8_5r);
                mBtnCode.setText("已发送(" + millisUntilFinished / 1000 + "s)");
                mBtnCode.setTextColor(UIUtils.getColor(R.color.c9c));
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the button gets back its red enabled style and the
                // phone field becomes editable again.
                mBtnCode.setEnabled(true);
                mBtnCode.setBackgroundResource(R.drawable.bg_login_red_r05);
                mBtnCode.setText("重新获取");
                mEtPhone.setEnabled(true);
                mBtnCode.setTextColor(UIUtils.getColor(R.color.white));
            }
        }.start();
    }

    private void setViewDatas() {
        // The last argument is the colour used for the highlighted agreement title within the
        // notice text.
        mTvAgree.setText(TextViewUtils.changeColor("提醒：未注册过的手机号登录将自动创建星驰汇账号，且\n表示您已同意", "《星驰汇用户服务协议》", "5B9AE3"));

        mEtPhone.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                String phone = s.toString().trim();
                mBtnCode.setEnabled(false);
                mBtnCode.setTextColor(UIUtils.getColor(R.color.c9c));
                mBtnCode.setBackgroundResource(R.drawable.bg_c_d8_c_d8_5r);
                // The code button is enabled only at exactly 11 trimmed characters, so a 10- or
                // 12-character entry keeps it grey. Only the length is tested here; getCode runs
                // the full checkPhone test.
                if (phone.length() == 11) {
                    mBtnCode.setEnabled(true);
                    mBtnCode.setBackgroundResource(R.drawable.bg_login_red_r05);
                    mBtnCode.setTextColor(UIUtils.getColor(R.color.white));
                }

                // The login button depends on both fields, so it is re-evaluated here as well as
                // in the code watcher.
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

        // 协议的点击事件
        mTvAgree.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                OPUtil.openWeb(mContext, "http://admin.xingchi.example/app.php/App/agreement_customer", "星驰汇用户服务协议");
            }
        });
    }

    /**
     * 判断按钮是否可以点击
     */
    private void setBtnEnable() {
        // Login is enabled when both trimmed fields are non-empty, and format checks are left to
        // login(). For example, a 5-digit phone with any code still enables the button.
        String code = mEtCode.getText().toString().trim();
        String phone = mEtPhone.getText().toString().trim();
        mBtnLogin.setEnabled(false);
        mBtnLogin.setTextColor(UIUtils.getColor(R.color.c_red_fc7c));
        mBtnLogin.setBackgroundResource(R.drawable.bg_login_eb5858_r05);

        if (!StringUtils.isEmpty(code) && !StringUtils.isEmpty(phone)) {
            mBtnLogin.setEnabled(true);
            mBtnLogin.setTextColor(UIUtils.getColor(R.color.white));
            mBtnLogin.setBackgroundResource(R.drawable.bg_login_red_r05);
        }
    }

    @Override
    public void initEasyTracker() {
        // The page is reported to the tracker only while the fragment is attached to an activity.
        if (getActivity() != null) {
            StringUtils.easyTracker(getActivity(), "手机号快捷登录");
        }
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

    }

    @Override
    public void onFailed(String msg) {
        TSUtil.show(msg);
    }

    @Override
    public void loginSucceed(LoginResponse response) {
        if (getActivity() == null) {
            return;
        }

        // accountTypeId and openId, passed to the binding screen, hold the values from the last
        // completed authorization, or 0 and null if none completed.
        Users userInfo = response.data.userInfo;
        String mobile = userInfo.mobile;

        // 如果手机号是空或者为“未绑定”，跳转到绑定界面
        if (StringUtils.isEmpty(mobile) || "未绑定".equals(mobile.trim())) {
            Intent intent = new Intent(getActivity(), BundPhoneAct.class);
            intent.putExtra("state", BundPhoneAct.UNBUND);
            intent.putExtra("accountTypeId", accountTypeId);
            intent.putExtra("openId", openId);
            getActivity().startActivity(intent);
        } else {
            // Any exception while checking the referral flag or opening that screen is printed and
            // ignored, so the activity still finishes below.
            try {
                if ("1".equals(userInfo.isReferralPageShow)) {
                    // 如果显示介绍人界面，跳转介绍人界面
                    OPUtil.startActivity(WriteReferralCodeAct.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The host activity is finished on both branches, after the next screen has been started.
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops ticks from touching the code button after the fragment is
        // gone.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (smsUtils != null) {
            // The handler is unregistered so SMS events no longer call back into this fragment.
            smsUtils.unregisterEventHandler();
            smsUtils = null;
        }
        super.onDestroy();
    }
}
