/*
 * Updates the user's profile on the server: it uploads an avatar file, and it binds or unbinds a
 * third-party account. Each method builds an endpoint from Keys.BASE_URL, sends it through OkUtils
 * and forwards the reply to an ISetUserInfoView. Bind and unbind pass onBefore and onAfter to the
 * view, report bcode 1 as success and report anything else as onFailed with the server message. A
 * successful avatar upload instead writes the new URL into the locally stored user and broadcasts
 * "change" on EventBus. Callers must pass a non-null view, because every callback calls it
 * directly.
 */
package cn.miritra.user.biz;

import cn.miritra.user.application.Keys;
import cn.miritra.user.application.Users;
import cn.miritra.user.bean.BaseResponse;
import cn.miritra.user.presenter.ISetUserInfoView;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.okhttp.BeanCallback;
import cn.miritra.user.utils.okhttp.OkUtils;

import com.aldelia.ft.login.bean.LoginData;

import de.greenrobot.event.EventBus;

import java.io.File;

import okhttp3.Call;
import okhttp3.Request;

public class SetUserInfoBiz {
	public ISetUserInfoView iView;

	public SetUserInfoBiz(ISetUserInfoView iView) {
		this.iView = iView;
	}

	public void uploadAvatar(String path, String userId) {
		// The user id goes in the URL path, not the body, and the file is always sent as the part
		// "avatarFile" named "avatar.jpg", whatever the file at path is called.
		String url = Keys.BASE_URL + "/capi/user/update/avatar/" + userId + ".json";
		OkUtils.postFile(url, "avatarFile", "avatar.jpg", new File(path), new BeanCallback<BaseResponse>() {

			@Override
			public void onResponse(BaseResponse baseRes) {
				// The avatar URL is taken from the response body only when head.bcode is 1. The
				// user info is saved before "change" is posted, so subscribers that reread SPUtils
				// see the new avatar.
				if (baseRes.head.bcode != 1) {
					iView.onFailed(baseRes.head.bmessage);
					return;
				}
				// Read-modify-write of the stored user: only avatar is replaced, and every other
				// field is written back as SPUtils returned it.
				Users userInfo = SPUtils.getUserInfo();
				userInfo.avatar = baseRes.data.avatarUrl;
				SPUtils.changeUserInfo(userInfo);
				EventBus.getDefault().post("change");
			}
		});
	}

	/**
	 * Reuses the login payload shape through LoginData and JsonUtils.getLogin, with only
	 * accountTypeId set, so openId and accessToken are left unset.
	 */
	public void unbundThirdAccount(final int accountTypeId) {
		LoginData loginData = new LoginData();
		loginData.accountTypeId = accountTypeId;
		String json = JsonUtils.getLogin(loginData);
		String url = Keys.BASE_URL + "/capi/user/third/account/unbund.json";
		// 用okhttp 上传json数据
		OkUtils.post(url, json, new BeanCallback<BaseResponse>() {
			@Override
			public void onResponse(BaseResponse response) {
				try {
					if (response.head.bcode != 1) {
						iView.onFailed(response.head.bmessage);
					} else {
						// accountTypeId is final so the callback can tell the view which account
						// type was unbound.
						iView.unbundThirdSucced(accountTypeId);
					}
				} catch (Exception e) {
					// A reply with a null head ends up here and is reported with a fixed
					// unbind-failure message.
					iView.onFailed("解绑失败");
				}
			}

			@Override
			public void onAfter() {
				iView.onAfter();
			}

			@Override
			public void onBefore(Request request) {
				iView.onBefore();
			}

			@Override
			public void onError(Call call, Exception e) {
				e.printStackTrace();
				iView.onFailed("访问网络失败");
			}
		});
	}

	/**
	 * Sends the third-party openId and accessToken together with the account type, in the same
	 * LoginData shape that unbinding uses.
	 */
	public void bundThirdAccount(final int accountTypeId, String openId, String accessToken) {
		LoginData loginData = new LoginData();
		loginData.accountTypeId = accountTypeId;
		loginData.accessToken = accessToken;
		loginData.openId = openId;
		String json = JsonUtils.getLogin(loginData);
		String url = Keys.BASE_URL + "/capi/user/third/account/bind.json";
		OkUtils.post(url, json, new BeanCallback<BaseResponse>() {
			@Override
			public void onResponse(BaseResponse response) {
				try {
					if (response.head.bcode != 1) {
						iView.onFailed(response.head.bmessage);
					} else {
						// On success the view only learns the account type; nothing is stored
						// locally here.
						iView.bundThirdSucced(accountTypeId);
					}
				} catch (Exception e) {
					e.printStackTrace();
					iView.onFailed("绑定失败了");
				}
			}

			@Override
			public void onAfter() {
				iView.onAfter();
			}

			@Override
			public void onBefore(Request request) {
				iView.onBefore();
			}

			@Override
			public void onError(Call call, Exception e) {
				e.printStackTrace();
				iView.onFailed("访问网络失败");
			}
		});
	}
}
