/*
 * Builds the traffic-violation order confirmation for the given ids string. The ids are wrapped in
 * a TrafficCommitRequest, serialised by JsonUtils.commitTraffic, and the response is typed as
 * CommitTrafficBean.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.CommitTrafficBean;
import cn.miritra.user.bean.TrafficCommitRequest;
import cn.miritra.user.utils.JsonUtils;

public class TrafficCommitPro extends BaseProtocol<CommitTrafficBean> {
	public String carIllegalInfoIds;
	public TrafficCommitPro(String carIllegalInfoIds) {
		this.carIllegalInfoIds = carIllegalInfoIds;
	}

	@Override
	public String getJons() {
		// The request wrapper is created on each call, so the current value of carIllegalInfoIds
		// is what gets serialised.
		return JsonUtils.commitTraffic(new TrafficCommitRequest(carIllegalInfoIds));
	}

	@Override
	public String getUrl() {
		return Keys.BASE_URL+"/capi/user/car/illegal/order/confirmOrder.json";
	}

}
