/*
 * First step of changing the account phone: confirming the current number by SMS code. getCode
 * validates the number, and NetToCode requests a code while storing a timestamp request_key; next
 * will not proceed while that key is empty. When the code is sent, a 60-second countdown runs on
 * btn_code. next validates again, then NetToRegist posts the number, code, request_key and an MD5
 * request_token. On success it opens ChangePhoneTwo with the returned modify token, and a result
 * of 1 from that screen is passed up before this one finishes.
 */
package cn.miritra.user.activity.me;

import android.content.Intent;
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
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.okhttp.BeanCallback;
import cn.miritra.user.utils.okhttp.OkUtils;
import cn.miritra.user.view.ClearEditText;
import cn.miritra.user.view.loading.PagerState;

import com.aldelia.comm.utils.MD5;

import okhttp3.Call;

public class ChangePhoneActivity extends TitleActivity {

    @Bind(R.id.et_old)
    public ClearEditText et_old;

    @Bind(R.id.btn_code)
    public Button btn_code;

    @Bind(R.id.et_code)
    public ClearEditText et_code;

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        View view = mInflater.inflate(R.layout.activity_change_phone, null);
        ButterKnife.bind(this, view);

        hanleView();
        // 处理View
        return view;
    }

    private void hanleView(){
        // Prefills the stored mobile number and puts the cursor at its end.
        et_old.setText(SPUtils.getUserInfo().mobile);
        et_old.setSelection(SPUtils.getUserInfo().mobile.length());
    }

    /*
  获取验证码
   */
    @OnClick(R.id.btn_code)
    public void getCode(View v) {
        String mobilePhone = et_old.getText().toString().trim();
        if (TextUtils.isEmpty(mobilePhone)) {
            TSUtil.show("手机号码不能为空");
            et_old.requestFocus();
            return;
        }
        if (!StringUtils.checkPhone(mobilePhone)) {
            TSUtil.show("手机号不正确");
            et_old.requestFocus();
            return;
        }
        et_code.requestFocus();
        // 获取验证码
        NetToCode(mobilePhone);
    }

    /**
     * The current millisecond time as a string, set when a code is requested and reset to "" on a
     * network error or rejected response; next treats a non-empty value as proof that a code was
     * requested.
     */
    public String request_key;

    private void NetToCode(final String mobilePhone) {
        String path = Keys.BASE_URL + "/capi/sms/validate/sendOnModifyPhone/stepOne/" + mobilePhone + ".json";

        // The key is set before the request is sent, so it is already non-empty while the request
        // is still pending.
        request_key = System.currentTimeMillis()+"";
        String json = JsonUtils.getRegisCode(request_key);
        OkUtils.post(path, json, new BeanCallback<BaseResponse>() {
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                request_key = "";
                TSUtil.show("验证码获取失败，请检查网络后重试");
            }

            @Override
            public void onResponse(BaseResponse response) {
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

    public CountDownTimer mTimer;

    private void startTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        // Runs 60 one-second ticks; for example, with 42,000 ms left the label reads "重新获取(42)".
        // The button is disabled on each tick and re-enabled on finish. Any earlier timer is
        // cancelled first, so two countdowns never write to the label at once.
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
        }.start();
    }

    @OnClick(R.id.btn_login)
    public void next(View v) {
        KeyBoardUtils.closeKeybord(this);
        String mobilePhone = et_old.getText().toString().trim();
        String validate_code = et_code.getText().toString().trim();
        if (TextUtils.isEmpty(mobilePhone)) {
            TSUtil.show("手机号码不能为空");
            et_old.requestFocus();
            return;
        }
        if (!StringUtils.checkPhone(mobilePhone)) {
            TSUtil.show("手机号不正确");
            et_old.requestFocus();
            return;
        }


        // Checks run in order: number present, number format, code requested, code entered.
        if(StringUtils.isEmpty(request_key)){
            TSUtil.show("请先获取验证码");
            et_code.requestFocus();
            return;
        }


        if (TextUtils.isEmpty(validate_code)) {
            TSUtil.show("验证码不能为空");
            et_code.requestFocus();
            return;
        }
        NetToRegist(mobilePhone, validate_code);
    }

    private void NetToRegist(final String mobilePhone, String validate_code) {
        String path = Keys.BASE_URL + "/capi/user/update/phone/stepone.json";

        ChangePhoneOne changePhone = new ChangePhoneOne();
        changePhone.request_key = request_key;
        changePhone.validate_code = validate_code;
        changePhone.mobilePhone = mobilePhone;
        // request_token is the hex MD5 of request_key placed between fixed prefix and suffix
        // strings, so it is built from the same key that was sent with the SMS request.
        changePhone.request_token = MD5.getHexMD5("<TOKEN_SALT_PREFIX>"+request_key+"<TOKEN_SALT_SUFFIX>");

        String json = JsonUtils.getPhoneOne(changePhone);
        OkUtils.post(path, json, new BeanCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                RHead head = response.head;
                if (head.bcode == 1) {
                    // The code button is reset before moving on to the second step.
                    btn_code.setText("重新获取");
                    btn_code.setEnabled(true);
                    // Request code 1 is the value matched in onActivityResult.
                    startActivityForResult(new Intent(ChangePhoneActivity.this, ChangePhoneTwo.class).putExtra("user_phone_modify_token",response.data.user_phone_modify_token), 1);
                } else {
                    TSUtil.show(head.bmessage);
                }
            }
        });
    }

    @Override
    public void onPause() {
        // Leaving the screen cancels the countdown and re-enables the button, so a new code can be
        // requested at once on return; request_key is kept.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            btn_code.setEnabled(true);
            btn_code.setText("重新获取");
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where onPause has already cancelled and cleared the
        // timer.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result 1 is passed on; any other result leaves this screen
        // open.
        if (requestCode == 1 && resultCode == 1) {
            this.setResult(1);
            finish();
        }
    }

    @Override
    public String setActTitle() {
        return "验证手机";
    }
}
