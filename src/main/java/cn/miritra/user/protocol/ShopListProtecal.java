/*
 * Builds the business query request. The given ShopListRequest is serialised by
 * JsonUtils.getShopList, and the response is typed as CarServiceBean.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.store.CarServiceBean;
import cn.miritra.user.bean.store.ShopListRequest;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.LG;

public class ShopListProtecal extends BaseProtocol<CarServiceBean>{
	public ShopListRequest re;
	public ShopListProtecal(ShopListRequest re){
		this.re = re;
	}
	@Override
	public String getJons() {
		return JsonUtils.getShopList(re);
	}

	@Override
	public String getUrl() {
		// Writes the URL to the log on every getUrl call, so repeated calls repeat the log line.
		LG.print("url========"+Keys.BASE_URL+"/capi/business/query.json");
		return Keys.BASE_URL+"/capi/business/query.json";
	}

}
