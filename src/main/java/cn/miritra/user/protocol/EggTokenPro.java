/*
 * Sends only the JsonUtils.getBase() body to the getTemporaryToken path; the reply is typed as
 * EggBean and the class carries no request parameters of its own.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.EggBean;
import cn.miritra.user.utils.JsonUtils;

/**
 * 获取临时token
 * 
 */
public class EggTokenPro extends BaseProtocol<EggBean> {

	@Override
	public String getJons() {
		return JsonUtils.getBase();
	}

	@Override
	public String getUrl() {
		return Keys.BASE_URL+"/capi/user/getTemporaryToken.json";
	}

}
