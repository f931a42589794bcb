/*
 * Builds the request for the after-sale cancel-on-paid endpoint of a service order. The order id
 * is wrapped in BaseRData and serialised by JsonUtils.getBaseRData, and the response is typed as
 * ServerReturnData.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.BaseRData;
import cn.miritra.user.bean.ServerReturnData;
import cn.miritra.user.utils.JsonUtils;

public class ServerReturnPct extends BaseProtocol<ServerReturnData> {
    public String sorderId;
    public ServerReturnPct(String sorderId){
        this.sorderId = sorderId;
    }
	@Override
	public String getJons() {
		BaseRData data = new BaseRData();
		data.sorderId = sorderId;
		return JsonUtils.getBaseRData(data);
	}

	@Override
	public String getUrl() {
		return Keys.BASE_URL+"/capi/sorder/aftersale/cancelOnPaid.json";
	}

}
