/*
 * Pages the "also like" list on the index. The BaseRequest given to the constructor is serialized
 * by JsonUtils.getMainMore each time getJons is called, so changes to that object between calls
 * show up in the next body.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.AlsoLikeResponse;
import cn.miritra.user.bean.BaseRequest;
import cn.miritra.user.utils.JsonUtils;

public class Main01MorePro extends BaseProtocol<AlsoLikeResponse> {
	public BaseRequest request;

	public Main01MorePro(BaseRequest request) {
		this.request = request;
	}

	@Override
	public String getJons() {
		return JsonUtils.getMainMore(request);
	}

	@Override
	public String getUrl() {
		return Keys.BASE_URL + "/capi/index/moreAlsoLike.json";
	}

}
