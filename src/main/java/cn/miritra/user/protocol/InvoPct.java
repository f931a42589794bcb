/*
 * Loads invoice data for an order: the InvoData passed to the constructor is serialized by
 * JsonUtils.invoData into the body, which is sent to a fixed invoice path.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.InvoBean;
import cn.miritra.user.bean.InvoData;
import cn.miritra.user.utils.JsonUtils;

public class InvoPct extends BaseProtocol<InvoBean> {
	public InvoData data;

	public InvoPct(InvoData data) {
		this.data = data;
	}

	@Override
	public String getJons() {
		return JsonUtils.invoData(data);
	}

	@Override
	public String getUrl() {
		return Keys.BASE_URL + "/capi/order/invoice/load.json";
	}

}
