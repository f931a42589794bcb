/*
 * Runs a login screen offering phone-plus-SMS-code login and QQ or WeChat authorization. initView
 * inflates and binds the layout, then adds text watchers that enable the code button only for an
 * 11-character phone and the login button only when both fields are filled. Requesting a code
 * locks the phone field and starts a 60-second countdown, and login validates the input and passes
 * it to LoginBiz. LoginBiz reports back through the ILoginView callbacks, which show the loading
 * dialog, report errors, and route to phone binding, the referral page or finishing the activity.
 * Third-party authorization fills accountTypeId and openId for that routing, and unBund stops the
 * timer and the SMS helper.
 */
package cn.miritra.user.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.adapter.TextWatcherAdapter;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.bean.LoginResponse;
import cn.miritra.user.biz.LoginBiz;
import cn.miritra.user.cons.Users;
import cn.miritra.user.dialog.LoadingDialog;
import cn.miritra.user.presenter.ILoginView;
import cn.miritra.user.ui.activity.login.BundPhoneAct;
import cn.miritra.user.ui.activity.login.InvoRegiesterAct;
import cn.miritra.user.ui.activity.login.WriteReferralCodeAct;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.DialogUtil;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.SMSUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.TextViewUtils;
import cn.miritra.user.view.ClearEditText;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;

public class LoginDefHolder extends BaseHolder<String> implements ILoginView,
        PlatformActionListener {
    @Bind(R.id.m_et_phone)
    ClearEditText mEtPhone;
    @Bind(R.id.m_btn_code)
    Button mBtnCode;
    @Bind(R.id.m_et_code)
    ClearEditText mEtCode;
    @Bind(R.id.m_tv_msg)
    TextView mTvMsg;
    @Bind(R.id.m_btn_login)
    Button mBtnLogin;

    /**
     * Created with this holder as its owner; unBund unregisters its event handler and sets the
     * reference to null.
     */
    private SMSUtils smsUtils = new SMSUtils(this);
    /**
     * Kept so unBund can cancel a running countdown; each successful getCode replaces it with a
     * new timer.
     */
    private CountDownTimer mTimer;
    private final LoginBiz biz = new LoginBiz(this);
    private LoadingDialog dialog;
    /**
     * openId and accountTypeId are reset by authorize and set in onComplete: 1 for QQ and 2 for
     * WeChat, with openId taken from the platform user id. loginSucceed forwards both to the
     * phone-binding screen.
     */
    private String openId;
    private int accountTypeId;

    public LoginDefHolder(Context context) {
        super(context);
        // The WeChat API object is created and registered when the holder is constructed, before
        // any view exists.
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected View initView(Context context) {
        View mView = AppUtils.inflate(R.layout.act_login_def);
        // Binding has to happen before setViewDatas, because the text and listeners set there go
        // through the bound fields.
        ButterKnife.bind(this, mView);
        setViewDatas();
        return mView;
    }

    private void setViewDatas() {
        // mContext must be an Activity for this cast, and also for finish.
        dialog = DialogUtil.getDialog((Activity) mContext);
        String msg = "提醒：未注册过优途汽服账号的手机号，登录时将自动注册，\n且表示您同意";
        String agreement = "《优途汽服用户服务协议》";
        mTvMsg.setText(TextViewUtils.changeColor(msg, agreement, "5B9AE3"));
        // Every change first resets the code button to disabled grey, then turns it red and
        // enabled only when the trimmed phone is exactly 11 characters. With ten digits it stays
        // disabled. The login button state is recomputed afterwards.
        mEtPhone.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                String phone = s.toString().trim();
                mBtnCode.setEnabled(false);
                mBtnCode.setTextColor(AppUtils.getColor(R.color.c9c));
                mBtnCode.setBackgroundResource(R.drawable.circle_btn_d8);
                if (phone.length() == 11) {
                    mBtnCode.setEnabled(true);
                    mBtnCode.setBackgroundResource(R.drawable.circle_btn_red_3d5a);
                    mBtnCode.setTextColor(AppUtils.getColor(R.color.white));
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

        mTvMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OPUtil.openWeb("http://admin.autoshop.example/app.php/App/agreement_customer", "优途汽服用户服务协议");
            }
        });
    }

    /**
     * Uses the same reset-then-enable pattern: login becomes enabled once both trimmed fields are
     * non-empty. The stricter format checks are left to login.
     */
    private void setBtnEnable() {
        mBtnLogin.setEnabled(false);
        mBtnLogin.setBackgroundResource(R.drawable.circle_btn_d8);
        String code = mEtCode.getText().toString().trim();
        String phone = mEtPhone.getText().toString().trim();
        if (!StringUtils.isEmpty(code) && !StringUtils.isEmpty(phone)) {
            mBtnLogin.setEnabled(true);
            mBtnLogin.setBackgroundResource(R.drawable.circle_btn_red_3d5a);
        }
    }

    @Override
    protected void refreshUI(String data) {
    }

    @OnClick(R.id.m_btn_code)
    public void getCode(View view) {
        String phone = mEtPhone.getText().toString().trim();
        // checkPhone can reject a number even when the 11-character rule has already enabled the
        // button; the toast and refocus handle that case.
        if (StringUtils.checkPhone(phone) == false) {
            TSUtil.show("手机号码格式不正确");
            mEtPhone.requestFocus();
        } else {
            smsUtils.getVerificationCode(phone);
            // The phone field is locked with its clear icon hidden, so the number cannot change
            // while the code is pending; the timer's onFinish unlocks it.
            mEtPhone.setClearIconVisible(false);
            mEtPhone.setEnabled(false);
            startTimer();
        }
    }

    @OnClick(R.id.m_btn_login)
    public void login(View view) {
        KeyBoardUtils.hideInputMethod(mContext);
        String phone = mEtPhone.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();

        if (StringUtils.checkPhone(phone) == false) {
            TSUtil.show("手机号码格式不正确");
            mEtPhone.requestFocus();
        } else if (code.length() < 4) {
            TSUtil.show("验证码格式不正确");
            mEtCode.requestFocus();
        } else {
            biz.loginByCode(phone, code);
        }
    }

    @OnClick(R.id.m_tv_invo_register)
    public void invoRegiester(View view) {
        OPUtil.startActivity(InvoRegiesterAct.class);
    }

    private IWXAPI api;

    @OnClick(R.id.m_tv_wx)
    public void wxLogin(View view) {
        authorize(new Wechat(mContext));
    }

    @OnClick(R.id.m_tv_qq)
    public void qqLogin(View view) {
        authorize(new QQ(mContext));
    }


    /**
     * Resetting accountTypeId and openId first stops a failed or cancelled attempt from keeping
     * values from an earlier platform. Removing an existing authorization makes showUser ask the
     * user again. Results come back through onComplete, onError and onCancel on this holder.
     */
    private void authorize(Platform plat) {
        accountTypeId = 0;
        openId = null;
        if (plat.isValid()) {
            plat.removeAccount();
        }
        plat.setPlatformActionListener(this);
        plat.showUser(null);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

        AppUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                dialog.show();
            }
        });

        if (platform != null) {
            PlatformDb db = platform.getDb();
            // The platform user id becomes openId and is passed to biz first, followed by the
            // platform token.
            final String accesstoken = db.getUserId();
            final String opengid = db.getToken();
            db.getUserName();
            db.getUserIcon();
            // 第三方登录
            if (QQ.NAME.equals(platform.getName())) {
                accountTypeId = 1;
                openId = accesstoken;
                AppUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        biz.qqLogin(accesstoken, opengid);
                    }
                });
            } else if (Wechat.NAME.equals(platform.getName())) {
                accountTypeId = 2;
                openId = accesstoken;
                AppUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        biz.wxLogin(accesstoken, opengid);
                    }
                });
            }
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        throwable.printStackTrace();
        // Clearing the authorization after an error makes the next attempt start from scratch.
        platform.removeAccount();
        TSUtil.show("登录失败");
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // 取消授权之后需要把授权资料清除，下次demo进来的时候就是一个干净的环境了
        platform.removeAccount();
        // Only action code 8 shows the cancel toast; other codes cancel silently.
        if (i == 8) {
            TSUtil.show("授权取消");
        }
    }

    /**
     * onBefore and onAfter show and dismiss the dialog created in setViewDatas, which onComplete
     * also shows.
     */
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

    private void startTimer() {
        // Counts 60000 ms in 1000 ms ticks, and the label shows whole seconds left: with 59500 ms
        // remaining, integer division gives "已发送(59s)".
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mBtnCode.setEnabled(false);
                mBtnCode.setBackgroundResource(R.drawable.circle_btn_d8);
                mBtnCode.setText("已发送(" + millisUntilFinished / 1000 + "s)");
                mBtnCode.setTextColor(AppUtils.getColor(R.color.c9c));
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the button is restored as "重新获取" and the phone field is
                // unlocked, so a new number can be entered.
                mBtnCode.setEnabled(true);
                mBtnCode.setBackgroundResource(R.drawable.circle_btn_red_3d5a);
                mBtnCode.setText("重新获取");
                mEtPhone.setEnabled(true);
                mBtnCode.setTextColor(AppUtils.getColor(R.color.white));
            }
        };
        mTimer.start();
    }

    @Override
    public void onFailed(String msg) {
        TSUtil.show(msg);
    }

    @Override
    public void loginSucceed(LoginResponse bean) {
        // An empty mobile, or one that trims to "未绑定", opens BundPhoneAct with state 0 plus the
        // stored accountTypeId and openId. After code login these still hold whatever the last
        // authorize or onComplete left, or 0 and null if neither ran.
        String mobile = bean.data.userInfo.mobile;
        Users userInfo = bean.data.userInfo;
        if (StringUtils.isEmpty(mobile) || "未绑定".equals(mobile.trim())) {
            Intent intent = new Intent(mContext, BundPhoneAct.class);
            intent.putExtra("state", 0);
            intent.putExtra("accountTypeId", accountTypeId);
            intent.putExtra("openId", openId);
            mContext.startActivity(intent);
        } else {
            // The referral page opens only when isReferralPageShow is "1". Any exception here is
            // printed and swallowed, so finish still runs.
            try {
                String state = userInfo.isReferralPageShow;
                if ("1".equals(state)) {
                    OPUtil.startActivity(WriteReferralCodeAct.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
        }

    }

    /**
     * Closes the hosting screen; mContext must be an Activity.
     */
    private void finish() {
        ((Activity) mContext).finish();
    }

    /**
     * Cancels a running countdown so its ticks stop updating the views, and unregisters the SMS
     * handler. The null checks make repeated calls harmless.
     */
    public void unBund() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (smsUtils != null) {
            smsUtils.unregisterEventHandler();
            smsUtils = null;
        }
    }
}
