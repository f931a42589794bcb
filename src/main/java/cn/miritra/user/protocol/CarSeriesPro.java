/*
 * Protocol for the car series list: getJons builds the request string from a CarSeriseRe with
 * JsonCyUtils.getCarSer, and getUrl returns a fixed endpoint. The result is typed as
 * CarBaseResponse.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.mycar.CarBaseResponse;
import cn.miritra.user.bean.mycar.CarSeriseRe;
import cn.miritra.user.utils.JsonCyUtils;

public class CarSeriesPro extends BaseProtocol<CarBaseResponse > {
     private CarSeriseRe re;

    public CarSeriesPro(CarSeriseRe re) {
        this.re = re;
    }
    @Override
    protected String getJons() {
        return JsonCyUtils.getCarSer(re);
    }

    @Override
    protected String getUrl() {
        return "http://api.service.example/capi/user/carinfo/series/list.json";
    }
}
