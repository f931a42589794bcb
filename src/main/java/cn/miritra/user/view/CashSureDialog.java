/*
 * Sends an SMS verification code to the logged-in user's number and collects that code to confirm
 * a withdrawal. showDia shows the dialog, which builds its views in onCreate, then requests a code
 * at once. Each request also runs a 60-second countdown that locks the resend button. On confirm,
 * the entered code is checked locally and handed to the WithdrawActivity that opened the dialog.
 * The context must be an Activity, and a WithdrawActivity for confirming, because both paths cast
 * it.
 */
package cn.miritra.user.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.activity.money.WithdrawActivity;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.utils.SMSUtils;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;

public class CashSureDialog extends Dialog implements
        View.OnClickListener {
    public Context mContext;
    public Button btnOk;
    public Button btnCancel;
    public EditText result;
    public Button btnCode;
    public TextView tvTitle;
    public CountDownTimer mTimer;

    public CashSureDialog(Context mContext) {
        super(mContext, R.style.CancleDialogTheme);
        this.mContext = mContext;
        // Created in the constructor so it exists before any code request.
        smsUtils = new SMSUtils();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cash_sure_dia);
        result = (EditText) findViewById(R.id.btn_et);
        btnOk = (Button) findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(this);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(this);

        btnCode = (Button) findViewById(R.id.btn_getCode);
        btnCode.setOnClickListener(this);

        tvTitle = (TextView) findViewById(R.id.tvTitle);
        // An empty title keeps the text from the layout; subclasses can override setContentTitle
        // to replace it.
        if (!StringUtils.isEmpty(setContentTitle())) {
            tvTitle.setText(setContentTitle());
        }
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Hides the soft keyboard on every dismissal, including cancel.
                KeyBoardUtils.closeKeybord((Activity) mContext);
            }
        });
    }

    /**
     * Order matters: show() triggers onCreate on first use, and that assigns result and btnCode
     * before they are used here.
     */
    public void showDia() {
        show();
        result.requestFocus();
        getCode();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                sure();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_getCode:
                getCode();
                break;
        }
    }

    /**
     * Rejects an empty code or one shorter than 4 characters with a toast and puts focus back on
     * the field; only a code that passes both checks reaches commit.
     */
    private void sure() {
        String code = result.getText().toString().trim();
        if (StringUtils.isEmpty(code)) {
            TSUtil.show( "请先获取验证码");
            result.requestFocus();
            return;
        }
        if (code.length() < 4) {
            TSUtil.show( "请填写正确的验证码");
            result.requestFocus();
            return;
        }
        ((WithdrawActivity) mContext).commit(code);
        dismiss();
    }

    public String setContentTitle() {
        return "";
    }

    public final SMSUtils smsUtils;

    private void getCode() {
        KeyBoardUtils.closeKeybord((Activity) mContext);
        String phone = SPUtils.getUserInfo().loginName;
        smsUtils.getVerificationCode(phone);
        startTimer();

    }

    /**
     * Cancels any running countdown first so two timers never update the button. The timer ticks
     * each second for 60 seconds, so with 42000 ms left the button shows 42; onFinish restores the
     * enabled style.
     */
    private void startTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long l) {
                btnCode.setEnabled(false);
                btnCode.setTextColor(mContext.getResources().getColor(R.color.c99));
                btnCode.setBackgroundResource(R.drawable.bg_d9_d9_5r);
                btnCode.setText("重新获取(" + l / 1000 + ")");
            }

            @Override
            public void onFinish() {
                btnCode.setEnabled(true);
                btnCode.setTextColor(mContext.getResources().getColor(R.color.white));
                btnCode.setBackgroundResource(R.drawable.bg_login_red_r05);
                btnCode.setText("重新获取");
            }
        };
        mTimer.start();
    }
}
