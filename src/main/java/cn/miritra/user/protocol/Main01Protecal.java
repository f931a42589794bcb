/*
 * Requests the index page data with only the JsonUtils.getBase() body and a fixed path, parsing
 * the reply as Main01Response.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.Main01Response;
import cn.miritra.user.utils.JsonUtils;

/**
 * 首页protocal
 *
 */
public class Main01Protecal extends BaseProtocol<Main01Response> {

	@Override
	public String getJons() {
		return JsonUtils.getBase();
	}

	@Override
	public String getUrl() {
		return Keys.BASE_URL+"/capi/index/index.json";
	}

}
