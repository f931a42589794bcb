/*
 * Fetches messages of one category: a caller-built MessDetalRequest, holding the category id, is
 * serialized by JsonUtils.getMesDetail into the body sent to listByMsgCat.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.MessDetailRespon;
import cn.miritra.user.utils.JsonUtils;

/**
 * 消息列表数据获取
 *
 */
public class MessDetailPro extends BaseProtocol<MessDetailRespon> {
	public MessDetalRequest request;

	public MessDetailPro(MessDetalRequest request) {
		this.request = request;
	}

	@Override
	public String getJons() {
		return JsonUtils.getMesDetail(request);
	}

	@Override
	public String getUrl() {
		return Keys.BASE_URL+"/capi/message/listByMsgCat.json";
	}

}
