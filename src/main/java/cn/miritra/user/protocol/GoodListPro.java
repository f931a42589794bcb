/*
 * Requests a goods list from a caller-chosen path. The constructor takes both the GoodListRequest,
 * serialized by JsonUtils.getGoodList, and the path, which getUrl appends to Keys.BASE_URL.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.GoodListRequest;
import cn.miritra.user.bean.GoodListResponse;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.LG;

public class GoodListPro extends BaseProtocol<GoodListResponse> {
	public GoodListRequest request;
	public String url;

	public GoodListPro(GoodListRequest request, String url) {
		this.request = request;
		// The path is appended with no separator, so it needs its own leading slash like the fixed
		// paths in the sibling classes.
		this.url = url;
	}

	@Override
	public String getJons() {
		return JsonUtils.getGoodList(request);
	}

	@Override
	public String getUrl() {
		LG.print("URL===========" + Keys.BASE_URL + url);
		return Keys.BASE_URL + url;
	}

}
