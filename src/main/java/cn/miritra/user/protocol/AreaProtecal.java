/*
 * Fetches area data for a TabCityRequest: the request object given to the constructor is turned
 * into the body by JsonUtils.getCity each time getJons runs, and is sent to one fixed endpoint.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.store.TabCityRequest;
import cn.miritra.user.bean.store.TabCityResponse;
import cn.miritra.user.utils.JsonUtils;

public class AreaProtecal extends BaseProtocol<TabCityResponse> {
	public TabCityRequest request;

	public AreaProtecal(TabCityRequest request) {
		this.request = request;
	}

	@Override
	public String getJons() {
		// Reads the public field at call time, so changes made to request after construction are
		// sent.
		return JsonUtils.getCity(request);
	}

	@Override
	public String getUrl() {
		return Keys.BASE_URL + "/capi/area/get.json";
	}

}
