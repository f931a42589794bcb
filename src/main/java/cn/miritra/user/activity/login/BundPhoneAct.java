/*
 * Screen that binds a phone number to the account in one of three modes read from the launching
 * intent: first binding after a third-party login (UNBUND), binding a new phone (BUND), or
 * verifying the current phone before changing it (CHANGE_BUND). onCreateBefore reads the mode,
 * openId and accountTypeId and creates the SMS helper and BundPhoneBiz, and initSucceedView then
 * builds views whose labels and enabled state depend on that mode. getCode has SMSUtils send a
 * code and starts a 60 second countdown; bund validates the input and hands it to BundPhoneBiz,
 * whose results come back through the IBundPhoneView callbacks. In UNBUND mode, leaving without
 * binding clears the login flag and deletes the account for openId.
 */
package cn.miritra.user.activity.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.application.Keys;
import cn.miritra.user.application.Users;
import cn.miritra.user.biz.BundPhoneBiz;
import cn.miritra.user.lisenter.TextWatcherAdapter;
import cn.miritra.user.presenter.IBundPhoneView;
import cn.miritra.user.utils.LoginCacheUtils;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.SMSUtils;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.ClearEditText;
import cn.miritra.user.view.loading.PagerState;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;

import de.greenrobot.event.EventBus;

/**
 * 绑定手机
 */
public class BundPhoneAct extends TitleActivity implements IBundPhoneView {
    /**
     * Mode values carried in the "state" intent extra; they are also passed to BundPhoneBiz as the
     * bind type and compared against bundType in onBundSucceed.
     */
    public static final int UNBUND = 0;//未绑定
    public static final int BUND = 1;//绑定新手机
    public static final int CHANGE_BUND = 2;//换绑
    public ClearEditText mEtPhone;
    public ClearEditText mEtCode;
    public Button mBtnCode;
    public TextView mTvMsg;
    public Button mBtnBund;
    public CountDownTimer mTimer;
    /**
     * Stored user read once in setViewDatas; in CHANGE_BUND mode its loginName fills the phone
     * field and receives the SMS, and its mobile is what bund submits.
     */
    public Users user;
    /**
     * Current mode, which stays UNBUND when the intent has no "state" extra.
     */
    public int state = UNBUND;
    public BundPhoneBiz biz;
    /**
     * Taken from the intent; delAccount skips the deletion when openId is empty.
     */
    public String openId;
    public int accountTypeId;
    public View mLLBottom;
    /**
     * Last phone submitted by bund; in CHANGE_BUND mode it holds the stored mobile, not the field
     * text.
     */
    public String phone;
    public SMSUtils smsUtils;

    @Override
    public void onCreateBefore() {
        smsUtils = new SMSUtils(this);
        // Read here, before any view exists, because setViewDatas and setActTitle both branch on
        // state.
        state = getIntent().getIntExtra("state", UNBUND);
        accountTypeId = getIntent().getIntExtra("accountTypeId", 0);
        openId = getIntent().getStringExtra("openId");

        biz = new BundPhoneBiz(this);
    }

    @Override
    public PagerState doOnLoadData() {
        // Nothing is loaded remotely, so the page goes straight to its succeeded view.
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        View view = UIUtils.inflate(R.layout.act_bund_phone);
        setViewDatas(view);
        return view;
    }

    private void setViewDatas(View view) {
        mEtPhone = (ClearEditText) view.findViewById(R.id.m_et_phone);
        mEtCode = (ClearEditText) view.findViewById(R.id.m_et_code);
        mBtnCode = (Button) view.findViewById(R.id.m_btn_code);
        mTvMsg = (TextView) view.findViewById(R.id.m_tv_msg);
        mBtnBund = (Button) view.findViewById(R.id.m_btn_bund);
        mLLBottom = view.findViewById(R.id.m_ll_bottom);

        mBtnCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCode();
            }
        });
        mBtnBund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bund();
            }
        });

        // Reading the user before the switch lets CHANGE_BUND prefill and lock the phone field.
        user = SPUtils.getUserInfo();
        switch (state) {
            case UNBUND:
                mLLBottom.setVisibility(View.VISIBLE);
                mBtnBund.setText("绑定手机");
                break;
            case BUND:
                mBtnBund.setText("确认");
                break;
            case CHANGE_BUND:
                mTvMsg.setVisibility(View.VISIBLE);
                mBtnBund.setText("验证完绑定新手机");
                // The phone watcher is attached further down, so this setText does not fire it;
                // that is why the code button is enabled here by hand.
                if (user != null && !StringUtils.isEmpty(user.loginName)) {
                    setText(mEtPhone, StringUtils.getMoblie(user.loginName));
                    mEtPhone.setEnabled(false);
                    mEtPhone.setClearIconVisible(false);
                    if (user.loginName.length() > 0) {
                        mBtnCode.setEnabled(true);
                        mBtnCode.setBackgroundResource(R.drawable.bg_login_red_r05);
                        mBtnCode.setTextColor(UIUtils.getColor(R.color.white));
                    }
                }
                break;
        }

        // The code field gets MyTextChanged and the phone field its own watcher below; both end in
        // setBtnEnable, so the bind button follows both fields.
        MyTextChanged mTextWatcher = new MyTextChanged();


        mEtPhone.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Each change first resets the code button to disabled grey, then re-enables it
                // for any non-empty text; the real format check happens later in getCode.
                String phone = s.toString().trim();
                mBtnCode.setEnabled(false);
                mBtnCode.setTextColor(UIUtils.getColor(R.color.c9c));
                mBtnCode.setBackgroundResource(R.drawable.bg_c_d8_c_d8_5r);
                if (phone.length() > 0) {
                    mBtnCode.setEnabled(true);
                    mBtnCode.setBackgroundResource(R.drawable.bg_login_red_r05);
                    mBtnCode.setTextColor(UIUtils.getColor(R.color.white));
                }
                setBtnEnable();
            }
        });

        mEtCode.addTextChangedListener(mTextWatcher);

        mTitleView.setLeft01ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Backing out of a first binding logs the user out and removes the half-created
                // account, just as onBackPressed does.
                if (state == UNBUND) {
                    SPUtils.putBoolean(Keys.IS_LOGIN, false);
                    delAccount();
                }
                finish();
            }
        });
    }

    /**
     * Enables the bind button only when the trimmed phone and code are both non-empty; for
     * example, a code of "  " trims to empty and keeps it disabled.
     */
    private void setBtnEnable() {
        String code = mEtCode.getText().toString().trim();
        String phone = mEtPhone.getText().toString().trim();
        if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(code)) {
            mBtnBund.setEnabled(false);
            mBtnBund.setTextColor(UIUtils.getColor(R.color.c_red_fc7c));
            mBtnBund.setBackgroundResource(R.drawable.bg_login_eb5858_r05);
        } else {
            mBtnBund.setEnabled(true);
            mBtnBund.setTextColor(UIUtils.getColor(R.color.white));
            mBtnBund.setBackgroundResource(R.drawable.bg_login_red_r05);
        }
    }

    /**
     * Validates the input and then dispatches by mode. Only the non-CHANGE_BUND modes run
     * checkMobile on the typed number; CHANGE_BUND swaps in user.mobile in place of the field
     * text.
     */
    private void bund() {
        phone = mEtPhone.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();

        if (StringUtils.isEmpty(phone)) {
            TSUtil.show("手机号不能为空");
            // Re-enables the field, because getCode may have locked it for the countdown.
            mEtPhone.setEnabled(true);
            mEtPhone.requestFocus();
            return;
        }
        if (state != CHANGE_BUND) {
            if (!StringUtils.checkMobile(phone)) {
                TSUtil.show("手机号格式不正确");
                mEtPhone.setEnabled(true);
                mEtPhone.requestFocus();
                return;
            }
        } else {
            if (user != null) {
                phone = user.mobile;
            }
        }
        if (StringUtils.isEmpty(code)) {
            TSUtil.show("验证码不能为空");
            mEtCode.requestFocus();
            return;
        }
        switch (state) {
            case UNBUND:
                biz.mdfBundPhone(UNBUND, phone, code, accountTypeId, openId);
                break;
            case BUND:
                biz.mdfBundPhone(BUND, phone, code, accountTypeId, openId);
                break;
            case CHANGE_BUND:
                // Without a stored mobile, no request is sent and the tap has no effect.
                if (user != null && !StringUtils.isEmpty(user.mobile)) {
                    biz.mdfBundPhone(CHANGE_BUND, phone, code, accountTypeId, openId);
                }
                break;
        }
    }

    @Override
    public String setActTitle() {
        // UNBUND, and any unknown mode, keep this default title.
        String title = "绑定手机";
        switch (state) {
            case BUND:
                title = "绑定新手机";
                break;
            case CHANGE_BUND:
                title = "换绑手机";
                break;
        }
        return title;
    }

    @Override
    public void onBundSucceed(int bundType, String mobile) {
        // The two binding modes save the new mobile and close. CHANGE_BUND has only verified the
        // old phone, so it opens a new instance in BUND mode without openId or accountTypeId,
        // which then default to null and 0. The screen finishes in every case.
        switch (bundType) {
            case UNBUND:
                updateUserInfo(bundType, mobile);
                TSUtil.show("绑定手机成功");
                break;
            case BUND:
                updateUserInfo(bundType, mobile);
                TSUtil.show("换绑手机成功");
                break;
            case CHANGE_BUND:
                Intent mIntent = new Intent(BundPhoneAct.this, BundPhoneAct.class);
                mIntent.putExtra("state", BUND);
                startActivity(mIntent);
                break;
        }
        finish();
    }

    /**
     * Writes the mobile into the stored user, saves it, and posts this activity instance as an
     * EventBus event; nothing happens when no user is stored.
     */
    private void updateUserInfo(int bundType, String mobile) {
        Users sUser = SPUtils.getUserInfo();
        if (sUser != null) {
            sUser.mobile = mobile;
            SPUtils.changeUserInfo(sUser);
            EventBus.getDefault().post(BundPhoneAct.this);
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
    public void onFailed(String msg) {
        TSUtil.show(msg);
    }

    @Override
    public void onSussued() {

    }

    @Override
    public void onCommitBundSucceed(String mobile) {
        // Saves the mobile. For a first binding it then opens WriteReferralCodeAct when the stored
        // user's isReferralPageShow is "1". LoginCacheUtils.cache runs before the screen closes.
        updateUserInfo(state, mobile);
        Users userInfo = SPUtils.getUserInfo();
        if (state == UNBUND && ("1".equals(userInfo.isReferralPageShow))) {
            OPUtil.startActivity(WriteReferralCodeAct.class);
        }
        LoginCacheUtils.cache();
        finish();
    }

    @Override
    public void onBundFailed(String msg) {
        // Only a first binding reacts here. The first dialog button abandons the new account and
        // goes to LoginActivity; the second clears both fields so another phone can be tried.
        // Failures in other modes are ignored.
        if (state == UNBUND) {
            final MaterialDialog dialog = new MaterialDialog(this);
            dialog.isTitleShow(false).content(msg).btnText("去登录", "换手机")
                    .show();
            dialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    SPUtils.putBoolean(Keys.IS_LOGIN, false);
                    delAccount();
                    OPUtil.startActivity(LoginActivity.class);
                    dialog.dismiss();
                    EventBus.getDefault().post(BundPhoneAct.this);
                    BundPhoneAct.this.finish();
                }
            }, new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    mEtPhone.setText("");
                    mEtCode.setText("");
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * The deletion needs the openId from the intent; without one the call is skipped.
     */
    private void delAccount() {
        if (StringUtils.isEmpty(openId)) {
            return;
        }
        biz.delAccount(openId, accountTypeId);
    }

    @Override
    public void onBackPressed() {
        if (state == UNBUND) {
            SPUtils.putBoolean(Keys.IS_LOGIN, false);
            delAccount();
        }
        super.onBackPressed();
    }

    /**
     * In CHANGE_BUND the SMS goes to user.loginName, not the field text. Once checkPhone passes,
     * the phone field is locked, and startTimer's onFinish unlocks it after 60 s.
     */
    private void getCode() {
        String phone = mEtPhone.getText().toString().trim();
        if (state == CHANGE_BUND) {
            if (user != null) {
                phone = user.loginName;
            }
        }
        if (!StringUtils.checkPhone(phone)) {
            TSUtil.show("手机号码格式不正确");
            mEtPhone.setEnabled(true);
            mEtPhone.requestFocus();
            return;
        }
        smsUtils.getVerificationCode(phone);
        mEtPhone.setClearIconVisible(false);
        mEtPhone.setEnabled(false);
        startTimer();
    }

    private void startTimer() {
        // Runs for 60 000 ms in 1 000 ms ticks, and the label shows whole seconds left; for
        // example, 42 300 ms shows "(42s)".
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

    /**
     * Watcher for the code field; its private constructor means only this activity creates it.
     */
    public class MyTextChanged extends TextWatcherAdapter{

        private MyTextChanged() {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            setBtnEnable();
        }
    }


    /**
     * Cancels the countdown so its callbacks stop touching views after destruction, and
     * unregisters the SMS event handler.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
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
