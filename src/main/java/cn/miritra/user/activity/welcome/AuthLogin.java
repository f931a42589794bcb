/*
 * Screen that completes a QQ or WeChat login with the server, picking the provider from the
 * boolean isQQ intent extra, which falls back to WeChat when absent. initSucceedView reads that
 * flag and then fills the titles to match it. Tapping the login button posts the stored access
 * token and openId to the login endpoint. On success the screen sets result code 1, saves the
 * returned user with its token, marks the user as logged in and closes. The left view closes the
 * screen without a result.
 */
package cn.miritra.user.activity.welcome;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.activity.NoTilteActivity;
import cn.miritra.user.application.Keys;
import cn.miritra.user.application.Users;
import cn.miritra.user.bean.LoginResponse;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.okhttp.BeanCallback;
import cn.miritra.user.utils.okhttp.OkUtils;
import cn.miritra.user.view.loading.PagerState;

import com.aldelia.ft.login.bean.LoginData;

public class AuthLogin extends NoTilteActivity {

    @Bind(R.id.tv_big)
    public TextView tv_big;
    @Bind(R.id.tv_small)
    public TextView tv_small;


    public String url;

    public boolean isQQ;

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        isQQ = getIntent().getBooleanExtra("isQQ", false);
        View view = View.inflate(this, R.layout.activity_auth_login, null);
        // Binding must come before handleView, which writes to the bound text views.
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
        url = Keys.BASE_URL + "/capi/user/login.json";
        LoginData data = new LoginData("", "");
        // Type 1 sends the QQ token and openId saved earlier, type 2 the WeChat ones; empty when
        // absent.
        if (isQQ) {
            data.accountTypeId = 1;
            data.accessToken = SPUtils.getString(Keys.qqAccess_token, "");
            data.openId = SPUtils.getString(Keys.qqOpenId, "");
        } else {
            data.accountTypeId = 2;
            data.accessToken = SPUtils.getString(Keys.wxAccess_token, "");
            data.openId = SPUtils.getString(Keys.wxOpenId, "");
        }
        String json = JsonUtils.getLogin(data);
        OkUtils.post(url, json, new BeanCallback<LoginResponse>() {
            @Override
            public void onResponse(LoginResponse response) {
                try {

                    // A bcode of 1 means success; any other code shows the server's bmessage as a
                    // toast.
                    if (response.head.bcode == 1) {
                        // A success without data or userInfo does nothing: no result, no save, and
                        // the screen stays open. Exceptions, such as a null head, are only
                        // printed.
                        if (response.data != null && response.data.userInfo != null) {
                            // setResult comes before finish so the caller receives result code 1.
                            setResult(1);
                            saveUserInfo(response);
                            finish();
                        }
                    } else {
                        TSUtil.show(response.head.bmessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void saveUserInfo(LoginResponse response) {
        LoginResponse.Data data = response.data;
        Users users = data.userInfo;
        // The token arrives beside userInfo rather than inside it, so it is copied onto the Users
        // object before the whole record is stored.
        users.user_token = data._user_token_;
        SPUtils.changeUserInfo(users);
        // The login flag is set only after the user info has been saved.
        SPUtils.putBoolean(Keys.IS_LOGIN, true);
    }

    @OnClick(R.id.tv_left)
    public void out(View v) {
        // Closes without calling setResult, so the caller gets the default cancelled result.
        finish();
    }
}
