/*
 * Builds the request for the child services under a parent. The body is the shared base JSON, the
 * parent id travels in the URL path, and the response is ShopSecRespons.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.store.ShopSecRespons;
import cn.miritra.user.utils.JsonUtils;

public class SecondServicesPro extends BaseProtocol<ShopSecRespons> {
	public String parentId;
	public SecondServicesPro(String parentId){
		this.parentId =parentId;
	}
	@Override
	public String getJons() {
		return JsonUtils.getBase();
	}

	@Override
	public String getUrl() {
		// parentId is concatenated unchecked, so a null value yields a path ending in "null.json".
		return Keys.BASE_URL+"/capi/services/list/child/v2/"+parentId+".json";
	}

}
