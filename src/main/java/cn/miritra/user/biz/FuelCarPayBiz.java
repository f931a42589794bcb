/*
 * Requests payment details for a fuel card top-up and reports to an IFuelCarPayView; on success
 * the view receives both the server reply and the original request data.
 */
package cn.miritra.user.biz;

import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.FuelCarPayData;
import cn.miritra.user.bean.PayResData;
import cn.miritra.user.presenter.IFuelCarPayView;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.okhttp.BeanCallback;
import cn.miritra.user.utils.okhttp.OkUtils;

import okhttp3.Call;
import okhttp3.Request;

public class FuelCarPayBiz {
    public IFuelCarPayView iView;

    public FuelCarPayBiz(IFuelCarPayView iView) {
        this.iView = iView;
    }

    /**
     * data is final so the callback can return it with the reply; the view gets the whole
     * PayResData, not just its data part.
     */
    public void reqPay(final FuelCarPayData data) {//获取加油卡充值的支付信息
        String url = Keys.BASE_URL + "/cpay/payment/fuelcard/charge/create.json";
        String rBaseData = JsonUtils.getRBaseData(data);
        OkUtils.post(url, rBaseData, new BeanCallback<PayResData>() {
            @Override
            public void onResponse(PayResData playRes) {
                // Any exception while reading the reply, such as a missing head, is caught and
                // reported as the fuel top-up failure message.
                try {
                    if (playRes.head.bcode == 1) {
                        iView.onSucced(playRes, data);
                    } else {
                        iView.onFailed(playRes.head.bmessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    iView.onFailed("加油充值失败");
                }
            }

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
                // Transport errors get their own message, separate from the business failure
                // messages in onResponse.
                iView.onFailed("网络请求失败，请检查网络");
            }
        });

    }
}
