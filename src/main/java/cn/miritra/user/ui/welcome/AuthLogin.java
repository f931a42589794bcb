/*
 * Completes a third-party account login. The screen is labelled for one of two account types,
 * chosen by the isQQ intent extra. The login button posts the access token and open id saved for
 * that type to the server. A success code with user info stores the user, marks the app as logged
 * in, returns result 1 and closes the screen; any other code shows the server's message.
 */
package cn.miritra.user.ui.welcome;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.bean.LoginData;
import cn.miritra.user.bean.LoginResponse;
import cn.miritra.user.cons.Users;
import cn.miritra.user.okhttp.BeanCallback;
import cn.miritra.user.okhttp.OkUtils;
import cn.miritra.user.ui.activity.NoTilteActivity;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.loading.PagerState;

/**
 * 微信/QQ登陆验证
 */
public class AuthLogin extends NoTilteActivity {
    @Bind(R.id.tv_big)
    TextView tv_big;
    @Bind(R.id.tv_small)
    TextView tv_small;
    private boolean isQQ;
    private String url;

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        // isQQ is read here, before handleView uses it to choose the labels.
        isQQ = getIntent().getBooleanExtra("isQQ", false);
        View view = View.inflate(this, R.layout.activity_auth_login, null);
        ButterKnife.bind(this, view);
        handleView();
        return view;
    }

    private void handleView() {
        tv_big.setText(isQQ ? "QQ登录" : "微信登录");
        tv_small.setText(isQQ ? "QQ安全登录" : "微信安全登录");
    }

    @OnClick(R.id.btn_login)
    public void DoAuth(View v) {
        url = "https://capi.shop.example/capi/user/login.json";
        LoginData data = new LoginData("", "");
        if (isQQ) {
            data.accountTypeId = 1;//用户登录账号类型 微信：2，QQ：1
            // Token and open id are read from SPUtils under per-type keys. If none were saved, the
            // empty default is sent.
            data.accessToken = SPUtils.getString("qqAccess_token", "");
            data.openId = SPUtils.getString("qqOpenId", "");
        } else {
            data.accountTypeId = 2;
            data.accessToken = SPUtils.getString("wxAccess_token", "");
            data.openId = SPUtils.getString("wxOpenId", "");
        }
        String json = JsonUtils.getLogin(data).toString();
        OkUtils.post(url, json, new BeanCallback<LoginResponse>() {
            @Override
            public void onResponse(LoginResponse response) {
                try {
                    int bcode = response.head.bcode;
                    // bcode 1 means success. A success reply without data or userInfo does nothing
                    // and leaves the screen open.
                    if (bcode == 1) {
                        if (response.data != null && response.data.userInfo != null) {
                            // setResult is called before finish so the calling screen receives
                            // result 1.
                            setResult(1);
                            saveUserInfo(response);
                            finish();
                        }
                    } else {
                        TSUtil.show(response.head.bmessage);
                    }
                } catch (Exception e) {
                    // A null head or any other exception is only printed, and the screen stays as
                    // it was.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Copies the session token from data._user_token_ into the user object before saving it, so
     * the stored user carries the token. It then sets IS_LOGIN.
     */
    private void saveUserInfo(LoginResponse response) {
        Users userInfo = response.data.userInfo;
        userInfo.user_token = response.data._user_token_;
        SPUtils.changeUserInfo(userInfo);
        SPUtils.putBoolean("IS_LOGIN", true);
    }

    @OnClick(R.id.tv_left)
    public void out(View v) {
        finish();
    }

}
