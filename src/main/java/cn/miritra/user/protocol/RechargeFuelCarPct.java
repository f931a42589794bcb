/*
 * Fetches one fuel card's details: the id set via setUserFuelCardId is placed in a fresh
 * BaseRData, serialized by JsonUtils.getBaseRData and sent to a fixed detail path.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.BaseRData;
import cn.miritra.user.bean.FuelCarBean;
import cn.miritra.user.utils.JsonUtils;

/**
 * 加油卡详情
 */
public class RechargeFuelCarPct extends BaseProtocol<FuelCarBean> {
    /**
     * Stays null until setUserFuelCardId runs, so the setter must be called before the request
     * body is built.
     */
    public String userFuelCardId;

    public void setUserFuelCardId(String userFuelCardId) {
        this.userFuelCardId = userFuelCardId;
    }

    @Override
    public String getJons() {
        BaseRData bData = new BaseRData();
        bData.userFuelCardId = userFuelCardId;
        return JsonUtils.getBaseRData(bData);
    }

    @Override
    public String getUrl() {
        return Keys.BASE_URL + "/capi/user/fuelcard/detail.json";
    }

}
