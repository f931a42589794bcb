/*
 * Protocol for one traffic violation order's detail. getUrl appends a fixed path to Keys.BASE_URL.
 * getJons copies the stored order id into a new GoodsRequest and returns the string
 * JsonUtils.getGoods makes from it.
 */
package cn.miritra.user.bean;

import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.mycar.TrafficDetailBean;
import cn.miritra.user.utils.JsonUtils;

public class TrafficDetailPro extends BaseProtocol<TrafficDetailBean> {
    public String orderId;

    /**
     * Stores the id as given; a null id is copied into the request as null.
     */
    public TrafficDetailPro(String orderId) {

        this.orderId = orderId;
    }

    @Override
    public String getUrl() {
        return Keys.BASE_URL + "/capi/user/car/illegal/order/listDetail.json";
    }

    @Override
    public String getJons() {
        // A fresh request is built on every call, so the latest orderId is always sent.
        GoodsRequest request = new GoodsRequest();
        request.orderId = orderId;
        return JsonUtils.getGoods(request);
    }
}
