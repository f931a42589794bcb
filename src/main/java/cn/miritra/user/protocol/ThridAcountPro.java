/*
 * Builds the request for third-party account types. Its body comes from JsonUtils.baseJson rather
 * than the getBase used elsewhere, and the response is ThridAcountResponse.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.ThridAcountResponse;
import cn.miritra.user.utils.JsonUtils;

public class ThridAcountPro extends BaseProtocol<ThridAcountResponse> {

	@Override
	public String getJons() {
		return JsonUtils.baseJson();
	}

	@Override
	public String getUrl() {
		return Keys.BASE_URL+"/capi/user/third/account/type/list.json";
	}

}
