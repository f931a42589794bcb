/*
 * Posts edited car details to the car-detail update endpoint and reports the outcome to an
 * optional INet listener. Success depends on data.result in the response, not on head.bcode.
 */
package cn.miritra.user.biz;

import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.BaseRes;
import cn.miritra.user.bean.MdfCarInfoData;
import cn.miritra.user.presenter.INet;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.okhttp.BeanCallback;
import cn.miritra.user.utils.okhttp.OkUtils;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 修改车辆信息的业务逻辑
 */
public class MdfCarInfoBiz {
    /**
     * Public and read at each call, so it can be pointed at another endpoint before mdfCarInfo
     * runs.
     */
    public String url = Keys.BASE_URL + "/capi/user/carinfo/update/carDetail.json";
    public INet net;

    public MdfCarInfoBiz(INet net) {
        this.net = net;
    }

    /**
     * Every callback checks net for null, so without a listener the class only sends the request.
     */
    public void mdfCarInfo(MdfCarInfoData data) {
        String afterEncode = JsonUtils.getMdfCarInfoData(data);
        OkUtils.post(url, afterEncode, new BeanCallback<BaseRes>() {
            @Override
            public void onResponse(BaseRes response) {
                try {
                    // A missing data object throws and is caught below, giving the same failure
                    // message as a false result.
                    if (response.data.result) {
                        if (net != null)
                            net.onSussued();
                    } else {
                        if (net != null)
                            net.onFailed("修改车辆信息失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (net != null)
                        net.onFailed("修改车辆信息失败");
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                if (net != null)
                    net.onFailed("网络请求失败");
            }

            @Override
            public void onBefore(Request request) {
                if (net != null)
                    net.onBefore();
            }

            @Override
            public void onAfter() {
                if (net != null)
                    net.onAfter();
            }
        });
    }
}
