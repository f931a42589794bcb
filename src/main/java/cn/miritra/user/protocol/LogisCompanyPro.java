/*
 * Sends the shared JsonUtils.baseJson() body to the express company list path, with no parameters
 * of its own, and types the reply as LogisCompanyBean.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.LogisCompanyBean;
import cn.miritra.user.utils.JsonUtils;

/**
 * 查询物流公司
 *
 */
public class LogisCompanyPro extends BaseProtocol<LogisCompanyBean> {

	@Override
	public String getJons() {
		return JsonUtils.baseJson();
	}

	@Override
	public String getUrl() {
		return Keys.BASE_URL+"/capi/express/company/list.json";
	}

}
