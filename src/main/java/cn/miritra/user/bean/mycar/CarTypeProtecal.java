/*
 * Fills the two BaseProtocol hooks for a car-type query: the body comes from
 * JsonCyUtils.getCarType on the stored request, and the endpoint is a fixed spec-list address.
 */
package cn.miritra.user.bean.mycar;

import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.utils.JsonCyUtils;

public class CarTypeProtecal extends BaseProtocol<CarBaseResponse> {
	private CarTypeRequest request;

	public CarTypeProtecal(CarTypeRequest request) {
		this.request = request;
	}

	@Override
	protected String getJons() {
		return JsonCyUtils.getCarType(request);
	}

	@Override
	protected String getUrl() {
		return "http://api.shop.example/capi/user/carinfo/spec/list.json";
	}

}
