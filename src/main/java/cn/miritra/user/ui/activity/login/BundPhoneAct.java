/*
 * Binds, confirms or changes the account's phone number by SMS code, in the mode given by the
 * "state" extra: UNBUND, BUND or CHANGE_BUND. The user requests a code through SMSUtils, which
 * starts a 60-second resend countdown, then submits phone and code to BundPhoneBiz, which answers
 * through the IBundPhoneView callbacks. On success the stored Users record gets the new mobile and
 * the change is posted on EventBus. Changing a number takes two screens, because a successful
 * CHANGE_BUND opens this activity again in BUND mode. In UNBUND mode, leaving without binding
 * clears IS_LOGIN and asks for deletion of the third-party account named by openId.
 */
package cn.miritra.user.ui.activity.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.adapter.TextWatcherAdapter;
import cn.miritra.user.biz.BundPhoneBiz;
import cn.miritra.user.cons.Users;
import cn.miritra.user.presenter.IBundPhoneView;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.LoginCacheUtils;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.SMSUtils;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.ClearEditText;
import cn.miritra.user.view.loading.PagerState;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;

import de.greenrobot.event.EventBus;

public class BundPhoneAct extends TilteActivity implements IBundPhoneView {
    ClearEditText mEtPhone;
    ClearEditText mEtCode;
    Button mBtnCode;
    Button mBtnBund;
    private CountDownTimer mTimer;
    private SMSUtils smsUtils;
    public static final int UNBUND = 0;// 绑定  state==0
    public static final int BUND = 1;// 绑定新手机  state==1
    public static final int CHANGE_BUND = 2;// 更换绑定手机 state==2
    /**
     * Mode read from the "state" extra, defaulting to UNBUND. It picks the title, the button text,
     * the validation and the request that is sent.
     */
    private int state = UNBUND;
    private int accountTypeId;
    /**
     * Third-party account identifiers taken from the launching Intent; delAccount does nothing
     * when openId is empty.
     */
    private String openId;
    private BundPhoneBiz biz;
    private Users user;
    TextView mTvMsg;
    private String phone;
    View mLLBottom;

    @Override
    protected void onCreateBefore() {
        smsUtils = new SMSUtils(this);
        // Read in onCreateBefore because setActTitle and setViewDatas both branch on state.
        state = getIntent().getIntExtra("state", UNBUND);
        accountTypeId = getIntent().getIntExtra("accountTypeId", 0);
        openId = getIntent().getStringExtra("openId");
        biz = new BundPhoneBiz(this);
    }

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View mView = AppUtils.inflate(R.layout.act_bund_phone);
        setViewDatas(mView);
        return mView;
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
            public void onClick(View v) {
                getCode();
            }
        });
        mBtnBund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bund();
            }
        });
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
                // The current number is shown through StringUtils.getMoblie and the field is
                // locked, so its text is not the stored number. getCode and bund read user.mobile
                // instead of this text.
                mTvMsg.setVisibility(View.VISIBLE);
                mBtnBund.setText("验证完绑定新手机");
                if (user != null) {
                    if (!StringUtils.isEmpty(user.mobile)) {
                        setText(mEtPhone, StringUtils.getMoblie(user.mobile));
                        mEtPhone.setEnabled(false);
                        mEtPhone.setClearIconVisible(false);
                    }
                }
                break;
        }
        // The watcher is attached after the CHANGE_BUND prefill, so that setText does not
        // re-evaluate the button; the first edit to either field does.
        MyTextChanged adapter = new MyTextChanged();
        mEtPhone.addTextChangedListener(adapter);
        mEtCode.addTextChangedListener(adapter);
        mTitleView.setLeft01ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In UNBUND mode, leaving through the title button clears IS_LOGIN and removes the
                // third-party account, as onBackPressed does.
                if (state == UNBUND) {
                    SPUtils.putBoolean("IS_LOGIN", false);
                    delAccount();
                }
                finish();
            }
        });
    }

    private class MyTextChanged extends TextWatcherAdapter {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            setBtnEnable();
        }
    }

    private void setBtnEnable() {
        // The button stays disabled and grey unless both trimmed fields are non-empty.
        mBtnBund.setEnabled(false);
        mBtnBund.setBackgroundResource(R.drawable.circle_btn_d8);
        String code = mEtCode.getText().toString().trim();
        String phone = mEtPhone.getText().toString().trim();
        if (!StringUtils.isEmpty(code) && !StringUtils.isEmpty(phone)) {
            mBtnBund.setEnabled(true);
            mBtnBund.setBackgroundResource(R.drawable.circle_btn_yellow_7d20);
        }
    }

    private void bund() {
        phone = mEtPhone.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            TSUtil.show("手机号不能为空");
            mEtPhone.setEnabled(true);
            mEtPhone.requestFocus();
        } else {
            if (state != CHANGE_BUND) {// 更换绑定手机，直接取用户信息
                // Only UNBUND and BUND check the typed number with checkMobile; CHANGE_BUND uses
                // the stored number as it is.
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
            } else {
                switch (state) {
                    case UNBUND:
                        biz.mdfBundPhone(UNBUND, phone, code, accountTypeId, openId);
                        break;
                    case BUND:
                        biz.mdfBundPhone(BUND, phone, code, accountTypeId, openId);
                        break;
                    case CHANGE_BUND:
                        // In CHANGE_BUND no request is sent and no message is shown when the
                        // stored user has no mobile.
                        if (user != null) {
                            if (!StringUtils.isEmpty(user.mobile)) {
                                biz.mdfBundPhone(CHANGE_BUND, phone, code, accountTypeId, openId);
                            }
                        }
                        break;
                }
            }
        }

    }

    @Override
    protected String setActTitle() {
        String title = "绑定手机";
        switch (state) {
            case UNBUND:
                title = "绑定手机";
                break;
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
    public void onBundSucceed(int state, String phone) {
        switch (state) {
            case UNBUND:
                updateUserInfo(state, phone);
                TSUtil.show("绑定手机成功");
                break;
            case BUND:
                updateUserInfo(state, phone);
                TSUtil.show("换绑手机成功");
                break;
            case CHANGE_BUND:
                Intent intent = new Intent(this, BundPhoneAct.class);
                intent.putExtra("state", BUND);
                startActivity(intent);
                break;
        }
        finish();
    }

    private void updateUserInfo(int state, String phone) {
        // Rereads the stored Users so the latest record is changed, writes only mobile, and posts
        // this activity on EventBus so subscribers can refresh. Nothing happens when no user is
        // stored.
        Users user = SPUtils.getUserInfo();
        if (user != null) {
            user.mobile = phone;
            SPUtils.changeUserInfo(user);
            EventBus.getDefault().post(this);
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
    public void onCommitBundSucceed(String phone) {
        // Uses the field state. After an UNBUND binding, the referral-code screen opens when the
        // stored user has isReferralPageShow "1"; the login cache is then updated and the screen
        // closes.
        updateUserInfo(state, phone);
        Users user = SPUtils.getUserInfo();
        if (state == UNBUND) {
            if (user != null && "1".equals(user.isReferralPageShow)) {
                OPUtil.startActivity(WriteReferralCodeAct.class);
            }
        }
        LoginCacheUtils.cache();
        finish();
    }


    private void getCode() {
        String phone = mEtPhone.getText().toString().trim();
        // As in bund, CHANGE_BUND sends the code to the stored number rather than the masked text.
        if (state == CHANGE_BUND) {
            if (user != null) {
                phone = user.mobile;
            }
        }
        if (!StringUtils.checkPhone(phone)) {
            TSUtil.show("手机号码格式不正确");
            mEtPhone.requestFocus();
        } else {
            smsUtils.getVerificationCode(phone);
            // Locking the phone field keeps the code tied to the number it was sent to; onFinish
            // unlocks it when the countdown ends.
            mEtPhone.setClearIconVisible(false);
            mEtPhone.setEnabled(false);
            startTimer();
        }
    }


    private void startTimer() {
        // Ticks once a second for 60 seconds; a tick with millisUntilFinished 42000 shows
        // "已发送(42s)".
        mTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mBtnCode.setEnabled(false);
                mBtnCode.setBackgroundResource(R.drawable.circle_btn_d8);
                mBtnCode.setText("已发送(" + millisUntilFinished / 1000 + "s)");
                mBtnCode.setTextColor(AppUtils.getColor(R.color.c9c));
            }

            @Override
            public void onFinish() {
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
    public void onBundFailed(String msg) {
        // Only UNBUND shows a dialog; in the other modes this callback shows nothing.
        if (state == UNBUND) {
            final MaterialDialog dialog = new MaterialDialog(this);
            dialog.isTitleShow(false)
                    .content(msg)
                    .btnText("去登录", "换手机")
                    .show();
            dialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    // The first button, "去登录", gives up the third-party login. It clears IS_LOGIN,
                    // deletes the account, opens password login, posts this activity on EventBus
                    // and closes this screen.
                    SPUtils.putBoolean("IS_LOGIN", false);
                    delAccount();
                    OPUtil.startActivity(LoginPwdAct.class);
                    dialog.dismiss();
                    EventBus.getDefault().post(BundPhoneAct.this);
                    finish();
                }
            }, new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    // The second button, "换手机", clears both fields so another number can be
                    // entered; through the watcher this also disables the bind button.
                    mEtPhone.setText("");
                    mEtCode.setText("");
                    dialog.dismiss();
                }
            });
        }
    }

    private void delAccount() {
        if (!StringUtils.isEmpty(openId)) {
            biz.delAccount(openId, accountTypeId);
        }
    }

    @Override
    public void onFailed(String msg) {
        TSUtil.show(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops onTick and onFinish from touching the views of a destroyed
        // screen; the SMS event handler is unregistered in the same way.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (smsUtils != null) {
            smsUtils.unregisterEventHandler();
            smsUtils = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Same cleanup as the title's back button, so the system back key also undoes an
        // unfinished UNBUND login.
        if (state == UNBUND) {
            SPUtils.putBoolean("IS_LOGIN", false);
            delAccount();
        }
        super.onBackPressed();
    }
}
