/*
 * Requests the user car info list, sending only the JsonUtils.getBase() body to a fixed path and
 * typing the reply as MyCarsBean.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.mycar.MyCarsBean;
import cn.miritra.user.utils.JsonUtils;

public class CarsProtecal extends BaseProtocol<MyCarsBean>{

	@Override
	public String getJons() {
		return JsonUtils.getBase();
	}

	@Override
	public String getUrl() {
		return Keys.BASE_URL+"/capi/user/carinfo/list.json";
	}

}
