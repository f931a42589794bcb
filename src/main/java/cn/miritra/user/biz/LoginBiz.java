/*
 * Sends login, invite-registration and password-recovery requests and reports each outcome to the
 * ILoginView given at construction. Each login variant fills a request object, encodes it with
 * JsonUtils and passes the string to login, which posts it to loginUrl. When head.bcode is 1,
 * login hands the response to saveInfo before telling the view. saveInfo stores the token, user
 * and IM data through SPUtils on a pool thread, starts ExLoginUtil.exLogin, uploads the push ID
 * and posts "change" on EventBus; updateUserInfo reuses it to refresh a logged-in user.
 */
package cn.miritra.user.biz;

import android.text.TextUtils;

import cn.miritra.user.application.Keys;
import cn.miritra.user.application.Users;
import cn.miritra.user.bean.BaseRes;
import cn.miritra.user.bean.JpushData;
import cn.miritra.user.bean.LoginDefData;
import cn.miritra.user.bean.LoginResponse;
import cn.miritra.user.presenter.ILoginView;
import cn.miritra.user.utils.ExLoginUtil;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.ThreadManager;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.utils.okhttp.BeanCallback;
import cn.miritra.user.utils.okhttp.OkUtils;
import cn.jpush.android.api.JPushInterface;

import com.aldelia.ft.login.bean.LoginData;

import de.greenrobot.event.EventBus;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 处理登录界面的业务逻辑
 */
public class LoginBiz {
    /**
     * Read each time login builds a request; invoLogin swaps it for the invite-registration
     * endpoint only around its own call.
     */
    public String loginUrl = Keys.BASE_URL + "/capi/user/login/loginOnV2.json";
    public ILoginView loginView;

    public LoginBiz(ILoginView loginView) {
        this.loginView = loginView;
    }

    /**
     * Both arguments go into LoginDefData and are encoded by JsonUtils.getLoginDefData, then
     * follow the same login flow as the password and third-party variants.
     */
    public void loginByCode(String loginType, String type) {
        LoginDefData data = new LoginDefData(loginType, type);
        String afterEncode = JsonUtils.getLoginDefData(data);
        login(afterEncode);
    }

    /**
     * Does nothing when StringUtils.isLogin reports no session; otherwise posts the base body and,
     * on bcode 1, stores the details through saveInfo without notifying any view.
     */
    public static void updateUserInfo() {
        boolean login = StringUtils.isLogin();
        if (!login)
            return;
        String BASE_URl = Keys.BASE_URL + "/capi/user/login/userDetail.json";

        OkUtils.post(BASE_URl, JsonUtils.getBase(), new BeanCallback<LoginResponse>() {
            @Override
            public void onResponse(final LoginResponse response) {
                // A null response or head throws here and is only printed, so a failed refresh
                // leaves the stored data as it was.
                try {
                    // 如果返回的数据异常，不处理
                    if (response.head.bcode != 1)
                        return;
                    saveInfo(response);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns as soon as the task is queued, so a caller such as login goes on before the token
     * and user are written.
     */
    public static void saveInfo(final LoginResponse response) {
        // 存数据
        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                try {

                    // 存Data
                    final LoginResponse.Data data = response.data;
                    // 清空用户信息
                    SPUtils.putString("users", "");
                    LG.e("IS_LOGIN===========2=====");
                    // An empty token leaves the previously stored Keys.userToken in place.
                    if (!StringUtils.isEmpty(data._user_token_)) {
                        SPUtils.putString(Keys.userToken, data._user_token_);
                    }
                    LG.e("IS_LOGIN===========3=====");
                    // 存User
                    Users user = data.userInfo;
                    // The token is copied onto the user so the saved user matches Keys.userToken;
                    // a null userInfo is still passed to changeUserInfo.
                    if (user != null) {
                        user.user_token = data._user_token_;
                    }
                    if (user != null && user.user_token != null) {
                        LG.e("IS_LOGIN===========4=====");
                        user.user_token = data._user_token_;
                    }
                    LG.e("IS_LOGIN===========5=====");
                    SPUtils.changeUserInfo(user);
                    SPUtils.saveThirdAccounts(data.userThirdAccount);
                    // 客服聊天：保存IM账号并登录
                    SPUtils.saveUserIMRelation(data.userIMRelation);
                    SPUtils.saveAdminIMInfo(data.adminIMInfo);
                    // Runs after the IM data is saved, and the push ID upload and the "change"
                    // event come after it on the same thread, so "change" is posted only once
                    // everything is written.
                    ExLoginUtil.exLogin();
                    // 上传推送注册ID
                    pushJpushId();
                    EventBus.getDefault().post("change");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A non-1 bcode forwards the server's bmessage to onFailed; a null response or head falls into
     * the catch and reports a fixed failure text.
     */
    private void login(String afterEncode) {
        OkUtils.post(loginUrl, afterEncode, new BeanCallback<LoginResponse>() {
            @Override
            public void onResponse(LoginResponse loginData) {
                try {
                    if (loginData.head.bcode != 1) {
                        loginView.onFailed(loginData.head.bmessage);
                        return;
                    }
                    LG.e("IS_LOGIN===========1=====");
                    // IS_LOGIN is set and loginSucceed fires right after saveInfo queues its task,
                    // not after that task finishes.
                    saveInfo(loginData);
                    SPUtils.putBoolean(Keys.IS_LOGIN, true);
                    loginView.loginSucceed(loginData);
                    TSUtil.show("恭喜您，登录成功啦");
                } catch (Exception e) {
                    e.printStackTrace();
                    loginView.onFailed("登录失败");
                }
            }

            @Override
            public void onAfter() {
                loginView.onAfter();
            }

            @Override
            public void onBefore(Request request) {
                loginView.onBefore();
            }

            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                loginView.onFailed("访问网络失败");
            }
        });
    }

    /**
     * Static so saveInfo can call it from its pool thread; a null or empty registration ID is not
     * uploaded.
     */
    public static void pushJpushId() {
        // 调用lib中的方法
        String id = JPushInterface.getRegistrationID(UIUtils.getContext());
        LG.print("registrationID=" + id);
        if (!TextUtils.isEmpty(id)) {
            JpushData.sendPushId(id);
        }
    }

    /**
     * Password login uses accountTypeId 0; wxLogin uses 2 and qqLogin 1, sending the open ID and
     * access token instead of a name and password.
     */
    public void loginByPwd(String phone, String string) {
        LoginData data = new LoginData();
        data.loginName = phone;
        data.loginPass = string;
        data.accountTypeId = 0;
        String afterEncode = JsonUtils.getLogin(data);
        login(afterEncode);
    }

    public void wxLogin(String openid, String access_token) {
        LoginData data = new LoginData();
        data.accountTypeId = 2;
        data.accessToken = access_token;
        data.openId = openid;
        String afterEncode = JsonUtils.getLogin(data);
        login(afterEncode);
    }

    public void qqLogin(String openid, String access_token) {
        LoginData data = new LoginData();
        data.accountTypeId = 1;
        data.accessToken = access_token;
        data.openId = openid;
        String afterEncode = JsonUtils.getLogin(data);
        login(afterEncode);
    }

    /**
     * Password and referral code are set only when non-empty. login reads loginUrl when it calls
     * OkUtils.post, so restoring the old value right afterwards leaves that request on the invite
     * endpoint while later logins go back to the normal one.
     */
    public void invoLogin(String phone, String code, String number, String pass) {
        LoginData data = new LoginData();
        data.mobilePhone = phone;
        data.validate_code = code;
        String afterEncode = null;

        if (!StringUtils.isEmpty(pass)) {
            data.loginPass = pass;
        }
        if (!StringUtils.isEmpty(number)) {
            data.referralCode = number;
        }
        afterEncode = JsonUtils.getLogin(data);
        // 地址替换
        String previousUrl = loginUrl;
        loginUrl = Keys.BASE_URL + "/capi/user/regist/registOnInvite.json";
        login(afterEncode);
        loginUrl = previousUrl;
    }

    /**
     * type becomes the last path segment, e.g. "phone" posts to
     * /capi/user/forgetLoginPass/phone.json.
     */
    public void findPwd(String type, String code, String newpass) {
        String url = Keys.BASE_URL + "/capi/user/forgetLoginPass/" + type + ".json";
        LoginData data = new LoginData();
        data.validate_code = code;
        data.loginPass = newpass;
        String afterEncode = JsonUtils.getLogin(data);

        OkUtils.post(url, afterEncode, new BeanCallback<BaseRes>() {
            @Override
            public void onResponse(BaseRes response) {
                try {
                    if (response.head.bcode != 1) {
                        loginView.onFailed(response.head.bmessage);
                        return;
                    }
                    // Success is reported as loginSucceed(null), so the view must accept a null
                    // response; nothing is stored here.
                    loginView.loginSucceed(null);
                } catch (Exception e) {
                    e.printStackTrace();
                    loginView.onFailed("找回密码失败");
                }
            }

            @Override
            public void onBefore(Request request) {
                loginView.onBefore();
            }

            @Override
            public void onAfter() {
                loginView.onAfter();
            }

            @Override
            public void onError(Call call, Exception e) {
                loginView.onFailed("找回密码失败");
            }
        });
    }
}
