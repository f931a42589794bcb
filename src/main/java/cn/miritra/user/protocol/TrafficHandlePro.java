/*
 * Builds the traffic-violation order list request by serialising the caller's BaseRequest with
 * JsonUtils.getMainMore. The request object is held by reference, so changes made to it between
 * calls change the body.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.BaseRequest;
import cn.miritra.user.bean.TrafficHandleResponse;
import cn.miritra.user.utils.JsonUtils;

public class TrafficHandlePro extends BaseProtocol<TrafficHandleResponse> {
	public BaseRequest request;
	public TrafficHandlePro(BaseRequest request) {
		this.request = request;
	}

	@Override
	public String getJons() {
		return JsonUtils.getMainMore(request);
	}

	@Override
	public String getUrl() {
		return Keys.BASE_URL+"/capi/user/car/illegal/order/list.json";
	}

}
