/*
 * Requests the brand list with the plain JsonUtils.getBase() body and a fixed path, parsing the
 * reply as BrandListVo.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.BrandListVo;
import cn.miritra.user.utils.JsonUtils;

public class BrandPtc extends BaseProtocol<BrandListVo> {
	@Override
	public String getJons() {
		return JsonUtils.getBase();
	}

	@Override
	public String getUrl() {
		return Keys.BASE_URL + "/capi/brand/list.json";
	}

}
