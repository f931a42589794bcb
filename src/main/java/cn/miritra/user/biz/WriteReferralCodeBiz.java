/*
 * Submits a referral code, or records that the user skipped entering one. writeReferralCode posts
 * the code in a BaseRData body and reports through INet. bcode 1 calls onSussued, other codes call
 * onFailed with the server message, and a network error calls onFailed with a fixed message;
 * onBefore and onAfter are passed on around the request. passReferralCode posts an empty BaseRData
 * to the skip endpoint and ignores the reply.
 */
package cn.miritra.user.biz;

import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.BaseData;
import cn.miritra.user.bean.BaseRData;
import cn.miritra.user.presenter.INet;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.okhttp.BeanCallback;
import cn.miritra.user.utils.okhttp.OkUtils;

import okhttp3.Call;
import okhttp3.Request;

public class WriteReferralCodeBiz {
    /**
     * Must be non-null, because each callback calls it without a check.
     */
    public INet net;

    public WriteReferralCodeBiz(INet iNet) {
        this.net = iNet;
    }

    public void writeReferralCode(String referralCode) {
        String url = Keys.BASE_URL + "/capi/user/referralCode/update/onWrite.json";
        final BaseRData rData = new BaseRData();
        rData.referralCode = referralCode;
        OkUtils.post(url, JsonUtils.getBaseRData(rData), new BeanCallback<BaseData>() {
            @Override
            public void onResponse(BaseData shocarRData) {
                try {
                    // A null head in the reply throws here and is reported through the catch as a
                    // fixed failure message.
                    if (shocarRData.head.bcode == 1) {
                        net.onSussued();
                    } else {
                        net.onFailed(shocarRData.head.bmessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    net.onFailed("操作失败");
                }
            }

            @Override
            public void onAfter() {
                net.onAfter();
            }

            @Override
            public void onBefore(Request request) {
                net.onBefore();
            }

            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                net.onFailed("访问网络失败");
            }
        });
    }

    public void passReferralCode() {
        String url = Keys.BASE_URL + "/capi/user/referralCode/update/onJump.json";
        // No fields are set, so the body is whatever JsonUtils.getBaseRData produces for an empty
        // BaseRData.
        BaseRData rData = new BaseRData();
        OkUtils.post(url, JsonUtils.getBaseRData(rData), new BeanCallback<BaseData>() {
            @Override
            public void onResponse(BaseData shocarRData) {
            }
        });
    }
}
