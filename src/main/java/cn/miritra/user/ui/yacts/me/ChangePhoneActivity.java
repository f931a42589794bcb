/*
 * First step of changing the bound phone number. The screen is pre-filled with the stored mobile
 * number, getCode validates it and asks the server to text a code, and next posts the number, the
 * code and the request key to the step-one update endpoint. request_key is the state shared by the
 * two requests: it is stamped when a code is requested, cleared when that request fails, and next
 * refuses to continue while it is empty. On success the server's modify token goes to
 * ChangePhoneTwo, and when that screen returns result 1 this one passes result 1 up and closes.
 */
package cn.miritra.user.ui.yacts.me;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.bean.BaseResponse;
import cn.miritra.user.bean.ChangePhoneOne;
import cn.miritra.user.okhttp.BeanCallback;
import cn.miritra.user.okhttp.OkUtils;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.utils.JsonCyUtils;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.utils.MD5;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.ClearEditText;
import cn.miritra.user.view.loading.PagerState;

import okhttp3.Call;

public class ChangePhoneActivity extends TilteActivity {
    @Bind(R.id.et_old)
    public ClearEditText et_old;
    @Bind(R.id.btn_code)
    public Button btn_code;
    @Bind(R.id.et_code)
    public ClearEditText et_code;
    /**
     * Countdown that keeps the code button disabled between requests; it is cancelled in
     * startTimer, onPause and onDestroy, so at most one runs at a time.
     */
    private CountDownTimer mTimer;
    /**
     * Millisecond timestamp, as text, taken when a code was last requested; it is empty or null
     * when no usable code request exists.
     */
    private String request_key;

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View view = mInflater.inflate(R.layout.activity_change_phone, null);
        // Binding must come before hanleView, because et_old is still null until ButterKnife fills
        // it.
        ButterKnife.bind(this, view);
        hanleView();
        return view;
    }

    @Override
    protected String setActTitle() {
        return "验证手机";
    }

    private void hanleView() {
        et_old.setText(SPUtils.getUserInfo().mobile);
        // Puts the cursor after the last digit of the pre-filled number, so the user edits from
        // the end.
        et_old.setSelection(SPUtils.getUserInfo().mobile.length());
    }

    @OnClick(R.id.btn_code)
    public void getCode(View v) {
        String phone = et_old.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            TSUtil.show("手机号码不能为空");
            et_old.requestFocus();
            return;
        }
        if (!StringUtils.checkPhone(phone)) {
            TSUtil.show("手机号不正确");
            et_old.requestFocus();
            return;
        }
        // Focus moves to the code box before the request goes out, so the user can type the code
        // as soon as it arrives.
        et_code.requestFocus();
        NetToCode(phone);
    }

    private void NetToCode(String phone) {
        String codeUrl = "https://api.appservice.example/capi/sms/validate/sendOnModifyPhone/stepOne/" + phone + ".json";
        // A fresh key is stamped before the request is sent, so next already sees a non-empty key
        // while the SMS call is still pending.
        request_key = System.currentTimeMillis() + "";
        OkUtils.post(codeUrl, JsonUtils.getRegisCode(request_key), new BeanCallback<BaseResponse>() {

            @Override
            public void onError(Call request, Exception e) {
                e.printStackTrace();
                // Clearing the key on a failed send makes next show the "get a code first" prompt
                // instead of submitting a code that was never sent.
                request_key = "";
            }

            @Override
            public void onResponse(BaseResponse response) {
                // A bcode of 1 counts as success; any other value shows the server's bmessage and
                // drops the key.
                if (response.head.bcode == 1) {
                    TSUtil.show("验证码已发送到您的手机");
                    startTimer();
                } else {
                    request_key = "";
                    TSUtil.show(response.head.bmessage);
                }
            }
        });

    }

    private void startTimer() {
        // Cancels a countdown still running from an earlier request so two timers never update the
        // button at once.
        if (mTimer != null) {
            mTimer.cancel();
        }
        // Runs for 60 s with a tick each second. The label shows whole seconds left by integer
        // division: for example, 45500 ms left shows 45.
        mTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btn_code.setEnabled(false);
                btn_code.setText("重新获取(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                btn_code.setEnabled(true);
                btn_code.setText("重新获取");
            }
        };
        mTimer.start();
    }

    @OnClick(R.id.btn_login)
    public void next(View v) {
        // The keyboard is closed first so that toasts and the next screen are not covered by it.
        KeyBoardUtils.closeKeybord(this);
        String phone = et_old.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            TSUtil.show("手机号码不能为空");
            et_old.requestFocus();
            return;
        }
        if (!StringUtils.checkPhone(phone)) {
            TSUtil.show("手机号不正确");
            et_old.requestFocus();
            return;
        }
        // Checked before the code text, so a user who typed a code without requesting one is told
        // to request one first.
        if (StringUtils.isEmpty(request_key)) {
            TSUtil.show("请先获取验证码");
            et_code.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(code)) {
            TSUtil.show("验证码不能为空");
            et_code.requestFocus();
            return;
        }
        NetToRegist(phone, code);
    }

    private void NetToRegist(String phone, String code) {
        String registUrl = "https://api.appservice.example/capi/user/update/phone/stepone.json";
        ChangePhoneOne requ = new ChangePhoneOne();
        requ.request_key = request_key;
        requ.validate_code = code;
        requ.mobilePhone = phone;
        // request_token is the hex MD5 of request_key wrapped in fixed prefix and suffix strings,
        // so it changes with every new code request.
        requ.request_token = MD5.getHexMD5("<SALT_PREFIX>" + request_key + "<SALT_SUFFIX>");
        OkUtils.post(registUrl, JsonCyUtils.getPhoneOne(requ), new BeanCallback<BaseResponse>() {
            @Override
            public void onResponse(final BaseResponse response) {
                if (response.head.bcode == 1) {
                    // Resets the code button so it is usable when the user comes back from step
                    // two.
                    btn_code.setText("重新获取");
                    btn_code.setEnabled(true);
                    // Request code 1 is matched in onActivityResult; the modify token from this
                    // reply is what ChangePhoneTwo must send with both of its requests.
                    startActivityForResult(new Intent(ChangePhoneActivity.this, ChangePhoneTwo.class)
                            .putExtra("user_phone_modify_token", response.data.user_phone_modify_token), 1);
                } else {
                    TSUtil.show(response.head.bmessage);
                }
            }
        });
    }

    /**
     * Leaving the screen stops the countdown and re-enables the button, so on return the user can
     * request a new code at once.
     */
    @Override
    protected void onPause() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            btn_code.setEnabled(true);
            btn_code.setText("重新获取");
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Request code 1 is the ChangePhoneTwo launch, and result 1 is what ChangePhoneTwo sets after
     * a successful change. Both must match before this screen also sets result 1 and finishes,
     * passing success back to its own caller.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            setResult(1);
            finish();
        }
    }
}
