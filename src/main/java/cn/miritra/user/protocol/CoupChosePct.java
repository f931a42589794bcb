/*
 * Requests coupons usable at order confirmation. It passes through a caller-built body string,
 * given in the constructor or replaced via setJsons; getJons returns it unchanged and the reply is
 * parsed as OrderConfirm.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.OrderConfirm;

public class CoupChosePct extends BaseProtocol<OrderConfirm> {
    public String jsons;

    public CoupChosePct(String jsons) {
        this.jsons = jsons;
    }

    @Override
    public String getJons() {
        return jsons;
    }

    @Override
    public String getUrl() {
        return Keys.BASE_URL
                + "/capi/coupon/goods/list/orderConfirm.json";
    }

    public void setJsons(String jsons) {
        this.jsons = jsons;
    }

}
