/*
 * Pages the fuel card recharge order list. The page string, "1" by default and changed through
 * setPage, is the only input and goes into the body via JsonUtils.getMore.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.RechargeRecordListBean;
import cn.miritra.user.utils.JsonUtils;

/**
 * 充值记录接口
 */
public class RechargeRecordPct extends BaseProtocol<RechargeRecordListBean> {
    public String page = "1";

    @Override
    public String getJons() {
        return JsonUtils.getMore(page);
    }

    @Override
    public String getUrl() {
        return Keys.BASE_URL + "/capi/fuelcard/order/list.json";
    }

    public void setPage(String page) {
        this.page = page;
    }

}
