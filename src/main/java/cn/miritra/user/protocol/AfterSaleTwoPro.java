/*
 * Builds a merchant-consent after-sale request. Its only parameter, the order-goods id, travels in
 * the URL path, while the body is the plain JsonUtils.getBase() string.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.AfterTwoSaleRespon;
import cn.miritra.user.utils.JsonUtils;

public class AfterSaleTwoPro extends BaseProtocol<AfterTwoSaleRespon> {
	public String orderGoodsId;

	public AfterSaleTwoPro(String orderGoodsId) {
		this.orderGoodsId = orderGoodsId;
	}

	@Override
	public String getJons() {
		return JsonUtils.getBase();
	}

	@Override
	public String getUrl() {
		// With orderGoodsId "42" the path ends in orderGoodsId_42.json; a null id is concatenated
		// as the text null.
		return Keys.BASE_URL + "/capi/order/afs/merchant/consent/orderGoodsId_"
				+ orderGoodsId + ".json";
	}

}
