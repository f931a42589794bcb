/*
 * Requests the address list: getJons returns the shared JsonUtils.baseJson() body with no extra
 * fields, and getUrl appends a fixed path to Keys.BASE_URL, with the reply typed as
 * AddressListResponse.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.AddressListResponse;
import cn.miritra.user.utils.JsonUtils;

/**
 * 查询收货地址列表
 *
 */
public class AddressListPro extends BaseProtocol<AddressListResponse> {

	@Override
	public String getJons() {
		return JsonUtils.baseJson();
	}

	@Override
	public String getUrl() {
		return Keys.BASE_URL+"/capi/user/address/list.json";
	}

}
