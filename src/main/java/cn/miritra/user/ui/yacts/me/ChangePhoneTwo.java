/*
 * Second step of changing the bound phone number. The user enters the new number, requests a code
 * for it, then submits the number and code to the step-two update endpoint together with the
 * modify token that ChangePhoneActivity passed in through the intent. As in step one, request_key
 * is stamped when a code is requested, links the two calls and must be non-empty before next will
 * submit. On success the stored login flag is cleared and result 1 is returned, which
 * ChangePhoneActivity forwards to its own caller.
 */
package cn.miritra.user.ui.yacts.me;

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
import cn.miritra.user.bean.RegistRequest;
import cn.miritra.user.okhttp.BeanCallback;
import cn.miritra.user.okhttp.OkUtils;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.utils.JsonCyUtils;
import cn.miritra.user.utils.MD5;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.ClearEditText;
import cn.miritra.user.view.loading.PagerState;

import okhttp3.Call;

public class ChangePhoneTwo extends TilteActivity {
    @Bind(R.id.et_old)
    public ClearEditText et_old;
    @Bind(R.id.btn_code)
    public Button btn_code;
    /**
     * Filled only in setActTitle from the intent extra; NetToCode and NetToRegist send it as it
     * stands, so both rely on setActTitle having run first.
     */
    String user_phone_modify_token;
    @Bind(R.id.et_code)
    public ClearEditText et_code;
    private CountDownTimer mTimer;
    private String request_key;

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View view = mInflater.inflate(R.layout.activity_change_phone_two, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected String setActTitle() {
        // The token extra is read here, while the title is built; it is null if the launching
        // intent carried no such extra.
        user_phone_modify_token = getIntent().getStringExtra("user_phone_modify_token");
        return "改绑手机";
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
        et_code.requestFocus();
        NetToCode(phone);
    }

    private void NetToCode(String phone) {
        String codeUrl = "https://api.appservice.example/capi/sms/validate/sendOnModifyPhone/stepTwo/" + phone + ".json";
        // New key per request; it stays set while the call is pending and is cleared only on
        // failure.
        request_key = System.currentTimeMillis() + "";
        RegistRequest data = new RegistRequest();
        data.request_key = request_key;
        // Both requests in this step carry the token from step one alongside the key.
        data.user_phone_modify_token = user_phone_modify_token;
        OkUtils.post(codeUrl, JsonCyUtils.getChangeCode(data), new BeanCallback<BaseResponse>() {

            @Override
            public void onError(Call request, Exception e) {
                e.printStackTrace();
                // Clearing the key makes next prompt for a new code instead of submitting one that
                // was never sent.
                request_key = "";
            }

            @Override
            public void onResponse(BaseResponse response) {
                // bcode 1 means the code was sent; any other value shows bmessage and drops the
                // key.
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
        // 60-second lock with one-second ticks; the label shows whole seconds left, for example
        // 12900 ms left shows 12.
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
        // Checked before the code text, so submitting without ever requesting a code gives the
        // "get a code first" message.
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
        String registUrl = "https://api.appservice.example/capi/user/update/phone/steptwo.json";
        ChangePhoneOne requ = new ChangePhoneOne();
        requ.request_key = request_key;
        requ.validate_code = code;
        requ.mobilePhone = phone;
        requ.user_phone_modify_token = user_phone_modify_token;
        // Same derivation as step one: the hex MD5 of the current request_key between fixed prefix
        // and suffix strings.
        requ.request_token = MD5.getHexMD5("<SALT_PREFIX>" + request_key + "<SALT_SUFFIX>");
        OkUtils.post(registUrl, JsonCyUtils.getPhoneOne(requ), new BeanCallback<BaseResponse>() {
            @Override
            public void onResponse(final BaseResponse response) {
                if (response.head.bcode == 1) {
                    TSUtil.show("修改成功，请重新登录");
                    // After a successful change the login flag is set to false, which is why the
                    // success message asks the user to log in again.
                    SPUtils.putBoolean("IS_LOGIN", false);
                    // Result 1 is the value ChangePhoneActivity waits for before it also closes.
                    setResult(1);
                    finish();
                } else {
                    TSUtil.show(response.head.bmessage);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
