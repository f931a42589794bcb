package cn.miritra.user.protocol;

import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.utils.JsonUtils;

import com.aldelia.ft.login.bean.LoginData;

public class LoginPot extends BaseProtocol<String> {
	/**
	 * The login body is built from fixed values, not from any field, and the response is kept as a
	 * raw String.
	 */
	@Override
	public String getJons() {
		return JsonUtils.getLogin(new LoginData("10000000000", "<password>"));
	}

	@Override
	public String getUrl() {
		return Keys.BASE_URL + "/mapi/user/business/login.json";
	}

}
