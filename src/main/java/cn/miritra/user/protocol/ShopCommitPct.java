/*
 * Builds the service-order confirm request from a body the caller prebuilds. setJson must be
 * called before getJons, which otherwise returns null.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.ShopCommitBean;

public class ShopCommitPct extends BaseProtocol<ShopCommitBean>{
	public String json;
	@Override
	public String getJons() {
		return json;
	}

	@Override
	public String getUrl() {
		return Keys.BASE_URL+"/capi/sorder/confirm.json";
	}
	
	public void setJson(String json){
		this.json = json;
	}

}
