/*
 * Builds the traffic-violation query from a QueryTrafficRequ serialised by JsonUtils.queryTraffic;
 * the response is TrafficQueryBean. The request is kept by reference and read again on each
 * getJons call.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.QueryTrafficRequ;
import cn.miritra.user.bean.TrafficQueryBean;
import cn.miritra.user.utils.JsonUtils;

public class TrafficRecordPro extends BaseProtocol<TrafficQueryBean> {
	public QueryTrafficRequ data;
	public TrafficRecordPro(QueryTrafficRequ data) {
		this.data = data;
	}

	@Override
	public String getJons() {
		return JsonUtils.queryTraffic(data);
	}

	@Override
	public String getUrl() {
		return Keys.BASE_URL + "/capi/user/car/illegal/query.json";
	}

}
