/*
 * Logs in with phone and password and attaches a stored QQ or WeChat access token and open id,
 * picked by the isQQ intent extra. initSucceedView reads that extra, inflates and binds the layout
 * and sets up the password watcher. login checks the inputs, builds a LoginData and posts it. A
 * successful response goes to saveUserInfo, which stores the user and closes the screen with
 * result 1. The forgot-password link replaces this screen with the reset screen.
 */
package cn.miritra.user.ui.welcome;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.SimpleTextWatcher;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.ClearEditText;
import cn.miritra.user.view.loading.PagerState;

/**
 * 登录绑定
 */
public class LoginBind extends TilteActivity {
    @Bind(R.id.btn_login)
    Button btn_login;
    @Bind(R.id.et_phone)
    public ClearEditText et_phone;
    @Bind(R.id.et_pwd)
    public ClearEditText et_pwd;
    @Bind(R.id.tv_forget)
    public TextView tv_forget;
    /**
     * Read once from the launching intent. It is false when the extra is absent, which selects the
     * wx-prefixed keys and account type 2.
     */
    boolean isQQ;

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        // Read before the layout is built so that login sees the right account type.
        isQQ = getIntent().getBooleanExtra("isQQ", false);
        View view = View.inflate(this, R.layout.activity_login_bind, null);
        // Binding must come before handleView, which uses the bound fields.
        ButterKnife.bind(this, view);
        handleView();
        return view;
    }

    @Override
    protected String setActTitle() {
        return "登录绑定";
    }

    @OnClick(R.id.btn_login)
    public void login(View view) {
        KeyBoardUtils.closeKeybord(this);
        String phone = et_phone.getText().toString().trim();
        String pwd = et_pwd.getText().toString().trim();

        // The checks run in a fixed order. The first failure shows a toast, focuses that field and
        // returns without sending anything. For example, a valid phone with an empty password
        // stops at the third check.
        if (TextUtils.isEmpty(phone)) {
            TSUtil.show("手机号不能为空");
            et_phone.requestFocus();
            return;
        }

        if (!StringUtils.checkPhone(phone)) {
            TSUtil.show("手机号不正确");
            et_phone.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            TSUtil.show("密码不能为空");
            et_pwd.requestFocus();
            return;
        }

        if (!StringUtils.checkPwd(pwd)) {
            TSUtil.show("密码格式不正确");
            et_pwd.requestFocus();
            return;
        }
        LoginData loginData = new LoginData(phone, pwd);

        // QQ sends account type 1 with the qq-prefixed stored values; otherwise type 2 goes out
        // with the wx-prefixed ones. A value that was never stored is sent as an empty string.
        if (isQQ) {
            loginData.accountTypeId = 1;
            loginData.accessToken = SPUtils.getString("qqAccess_token", "");
            loginData.openId = SPUtils.getString("qqOpenId", "");
        } else {
            loginData.accountTypeId = 2;
            loginData.accessToken = SPUtils.getString("wxAccess_token", "");
            loginData.openId = SPUtils.getString("wxOpenId", "");
        }
        String jsonData = JsonUtils.getLogin(loginData).toString();
        String url = "https://capi.app.example/capi/user/login.json";
        OkUtils.post(url, jsonData, new BeanCallback<LoginResponse>() {
            @Override
            public void onResponse(LoginResponse loginResponse) {
                try {
                    // A bcode of 1 means success. If it succeeds but data or userInfo is null,
                    // nothing happens and the screen stays open. Any exception, such as from a
                    // null head, is caught and only printed.
                    if (loginResponse.head.bcode == 1) {
                        //获取登录数据成功
                        if (loginResponse.data != null && loginResponse.data.userInfo != null) {
                            saveUserInfo(loginResponse);
                        }
                    } else {
                        TSUtil.show(loginResponse.head.bmessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Clears the first-time flag for whichever platform was used. It then copies the response's
     * token into the user object before storing it, marks the app as logged in, returns result
     * code 1 to the caller and closes.
     */
    private void saveUserInfo(LoginResponse loginResponse) {
        if (isQQ) {
            SPUtils.putBoolean("isQQFirst", false);
        } else {
            SPUtils.putBoolean("isWXFirst", false);
        }
        Users users = loginResponse.data.userInfo;
        users.user_token = loginResponse.data._user_token_;
        SPUtils.changeUserInfo(users);
        SPUtils.putBoolean("IS_LOGIN", true);
        setResult(1);
        finish();
    }

    @OnClick(R.id.tv_forget)
    public void forget(View view) {
        // Finishes without setResult, so the caller gets the default canceled result instead of 1.
        startActivity(new Intent(this, ForgetPwdActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Hides the soft keyboard before the base class teardown runs.
        KeyBoardUtils.closeKeybord(this);
        super.onDestroy();
    }

    private void handleView() {
        et_pwd.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                String phone = et_phone.getText().toString().trim();
                // Reacts only to password edits and reads the phone at that moment. With a
                // non-empty phone, a 6-character password such as "abc123" switches the login
                // button to the btn_bg background and cee text colour, while "abc12" leaves it
                // unchanged.
                if (!TextUtils.isEmpty(phone) && s.length() >= 6) {
                    btn_login.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg));
                    btn_login.setTextColor(getResources().getColor(R.color.cee));
                }
            }
        });
        tv_forget.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }
}
