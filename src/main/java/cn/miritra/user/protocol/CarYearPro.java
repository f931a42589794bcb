/*
 * Protocol for the car year list: getJons builds the request string from a CarYearRequest with
 * JsonCyUtils.getCarYear, and getUrl returns a fixed endpoint. The result is typed as
 * CarBaseResponse.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.mycar.CarBaseResponse;
import cn.miritra.user.bean.mycar.CarYearRequest;
import cn.miritra.user.utils.JsonCyUtils;

public class CarYearPro extends BaseProtocol<CarBaseResponse> {
    private CarYearRequest request;

    public CarYearPro(CarYearRequest request) {
        this.request = request;
    }

    @Override
    protected String getJons() {
        return JsonCyUtils.getCarYear(request);
    }

    @Override
    protected String getUrl() {
        return "http://api.service.example/capi/user/carinfo/year/list.json";
    }


}
