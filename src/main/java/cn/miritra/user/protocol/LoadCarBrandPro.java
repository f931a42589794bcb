/*
 * Protocol for the car brand list: getJons builds the request string from a CarBrandRequest with
 * JsonCyUtils.getCarBrand, and getUrl returns a fixed endpoint. The result is typed as
 * CarBaseResponse.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.mycar.CarBaseResponse;
import cn.miritra.user.bean.mycar.CarBrandRequest;
import cn.miritra.user.utils.JsonCyUtils;

public class LoadCarBrandPro extends BaseProtocol<CarBaseResponse> {

    private CarBrandRequest request;

    public LoadCarBrandPro(CarBrandRequest request) {
        this.request = request;
    }

    @Override
    protected String getJons() {
        return JsonCyUtils.getCarBrand(request);
    }

    @Override
    protected String getUrl() {
        return "http://api.service.example/capi/user/carinfo/brand/list.json";
    }

}
