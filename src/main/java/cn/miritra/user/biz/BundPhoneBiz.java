/*
 * Sends phone binding and phone change requests and relays progress and results to an
 * IBundPhoneView. mdfBundPhone picks one of three endpoints by a state code. commitBundPhone binds
 * a phone to a third party account, and delAccount removes a third party account and ignores the
 * reply. The first two wrap each request in onBefore and onAfter on the view, report network
 * errors as failures, and turn replies that throw inside onResponse into a generic failure
 * message.
 */
package cn.miritra.user.biz;

import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.BaseRData;
import cn.miritra.user.bean.BaseResponse;
import cn.miritra.user.presenter.IBundPhoneView;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.okhttp.BeanCallback;
import cn.miritra.user.utils.okhttp.OkUtils;
import cn.miritra.user.utils.okhttp.StrCallback;

import okhttp3.Call;
import okhttp3.Request;

public class BundPhoneBiz {
    public IBundPhoneView iView;

    public BundPhoneBiz(IBundPhoneView iView) {
        this.iView = iView;
    }

    /**
     * state selects the endpoint: 0 binds the phone to the third party account given by
     * accountTypeId and openId, while 1 and 2 go to the steptwo and stepone phone change
     * endpoints. Any other value leaves the URL as the bare base URL.
     */
    public void mdfBundPhone(final int state, final String phone, String validate_code, int accountTypeId, String openId) {
        BaseRData data = new BaseRData();
        data.mobilePhone = phone;
        data.validate_code = validate_code;
        String url = Keys.BASE_URL;
        switch (state) {
            case 0:
                url += "/capi/user/phone/save/onBind/V2.json";// 绑定手机号了
                // Only state 0 sends the account fields; accountTypeId is sent as a decimal
                // string, so 3 becomes "3".
                data.accountTypeId = accountTypeId + "";
                data.openId = openId;
                break;
            case 1:
                url += "/capi/user/phone/update/steptwo.json";// 验证成功
                break;
            case 2:
                url += "/capi/user/phone/update/stepone.json";// 继续验证短信
                break;
        }

        OkUtils.post(url, JsonUtils.getBaseRData(data), new BeanCallback<BaseResponse>() {
            @Override
            public void onBefore(Request request) {
                iView.onBefore();
            }

            @Override
            public void onAfter() {
                iView.onAfter();
            }

            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                iView.onFailed("访问网络失败");
            }

            @Override
            public void onResponse(BaseResponse response) {
                // A reply without a head or data throws here, and the catch reports that as the
                // generic failure message.
                try {
                    if (response.head.bcode == 1) {
                        // A returned user token replaces the stored one before onBundSucceed runs,
                        // so the stored token is already current when the view reacts.
                        if (!StringUtils.isEmpty(response.data._user_token_))
                            SPUtils.putString(Keys.userToken, response.data._user_token_);
                        iView.onBundSucceed(state, phone);
                    } else {
                        LG.e("response.head.bcode=======" + response.head.bcode);
                            // Only on the bind screen (state 0) is bcode 10201 routed to
                            // onBundFailed instead of onFailed; for states 1 and 2 every
                            // non-success code goes to onFailed.
                            if (state==0){//在绑定手机页面要用到的判断
                                if (10201 == response.head.bcode) {
                                    iView.onBundFailed(response.head.bmessage);
                                } else {
                                    iView.onFailed(response.head.bmessage);
                                }
                            }else {
                                iView.onFailed(response.head.bmessage);
                            }
                    }
                } catch (Exception e) {
                    iView.onFailed("操作失败");
                }

            }
        });
    }

    /**
     * Posts to the same bind endpoint as mdfBundPhone state 0 but without a verification code;
     * success hands the phone to onCommitBundSucceed and stores no token.
     */
    public void commitBundPhone(final String mobilePhone, String openId, int accountTypeId) {
        BaseRData data = new BaseRData();
        data.mobilePhone = mobilePhone;
        data.openId = openId;
        data.accountTypeId = accountTypeId + "";
        String url = Keys.BASE_URL + "/capi/user/phone/save/onBind/V2.json";
        OkUtils.post(url, JsonUtils.getBaseRData(data), new BeanCallback<BaseResponse>() {
            @Override
            public void onBefore(Request request) {
                iView.onBefore();
            }

            @Override
            public void onAfter() {
                iView.onAfter();
            }

            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                iView.onFailed("访问网络失败");
            }

            @Override
            public void onResponse(BaseResponse response) {
                try {
                    if (response.head.bcode == 1) {
                        iView.onCommitBundSucceed(mobilePhone);
                    } else {
                        iView.onFailed(response.head.bmessage);
                    }
                } catch (Exception e) {
                    iView.onFailed("操作失败");
                }

            }
        });
    }

    // openId	第三方openId
    // accountTypeId	账号类型标识
    public void delAccount(String openId, int accountTypeId) {
        BaseRData data = new BaseRData();
        data.openId = openId;
        data.accountTypeId = accountTypeId + "";
        String url = Keys.BASE_URL + "/capi/user/phone/deleteThirdAccountOnLeaveBind.json";
        // Both callbacks are empty, so neither success nor failure reaches the view.
        OkUtils.post(url, JsonUtils.getBaseRData(data), new StrCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onSucceed(String response) {

            }

        });
    }

}
