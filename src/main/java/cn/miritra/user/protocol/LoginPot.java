package cn.miritra.user.protocol;

import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.utils.JsonUtils;

import com.aldelia.ft.login.bean.LoginData;

public class LoginPot extends BaseProtocol<String> {
	public LoginData data;

	public LoginPot(String loginName, String loginPass) {
		this.data = new LoginData(loginName, loginPass);
	}

	/**
	 * The login body carries the account and password passed in, and the response is kept as a
	 * raw String.
	 */
	@Override
	public String getJons() {
		return JsonUtils.getLogin(data);
	}

	@Override
	public String getUrl() {
		return Keys.BASE_URL + "/mapi/user/business/login.json";
	}

}
