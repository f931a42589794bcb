/*
 * Builds the order-detail request. The constructor's goodsId value is sent as orderId inside a
 * GoodsRequest serialised by JsonUtils.getGoods, and the response is typed as
 * MyOrderDetailResponse.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.GoodsRequest;
import cn.miritra.user.bean.MyOrderDetailResponse;
import cn.miritra.user.utils.JsonUtils;

public class ScoreOrderDetailPro extends BaseProtocol<MyOrderDetailResponse> {
	public String goodsId;
	public ScoreOrderDetailPro(String goodsId){
		this.goodsId = goodsId;
	}
	
	@Override
	public String getJons() {
		GoodsRequest requ = new GoodsRequest("");
		// Replaces the empty goods id set by the constructor with null, so orderId is the only
		// identifier this code sets.
		requ.goodsId = null;
		requ.orderId = goodsId;
		return JsonUtils.getGoods(requ);
	}

	@Override
	public String getUrl() {
		return Keys.BASE_URL+"/capi/cps/order/findDetail.json";
	}

}
