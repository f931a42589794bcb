/*
 * Requests the point account statistics with only the JsonUtils.getBase() body, parsing the reply
 * as MyScoreBean.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.score.MyScoreBean;
import cn.miritra.user.utils.JsonUtils;

public class MyScorePro extends BaseProtocol<MyScoreBean> {
	@Override
	public String getJons() {
		return JsonUtils.getBase();
	}

	@Override
	public String getUrl() {
		return Keys.BASE_URL + "/capi/point/account/stat.json";
	}

}
