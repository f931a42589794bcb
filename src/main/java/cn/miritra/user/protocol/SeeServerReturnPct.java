/*
 * Builds the request for a service order's refund schedule. The order id is wrapped in a fresh
 * BaseRData and serialised by JsonUtils.getBaseRData, and the response is typed as
 * SeeServerReturnData.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.BaseRData;
import cn.miritra.user.bean.SeeServerReturnData;
import cn.miritra.user.utils.JsonUtils;

public class SeeServerReturnPct extends BaseProtocol<SeeServerReturnData> {
	public String sorderId;

	public SeeServerReturnPct(String sorderId) {
		this.sorderId = sorderId;
	}

	@Override
	public String getJons() {
		// A new BaseRData is built on each call, so a change to sorderId after construction shows
		// up in the next body.
		BaseRData data = new BaseRData();
		data.sorderId = sorderId;
		return JsonUtils.getBaseRData(data);
	}

	@Override
	public String getUrl() {
		return Keys.BASE_URL+"/capi/sorder/aftersale/listRefundSchedule.json";
	}

}
