/*
 * Lists browsing history for the user stored by SPUtils: the page string goes into the body via
 * JsonUtils.getMore, and that user's id goes into the URL path.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.application.Keys;
import cn.miritra.user.application.Users;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.SPUtils;

import java.util.List;

/**
 * 历史浏览
 * 
 */
public class MainPtc01 extends BaseProtocol<List<String>> {
	public String page = "1";

	@Override
	public String getJons() {
		return JsonUtils.getMore(page);
	}

	@Override
	public String getUrl() {
		// The user is read on every getUrl call, so the path follows whichever user SPUtils holds
		// at that moment; with userId 5 the path ends userType_1_userId_5.json.
		Users users = SPUtils.getUserInfo();
		return Keys.BASE_URL + "/mapi/goodsBrowsingHistory/list/userType_1_userId_" + users.userId + ".json";
	}

	public void setPage(String page) {
		this.page = page;
	}
}
