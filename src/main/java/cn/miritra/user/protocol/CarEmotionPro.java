/*
 * Protocol for the car engine list: getJons builds the request string from a CarEmotionRequest
 * with JsonCyUtils.getCarEmotion, and getUrl returns a fixed endpoint. BaseProtocol types the
 * result as CarBaseResponse.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.mycar.CarBaseResponse;
import cn.miritra.user.bean.mycar.CarEmotionRequest;
import cn.miritra.user.utils.JsonCyUtils;

public class CarEmotionPro extends BaseProtocol<CarBaseResponse> {
    private CarEmotionRequest request;

    public CarEmotionPro(CarEmotionRequest request) {

        this.request = request;
    }

    @Override
    protected String getJons() {
        return JsonCyUtils.getCarEmotion(request);
    }

    @Override
    protected String getUrl() {
        return "http://api.service.example/capi/user/carinfo/engine/list.json";
    }

}
