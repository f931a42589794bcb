/*
 * Sign-up screen that takes a phone number, an SMS verification code and an invitation code, which
 * can be typed or filled from a QR scan. Text watchers keep the code-request and register buttons
 * enabled only when their inputs allow it. getCode asks SMSUtils for a code and starts a 60-second
 * lockout, and register validates the fields before passing them to LoginBiz.invoLogin. Through
 * the ILoginView callbacks it shows and hides the dialog, toasts failures, and on success posts
 * itself on EventBus so LoginActivity closes.
 */
package cn.miritra.user.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.adapter.TextWatcherAdapter;
import cn.miritra.user.bean.LoginResponse;
import cn.miritra.user.biz.LoginBiz;
import cn.miritra.user.presenter.ILoginView;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.utils.SMSUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.ClearEditText;
import cn.miritra.user.view.loading.PagerState;

import com.app.zxing.MipcaActivityCapture;

import de.greenrobot.event.EventBus;

/**
 * 邀请码注册
 */
public class InvoRegiesterAct extends TilteActivity implements ILoginView {

    @Bind(R.id.m_et_phone)
    ClearEditText mEtPhone;
    @Bind(R.id.m_et_code)
    ClearEditText mEtCode;
    @Bind(R.id.m_et_invo_code)
    ClearEditText mEtInvoCode;
    @Bind(R.id.m_btn_regiester)
    Button mBtnRegiester;
    private boolean isSee;
    private LoginBiz biz;
    private CountDownTimer mTimer;
    private Button mBtnCodeR;
    private SMSUtils smsUtils;

    @Override
    protected void onCreateBefore() {
        biz = new LoginBiz(this);
        // smsUtils is released in onDestroy through unregisterEventHandler.
        smsUtils = new SMSUtils(this);
    }

    @Override
    public PagerState doOnLoadData() {
        // Nothing is fetched, so the page reports success at once.
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View mView = AppUtils.inflate(R.layout.act_invo_regiester);
        ButterKnife.bind(this, mView);
        // The code button has no @Bind field, so it is found by hand; the binder only attaches
        // getCode to it.
        mBtnCodeR = (Button) mView.findViewById(R.id.m_btn_code_r);
        // The scan icon has no binding, so its click listener is set here.
        getView(mView, R.id.m_iv_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scan();
            }
        });
        // The watchers use the bound fields, so they are added only after ButterKnife.bind.
        setViewDatas();
        return mView;
    }

    /**
     * 跳转到二维码
     */
    protected void scan() {
        Intent intent = new Intent();
        intent.setClass(this, MipcaActivityCapture.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, a scanner already in the task is brought forward with the
        // activities above it cleared, instead of a new one being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
    }

    /**
     * This request code lets onActivityResult recognise the scanner's reply.
     */
    private static final int SCANNIN_GREQUEST_CODE = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SCANNIN_GREQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        try {
                            // The scanner returns its text under the "result" extra; if getExtras
                            // is null, the catch below absorbs the exception and the field is left
                            // unchanged.
                            String result = data.getExtras().getString("result");
                            // When the scanned text is a path or URL, only the part after the last
                            // slash is kept: "a/b/XYZ123" gives "XYZ123". Text with no slash is
                            // used whole.
                            if (result != null && result.contains("/")) {
                                result = result.substring(result.lastIndexOf("/") + 1);
                            }
                            setText(mEtInvoCode, result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    private void setViewDatas() {
        mEtPhone.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                super.onTextChanged(s, start, before, count);
                String phone = s.toString().trim();
                // The button is first reset to the grey disabled look and turns red and clickable
                // only at exactly 11 trimmed characters. For example, 10 characters keep it grey
                // and 11 enable it; no digit check happens here.
                mBtnCodeR.setEnabled(false);
                mBtnCodeR.setTextColor(AppUtils.getColor(R.color.c9c));
                mBtnCodeR.setBackgroundResource(R.drawable.circle_btn_d8);
                if (phone.length() == 11) {
                    mBtnCodeR.setTextColor(AppUtils.getColor(R.color.white));
                    mBtnCodeR.setEnabled(true);
                    mBtnCodeR.setBackgroundResource(R.drawable.circle_btn_red_3d5a);
                }
                // Every phone edit also recomputes the register button.
                setBtnEnable();
            }
        });
        // Only the phone and code fields have watchers, so editing the invitation code never
        // changes the register button.
        mEtCode.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                setBtnEnable();
            }
        });

    }

    /**
     * Same reset-then-enable pattern: register turns red only when both the phone and the
     * verification code are non-empty after trimming. The invitation code is checked only on
     * click.
     */
    private void setBtnEnable() {
        mBtnRegiester.setEnabled(false);
        mBtnRegiester.setBackgroundResource(R.drawable.circle_btn_d8);
        String code = mEtCode.getText().toString().trim();
        String phone = mEtPhone.getText().toString().trim();
        if (!StringUtils.isEmpty(code) && !StringUtils.isEmpty(phone)) {
            mBtnRegiester.setEnabled(true);
            mBtnRegiester.setBackgroundResource(R.drawable.circle_btn_red_3d5a);
        }
    }

    @OnClick(R.id.m_btn_regiester)
    public void register(View view) {
        KeyBoardUtils.hideInputMethod(mContext);
        // Checks run in the order phone format, code, invitation code. The first failure shows a
        // toast and moves focus to that field, and LoginBiz.invoLogin gets the trimmed values only
        // when all checks pass.
        String phone = mEtPhone.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        String invoCode = mEtInvoCode.getText().toString().trim();
        // 验证手机号
        if (!StringUtils.checkPhone(phone)) {
            TSUtil.show("手机号码格式不正确");
            mEtPhone.requestFocus();
        }
        // 验证码
        else if (code.length() == 0) {
            TSUtil.show("验证码不能为空");
            mEtCode.requestFocus();
        }// 邀请码
        else if (StringUtils.isEmpty(invoCode)) {
            TSUtil.show("邀请码不能为空");
            mEtInvoCode.requestFocus();
        } else {
            biz.invoLogin(phone, code, invoCode);
        }
    }

    @OnClick(R.id.m_btn_code_r)
    public void getCode(View view) {
        // A valid phone sends the SMS request, starts the countdown and locks the phone field, so
        // the code goes to the number still shown; the timer's onFinish unlocks it.
        String phone = mEtPhone.getText().toString().trim();
        // 验证手机号
        if (!StringUtils.checkPhone(phone)) {
            TSUtil.show("手机号码格式不正确");
            mEtPhone.requestFocus();
        } else {
            // 获取验证码
            smsUtils.getVerificationCode(phone);
            startTimer();
            // 禁止编辑
            mEtPhone.setClearIconVisible(false);
            mEtPhone.setEnabled(false);
        }

    }

    @Override
    protected String setActTitle() {
        return "注册";
    }

    @Override
    public void loginSucceed(LoginResponse bean) {
        // 通知登录成功
        EventBus.getDefault().post(this);
        // This activity instance is posted first, which LoginActivity's
        // onEventMainThread(InvoRegiesterAct) uses to close itself. A plain "change" string
        // follows for String subscribers, and then this screen finishes.
        EventBus.getDefault().post("change");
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
    public void onSussued() {

    }

    private void startTimer() {
        // 60000 ms in 1000 ms steps: the label counts down from about 60s to 1s, and each tick
        // re-applies the disabled grey look.
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mBtnCodeR.setEnabled(false);
                mBtnCodeR.setTextColor(AppUtils.getColor(R.color.c9c));
                mBtnCodeR.setBackgroundResource(R.drawable.circle_btn_d8);
                mBtnCodeR.setText("已发送(" + millisUntilFinished / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                // Re-enables both the button, now labelled for a retry, and the phone field that
                // getCode disabled.
                mBtnCodeR.setEnabled(true);
                mBtnCodeR.setBackgroundResource(R.drawable.circle_btn_red_3d5a);
                mBtnCodeR.setText("重新获取");
                mEtPhone.setEnabled(true);
                mBtnCodeR.setTextColor(AppUtils.getColor(R.color.white));
            }
        };
        // mTimer keeps the running timer so onDestroy can cancel it before its ticks reach views
        // being torn down.
        mTimer.start();
    }

    @Override
    public void onFailed(String msg) {
        TSUtil.show(msg);
    }

    @Override
    protected void onDestroy() {
        // The timer and SMS handler are released before ButterKnife.unbind clears the fields, so
        // no late callback reaches a cleared view.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (smsUtils != null) {
            smsUtils.unregisterEventHandler();
            smsUtils = null;
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
