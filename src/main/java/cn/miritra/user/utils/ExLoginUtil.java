/*
 * Wraps the Hyphenate chat client so the app can sign its IM account in and out. Logins run on a
 * ThreadManager pool thread, using either the given credentials or the IM name and password kept
 * by SPUtils. Both forms skip work when a session already exists or a credential is empty. Logout
 * also resets the locally stored user and IM relation and posts a "change" string on EventBus.
 */
package cn.miritra.user.utils;

import cn.miritra.user.application.Users;
import cn.miritra.user.bean.UserIMRelation;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import de.greenrobot.event.EventBus;

public class ExLoginUtil {

	public static void logout(EMCallBack callBack) {
		EMClient.getInstance().logout(true, callBack);
	}

	/**
	 * Local data is reset right after the asynchronous logout starts, not in its callback, so
	 * stored user data is cleared even if the server logout fails.
	 */
	public static void logout() {
		logout(new EMCallBack() {
			@Override
			public void onSuccess() {
			}

			@Override
			public void onProgress(int progress, String status) {
			}

			@Override
			public void onError(int code, String message) {
				// On failure, falls back to the client's blocking logout with the same flag.
				EMClient.getInstance().logout(true);
			}
		});
		Users userInfo = new Users();
		SPUtils.changeUserInfo(userInfo);
		SPUtils.saveUserIMRelation(new UserIMRelation());
		EventBus.getDefault().post("change");
	}

	public static boolean isLogin() {
		return EMClient.getInstance().isLoggedInBefore();
	}

	public static void exLogin(final String name, final String pass) {
		if (isLogin() || StringUtils.isEmpty(name) || StringUtils.isEmpty(pass)) return;
		if(StringUtils.isEmpty(name) || StringUtils.isEmpty(pass)){
			return;
		}
		if(StringUtils.isEmpty(name) || StringUtils.isEmpty(pass)){
			return;
		}
		// The login call runs on a pool thread; errors are only logged, and success changes
		// nothing here.
		ThreadManager.getNormalPool().execute(new Runnable() {

			@Override
			public void run() {
				EMClient.getInstance().login(name, pass, new EMCallBack() {
					@Override
					public void onError(int code, String error) {
						LG.e("code:" + code + "---error:" + error);
					}

					@Override
					public void onProgress(int progress, String status) {
					}

					@Override
					public void onSuccess() {
					}
				});
			}
		});
	}

	/**
	 * Like the two-argument form, but reads the credentials from the saved IM relation on the
	 * worker thread. A null relation or an empty name or password ends the task quietly.
	 */
	public static void exLogin() {
		ThreadManager.getNormalPool().execute(new Runnable() {
			@Override
			public void run() {
				UserIMRelation userIMRelation = SPUtils.getUserIMRelation();
				if (userIMRelation != null) {
					String name = userIMRelation.IMUserName;
					String pass = userIMRelation.IMUserPass;
					if (StringUtils.isEmpty(name) || StringUtils.isEmpty(pass)) {
						return;
					}
					if (isLogin()) return;
					EMClient.getInstance().login(name, pass, new EMCallBack() {
						@Override
						public void onError(int code, String error) {
							LG.e("code:" + code + "---error:" + error);
						}

						@Override
						public void onProgress(int progress, String status) {
						}

						@Override
						public void onSuccess() {
						}
					});
				}
			}
		});
	}
}
