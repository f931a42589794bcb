/*
 * Fetches the logged-in user's details from the server and caches them locally, and logs the user
 * out. cache() returns at once when no one is logged in; otherwise it posts the base request body
 * and hands a response with bcode 1 to saveInfo(). saveInfo() writes the token, user info and
 * third-party accounts on a pool thread, then posts the "change" event on EventBus. exLogin() logs
 * out of customer-service chat first, then tells the server only when a push id exists and the
 * user is still logged in.
 */
package cn.miritra.user.utils;

import android.content.Context;

import cn.miritra.user.application.Keys;
import cn.miritra.user.application.Users;
import cn.miritra.user.bean.BaseRData;
import cn.miritra.user.bean.LoginResponse;
import cn.miritra.user.utils.okhttp.BeanCallback;
import cn.miritra.user.utils.okhttp.OkUtils;
import cn.miritra.user.utils.okhttp.StrCallback;
import cn.jpush.android.api.JPushInterface;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

/**
 * 获取用户信息，并缓存
 */
public class LoginCacheUtils {
    public static void cache() {
        //未登录不获取数据
        if (!StringUtils.isLogin()) {
            return;
        }
        //获取登录信息
        String url = Keys.BASE_URL + "/capi/user/login/userDetail.json";
        String rData = JsonUtils.getBase();
        OkUtils.post(url, rData, new BeanCallback<LoginResponse>() {

            @Override
            public void onResponse(LoginResponse response) {
                try {
                    // Any bcode other than 1 is dropped, so previously cached user data stays as
                    // it was.
                    if (response.head.bcode != 1) {
                        return;
                    }
                    LoginResponse.Data data = response.data;
                    saveInfo(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs on a background pool thread, so the caller returns before anything is stored. The order
     * matters: the cached "users" entry is cleared first, and "change" is posted last so listeners
     * read the new data. An exception part-way through leaves the earlier writes in place and
     * posts no event.
     */
    public static void saveInfo(final LoginResponse response) {
        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    LoginResponse.Data data = response.data;
                    //清空数据
                    SPUtils.putString("users", "");
                    //存储token
                    if (!StringUtils.isEmpty(data._user_token_)) {
                        SPUtils.putString(Keys.userToken, data._user_token_);
                    }
                    Users users = data.userInfo;
                    // user_token is replaced only when it is already non-null. It is then set to
                    // _user_token_ even if that value is empty, which the save above skipped.
                    if (users != null && users.user_token != null) {
                        //以_user_token_为准
                        users.user_token = data._user_token_;
                    }
                    //存储用户信息
                    SPUtils.changeUserInfo(users);
                    //存第三方账号
                    SPUtils.saveThirdAccounts(data.userThirdAccount);
                    //用户信息改变
                    EventBus.getDefault().post("change");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 退出登录
     */
    public static void exLogin(Context context) {
        LG.e("TUICHU========================================");
        // 客服聊天账号一并退出
        ExLoginUtil.logout();
        // The chat logout above runs even when the guard below returns early.
        String pushId = JPushInterface.getRegistrationID(context);
        if (StringUtils.isEmpty(pushId) || !StringUtils.isLogin()) {
            return;
        }
        String url = Keys.BASE_URL + "/capi/user/login/logout.json";
        BaseRData baseRData = new BaseRData();
        baseRData.pushId = pushId;
        String body = JsonUtils.getBaseRData(baseRData);
        // Both outcomes are ignored; local logout does not wait for the server.
        OkUtils.post(url, body, new StrCallback() {
            @Override
            public void onSucceed(String result) {
            }

            @Override
            public void onError(Call call, Exception result) {
                //暂时不处理
            }
        });
    }
}
