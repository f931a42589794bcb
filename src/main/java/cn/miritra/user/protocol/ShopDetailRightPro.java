/*
 * Builds the request for the child services of pid on the non-v2 path, with the shared base JSON
 * as body. It extends raw BaseProtocol, so no response type is bound.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.utils.JsonUtils;

public class ShopDetailRightPro extends BaseProtocol{
	public String pid;
	public ShopDetailRightPro(String pid){
		this.pid = pid;
	}
	@Override
	public String getJons() {
		return JsonUtils.getBase();
	}

	@Override
	public String getUrl() {
		return Keys.BASE_URL+"/capi/services/list/child/"+pid+".json";
	}

}
