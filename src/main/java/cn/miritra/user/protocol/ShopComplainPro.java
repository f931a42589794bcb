/*
 * Builds the business complaint list request. The body is only the shared base JSON from
 * JsonUtils.getBase, and the result is typed as ShopComplainBean.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.store.ShopComplainBean;
import cn.miritra.user.utils.JsonUtils;

public class ShopComplainPro extends BaseProtocol<ShopComplainBean> {

	@Override
	public String getJons() {
		return JsonUtils.getBase();
	}

	@Override
	public String getUrl() {
		return Keys.BASE_URL+"/capi/complaint/business/list.json";
	}

}
