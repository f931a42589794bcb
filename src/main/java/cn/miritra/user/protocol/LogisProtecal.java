/*
 * Serves several order-related endpoints. The caller supplies both a BaseOrderRequest, serialized
 * by JsonUtils.changeOrder, and the path, and the reply is always parsed as LogisResponse.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.BaseOrderRequest;
import cn.miritra.user.bean.logis.LogisResponse;
import cn.miritra.user.utils.JsonUtils;

public class LogisProtecal extends BaseProtocol<LogisResponse> {
	public BaseOrderRequest data;
	public String url;

	public LogisProtecal(BaseOrderRequest data, String url) {
		this.data = data;
		this.url = url;
	}

	@Override
	public String getJons() {
		return JsonUtils.changeOrder(data);
	}

	@Override
	public String getUrl() {
		return Keys.BASE_URL + url;
	}

}
