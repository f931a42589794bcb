/*
 * Second step of changing the account's phone number: the user types a number, requests an SMS
 * code for it, then submits the number and code. getCode checks the number and sends a code
 * request tagged with a fresh request_key, and a successful reply starts a 60-second countdown on
 * the code button. next refuses to submit until request_key is set, and NetToRegist sends the
 * number, code, key, the token from the previous screen and a hash of the key. On success the
 * saved login flag is cleared and the screen closes with result 1.
 */
package cn.miritra.user.activity.me;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.BaseResponse;
import cn.miritra.user.bean.ChangePhoneOne;
import cn.miritra.user.bean.RHead;
import cn.miritra.user.bean.RegistRequest;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.okhttp.BeanCallback;
import cn.miritra.user.utils.okhttp.OkUtils;
import cn.miritra.user.view.ClearEditText;
import cn.miritra.user.view.loading.PagerState;

import com.aldelia.comm.utils.MD5;

import okhttp3.Call;

/**
 * 改绑手机第二步
 */
public class ChangePhoneTwo extends TitleActivity {
    @Bind(R.id.et_old)
    public ClearEditText et_old;
    @Bind(R.id.btn_code)
    public Button btn_code;
    @Bind(R.id.et_code)
    public ClearEditText et_code;
    /**
     * Token read from the launching intent in setActTitle and sent with both the code request and
     * the final submit.
     */
    public String user_phone_modify_token;
    public CountDownTimer mTimer;

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        View inflate = mInflater.inflate(R.layout.activity_change_phone_two, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public String setActTitle() {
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

    /**
     * Key of the latest code request: set to the current time in milliseconds as a decimal string
     * when a code is requested, and reset to an empty string when the request fails or the server
     * refuses it. next treats an empty key as no code requested yet.
     */
    public String request_key;

    /**
     * 网络获取验证码
     */
    private void NetToCode(String phone) {
        String url = Keys.BASE_URL + "/capi/sms/validate/sendOnModifyPhone/stepTwo/" + phone + ".json";
        request_key = System.currentTimeMillis() + "";
        RegistRequest code = new RegistRequest();
        code.request_key = request_key;
        code.user_phone_modify_token = user_phone_modify_token;
        String json = JsonUtils.getChangeCode(code);
        OkUtils.post(url, json, new BeanCallback<BaseResponse>() {
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                // Clearing the key makes next ask for a new code instead of submitting with a key
                // the server never accepted.
                request_key = "";
                TSUtil.show("验证码获取失败，请检查网络后重试");
            }

            @Override
            public void onResponse(BaseResponse data) {
                if (data.head.bcode == 1) {
                    TSUtil.show("验证码已发送到您的手机");
                    startTimer();
                } else {
                    request_key = "";
                    TSUtil.show(data.head.bmessage);
                }
            }
        });
    }

    private void startTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        // Runs for 60 000 ms with a tick every 1000 ms; the label shows whole seconds left by
        // integer division, so 42 700 ms left shows (42), and onFinish re-enables the button.
        mTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btn_code.setEnabled(false);
                btn_code.setText("重新获取(" + (millisUntilFinished / 1000) + ")");
            }

            @Override
            public void onFinish() {
                btn_code.setEnabled(true);
                btn_code.setText("重新获取");
            }
        }.start();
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
        // Checked before the code itself, so a typed code is rejected until a code request has
        // been made and has not failed.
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
        //网络请求
        NetToRegist(phone, code);
    }

    private void NetToRegist(String mobilePhone, String validate_code) {
        String url = Keys.BASE_URL + "/capi/user/update/phone/steptwo.json";
        ChangePhoneOne changePhoneOne = new ChangePhoneOne();
        changePhoneOne.request_key = request_key;
        changePhoneOne.validate_code = validate_code;//验证码
        changePhoneOne.mobilePhone = mobilePhone;
        changePhoneOne.user_phone_modify_token = user_phone_modify_token;//上一页传入的令牌
        // request_token is the hex MD5 of request_key placed between a fixed prefix and suffix, so
        // it must use the same request_key that the code request carried.
        String md5 = "YOUR_SALT_PREFIX" + request_key + "YOUR_SALT_SUFFIX";
        changePhoneOne.request_token = MD5.getHexMD5(md5);
        String json = JsonUtils.getPhoneOne(changePhoneOne);
        OkUtils.post(url, json, new BeanCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse data) {
                RHead head = data.head;
                if (head.bcode == 1) {
                    TSUtil.show("修改成功，请重新登录");
                    // Clearing the login flag matches the message asking the user to log in again;
                    // result 1 tells the caller the change went through.
                    SPUtils.putBoolean(Keys.IS_LOGIN, false);
                    setResult(1);
                    finish();
                } else {
                    TSUtil.show(head.bmessage);
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled so its callbacks stop touching the button once the screen is
        // gone.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
