/*
 * Sends a service-order payment request and reports the outcome to an IServerPayView. serverPay
 * turns the order into JSON with JsonUtils, posts it to the sorder create endpoint, and maps the
 * callback hooks onto the view. A bcode of 1 calls onServerPaySussued with both the original order
 * and the reply. Any other code calls onFailed with the server's bmessage, and a transport error
 * calls onFailed with a fixed network message. Every view call checks iView for null first, so
 * clearing that field silences all callbacks.
 */
package cn.miritra.user.biz;

import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.PayResData;
import cn.miritra.user.bean.ServerOrderPayData;
import cn.miritra.user.presenter.IServerPayView;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.okhttp.BeanCallback;
import cn.miritra.user.utils.okhttp.OkUtils;

import okhttp3.Call;
import okhttp3.Request;

public class ServerPayBiz {
    /**
     * View that receives results; when it is null, every outcome is dropped.
     */
    public IServerPayView iView;

    public ServerPayBiz(IServerPayView iView) {
        this.iView = iView;
    }

    public void serverPay(final ServerOrderPayData payData) {
        String url = Keys.BASE_URL + "/cpay/payment/sorder/create.json";
        OkUtils.post(url, JsonUtils.getServerOrderPayData(payData), new BeanCallback<PayResData>() {

            @Override
            public void onResponse(PayResData payResData) {
                // The try also covers a reply whose head is null: the exception is caught and
                // reported as a fixed payment-failure message.
                try {
                    if (payResData.head.bcode == 1) {
                        if (iView != null) {
                            // payData is final so the anonymous callback can hand the same order
                            // object back to the view next to the reply.
                            iView.onServerPaySussued(payData, payResData);
                        }
                    } else {
                        if (iView != null) {
                            iView.onFailed(payResData.head.bmessage);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (iView != null) {
                        iView.onFailed("服务订单支付失败");
                    }
                }
            }

            @Override
            public void onAfter() {
                if (iView != null) {
                    iView.onAfter();
                }
            }

            @Override
            public void onBefore(Request request) {
                if (iView != null) {
                    iView.onBefore();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                if (iView != null) {
                    iView.onFailed("网络请求失败，请检查网络");
                }
            }
        });
    }
}
