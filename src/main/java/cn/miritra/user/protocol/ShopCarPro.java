/*
 * Builds the shopping-cart list request with only the shared base JSON as its body and no
 * per-request parameters; the response is typed as ShopcarVo.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.ShopcarVo;
import cn.miritra.user.utils.JsonUtils;

public class ShopCarPro extends BaseProtocol<ShopcarVo>{

	@Override
	public String getJons() {
		return JsonUtils.getBase();
	}

	@Override
	public String getUrl() {
		return Keys.BASE_URL+"/capi/shoppingCart/list.json";
	}

}
