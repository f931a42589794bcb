/*
 * Builds the business-detail request by serialising the given ShopDetailRequest through
 * JsonUtils.getDetaiShop; the response is typed as ShopDetailResponse. The body matches
 * ShopDetailLeftPro's, and only the endpoint differs.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.store.ShopDetailRequest;
import cn.miritra.user.bean.store.ShopDetailResponse;
import cn.miritra.user.utils.JsonUtils;

public class ShopDetailProtecal extends BaseProtocol<ShopDetailResponse>{
	public ShopDetailRequest re;
	public ShopDetailProtecal(ShopDetailRequest re){
		this.re = re;
	}
	@Override
	public String getJons() {
		return JsonUtils.getDetaiShop(re);
	}

	@Override
	public String getUrl() {
		return Keys.BASE_URL+"/capi/business/detail.json";
	}

}
