/*
 * Unlike most requests here, the caller supplies the full URL along with a TabCityRequest.
 * JsonUtils.getCity turns that request into the body, and the response is typed as
 * TabCityResponse.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.store.TabCityRequest;
import cn.miritra.user.bean.store.TabCityResponse;
import cn.miritra.user.utils.JsonUtils;

public class ShopCityProtecal extends BaseProtocol<TabCityResponse> {
	public TabCityRequest request;
	public String url;
	public ShopCityProtecal(TabCityRequest request,String url){
		this.request = request;
		this.url = url;
	}
	@Override
	public String getJons() {
		return JsonUtils.getCity(request);
	}

	@Override
	public String getUrl() {
		return url;
	}

}
