/*
 * Loads message categories by sending the plain JsonUtils.getBase() body to the category list
 * path; the reply is typed as MessRespon.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.MessRespon;
import cn.miritra.user.utils.JsonUtils;

/**
 * 消息分类列表数据获取
 *
 */
public class MessageProtecal extends BaseProtocol<MessRespon> {

	@Override
	public String getJons() {
		return JsonUtils.getBase();
	}

	@Override
	public String getUrl() {
		return Keys.BASE_URL+"/capi/message/cat/list.json";
	}

}
