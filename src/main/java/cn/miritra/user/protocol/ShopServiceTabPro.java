/*
 * Builds the request for the root service categories on the v2 endpoint, with the shared base JSON
 * body; the response is ShopServiceTabResp. Child lists under a parent id come from
 * SecondServicesPro's endpoint.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.store.ShopServiceTabResp;
import cn.miritra.user.utils.JsonUtils;

public class ShopServiceTabPro extends BaseProtocol<ShopServiceTabResp> {
	@Override
	public String getJons() {
		return JsonUtils.getBase();
	}

	@Override
	public String getUrl() {
		return Keys.BASE_URL + "/capi/services/list/root/v2.json";
	}

}
