/*
 * Requests the user fuel card list, sending the plain JsonUtils.getBase() body to a fixed path and
 * typing the reply as FuelCarListBean.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.FuelCarListBean;
import cn.miritra.user.utils.JsonUtils;

public class FuelCarListPct extends BaseProtocol<FuelCarListBean> {
    @Override
    public String getJons() {
        return JsonUtils.getBase();
    }

    @Override
    public String getUrl() {
        return Keys.BASE_URL + "/capi/user/fuelcard/list.json";
    }

}
