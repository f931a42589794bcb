/*
 * Builds the request for the services of a business. The ShopDetailRequest is serialised by
 * JsonUtils.getDetaiShop, the same call ShopDetailProtecal makes, so one request object can feed
 * both endpoints.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.store.ShopDeatailLeftResponse;
import cn.miritra.user.bean.store.ShopDetailRequest;
import cn.miritra.user.utils.JsonUtils;

public class ShopDetailLeftPro extends BaseProtocol<ShopDeatailLeftResponse> {
	public ShopDetailRequest re;

	public ShopDetailLeftPro(ShopDetailRequest re) {
		this.re = re;
	}

	@Override
	public String getJons() {
		return JsonUtils.getDetaiShop(re);
	}

	@Override
	public String getUrl() {
		return Keys.BASE_URL + "/capi/business/services/find/services/byBusiness.json";
	}

}
