/*
 * Posts an order confirmation whose body is whatever string setJson stored. Nothing is built here,
 * so getJons returns null until setJson is called.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.ConfirnVo;

public class ConfirnPct extends BaseProtocol<ConfirnVo> {
    public String json;

    public void setJson(String json) {
        this.json = json;
    }

    @Override
    public String getJons() {
        return json;
    }

    @Override
    public String getUrl() {
        return Keys.BASE_URL + "/capi/order/confirm.json";
    }

}
