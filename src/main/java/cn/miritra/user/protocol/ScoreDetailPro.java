/*
 * Requests the point log list with a default-constructed BaseRequest serialized by
 * JsonUtils.getMainMore, so no page or other field can be set from outside.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.BaseRequest;
import cn.miritra.user.bean.score.ScoreDetailBean;
import cn.miritra.user.utils.JsonUtils;

/**
 * 积分明细
 *
 */
public class ScoreDetailPro extends BaseProtocol<ScoreDetailBean> {
	@Override
	public String getJons() {
		return JsonUtils.getMainMore(new BaseRequest());
	}

	@Override
	public String getUrl() {
		return Keys.BASE_URL + "/capi/point/log/list.json";
	}
}
