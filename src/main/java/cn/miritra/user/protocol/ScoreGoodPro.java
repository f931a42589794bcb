/*
 * Builds the goods-detail request with a redeem code: the stored id and code go into a
 * GoodsRequest, which JsonUtils.getGoods serialises, and the response is typed as GoodResponse.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.GoodResponse;
import cn.miritra.user.bean.GoodsRequest;
import cn.miritra.user.utils.JsonUtils;

public class ScoreGoodPro extends BaseProtocol<GoodResponse> {
	public String goodsId;
	public String code;
	public ScoreGoodPro(String goodsId,String code){
		this.goodsId = goodsId;
		this.code = code;
	}
	
	@Override
	public String getJons() {
		GoodsRequest requ = new GoodsRequest(goodsId);
		// The code is set as a field afterwards because only the goods id is passed to the
		// GoodsRequest constructor here.
		requ.redeemCode = code;
		return JsonUtils.getGoods(requ);
	}

	@Override
	public String getUrl() {
		return Keys.BASE_URL+"/capi/cps/goods/detail.json";
	}

}
