/*
 * Lists goods that can be redeemed with points, one page at a time and optionally narrowed by a
 * redeem code. Both values are copied into a new ExchangeRequest on each getJons call.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.ExchangeRequest;
import cn.miritra.user.bean.GoodListResponse;
import cn.miritra.user.utils.JsonUtils;

/**
 * 商品列表 兑换
 *
 */
public class MyScoreGoodListPro extends BaseProtocol<GoodListResponse> {
	public String page;
	public String redeemCode;

	/**
	 * With this constructor redeemCode stays null, and that null is what getJons copies into the
	 * request.
	 */
	public MyScoreGoodListPro(String page) {
		this.page = page;
	}

	public MyScoreGoodListPro(String page, String redeemCode) {
		this.page = page;
		this.redeemCode = redeemCode;
	}

	@Override
	public String getJons() {
		ExchangeRequest request = new ExchangeRequest(page);
		request.redeemCode = redeemCode;
		return JsonUtils.getScoreList(request);
	}

	@Override
	public String getUrl() {
		return Keys.BASE_URL + "/capi/cps/goods/list.json";
	}

}
