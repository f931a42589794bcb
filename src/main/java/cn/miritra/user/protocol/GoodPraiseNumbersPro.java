/*
 * Asks for the comment counts of one goods item: the goodsId given to the constructor is wrapped
 * in a new GoodPraiseNumRequ on each getJons call and serialized by JsonUtils.getPraiseNums.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.GoodPraiseNumRequ;
import cn.miritra.user.bean.PraiseNumsBean;
import cn.miritra.user.utils.JsonUtils;

public class GoodPraiseNumbersPro extends BaseProtocol<PraiseNumsBean> {
	public String goodsId;

	public GoodPraiseNumbersPro(String goodsId) {
		this.goodsId = goodsId;
	}

	@Override
	public String getJons() {
		// Building the request here rather than in the constructor picks up any later change to
		// the public goodsId field.
		GoodPraiseNumRequ request = new GoodPraiseNumRequ();
		request.goodsId = goodsId;
		return JsonUtils.getPraiseNums(request);
	}

	@Override	
	public String getUrl() {
		return Keys.BASE_URL
				+ "/capi/goods/comment/findCommentCount.json";
	}

}
