/*
 * Builds the request for a page of favourited businesses. The page string goes as is to
 * JsonUtils.getMore to form the body, and results are typed as CollStoreRes.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.utils.JsonUtils;

public class StoreProtecal extends BaseProtocol<CollStoreRes> {
	public String page;
	public StoreProtecal(String page){
		this.page = page;
	}
	@Override
	public String getJons() {
		return JsonUtils.getMore(page);
	}

	@Override
	public String getUrl() {
		return Keys.BASE_URL+"/capi/favorite/business/list.json";
	}

}
