/*
 * Builds the request for a service order's detail. The order id goes into a fresh BaseRData
 * serialised by JsonUtils.getBaseRData, and the response is typed as ServerOrderDetailData.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.BaseRData;
import cn.miritra.user.bean.ServerOrderDetailData;
import cn.miritra.user.utils.JsonUtils;

public class ServerOrderDetailPct extends BaseProtocol<ServerOrderDetailData>{
	public String sorderId;
	public ServerOrderDetailPct(String sorderId){
	  this.sorderId = sorderId;	
	}
	@Override
	public String getJons() {
		// The body is built the same way as in SeeServerReturnPct and ServerReturnPct; only the
		// endpoint tells the three requests apart.
		BaseRData data = new BaseRData();
		data.sorderId = sorderId;
		return JsonUtils.getBaseRData(data);
	}

	@Override
	public String getUrl() {
		return Keys.BASE_URL+"/capi/sorder/find/detail.json";
	}

}
