/*
 * Drives the login screens against the stub server as a user would: each test opens a screen,
 * types into its form, taps its buttons and waits for a toast, the screen closing or the saved
 * user. A login counts only when SPUtils holds the login flag and user, and the stored token maps
 * in server.state's token table to the expected user id. SMS codes are read back from
 * SMSSDK.getLastCode after the send button is tapped.
 */
package cn.miritra.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

import cn.miritra.user.R;
import cn.miritra.user.activity.login.FindPwdAct;
import cn.miritra.user.activity.login.LoginActivity;
import cn.miritra.user.activity.main.MainActivity;
import cn.miritra.user.activity.main.MainFmt04;
import cn.miritra.user.activity.welcome.LoginVerCode;
import cn.miritra.user.application.Keys;
import cn.miritra.user.utils.SPUtils;
import cn.smssdk.SMSSDK;

public class LoginTest extends LoginTestBase {

    /** From the "me" tab's header to the login screen; password login saves the user, closes it, and the header shows the user. */
    @Test
    public void passwordLogin() {
        MainActivity main = startApp();
        // Tab 4 is the me tab; the same index picks MainFmt04 from main.fragments at the end.
        main.mTabLayout.getTabAt(4).view.performClick();
        View decor = main.getWindow().getDecorView();
        // The header id can occur more than once, so clickable finds the copy with a click
        // listener; the wait covers the fragment not being laid out yet.
        waitFor("the me tab's header", () -> clickable(decor, R.id.m_ll_top_content) != null);
        clickable(decor, R.id.m_ll_top_content).performClick();
        LoginActivity login = next(main, LoginActivity.class);
        waitFor("the password form", () -> login.findViewById(R.id.id_et_pwd) != null);
        // Both forms reuse ids such as id_et_phone and m_btn_login, so fields are looked up under
        // the first fragment's view.
        View form = login.mFmts.get(0).getView();
        type(form, R.id.id_et_phone, "13800000001");
        type(form, R.id.id_et_pwd, "123456");
        tap(form, R.id.m_btn_login);
        waitFor("login closed", login::isFinishing);
        // The saved user is polled, not read once, until it is user 1001, the seeded owner of this
        // phone and password.
        waitFor("the saved user", () -> SPUtils.getUserInfo() != null && SPUtils.getUserInfo().userId == 1001);
        assertTrue(SPUtils.getBoolean(Keys.IS_LOGIN, false));
        // The token the app kept must be one the stub server issued to user 1001.
        assertEquals("1001", server.state.tokens.get(SPUtils.getString(Keys.userToken)));
        waitFor("the me tab's header with the user", () -> "测试车主".equals(((MainFmt04) main.fragments.get(4)).mTvTitle.getText().toString()));
    }

    /**
     * An empty form is refused in the app; a wrong password comes back as the server's error,
     * leaving the screen open and no login flag.
     */
    @Test
    public void wrongPasswordShowsServerError() {
        LoginActivity login = open(LoginActivity.class, null);
        waitFor("the password form", () -> login.findViewById(R.id.id_et_pwd) != null);
        View form = login.mFmts.get(0).getView();
        tap(form, R.id.m_btn_login);
        waitToast("手机号/用户名不能为空");
        type(form, R.id.id_et_phone, "13800000001");
        type(form, R.id.id_et_pwd, "654321");
        tap(form, R.id.m_btn_login);
        waitToast("用户名或密码错误");
        assertFalse(login.isFinishing());
        assertFalse(SPUtils.getBoolean(Keys.IS_LOGIN, false));
    }

    /** The SMS service sends the code; a new phone logging in by code gets an account. */
    @Test
    public void smsCodeLogin() {
        LoginActivity login = open(LoginActivity.class, null);
        waitFor("the code form", () -> login.mFmts.get(1).getView() != null);
        // The code form is the second fragment; its view exists before setPosition(1) brings it
        // forward, and its fields are searched under that view.
        login.setPosition(1);
        View form = login.mFmts.get(1).getView();
        type(form, R.id.id_et_phone, "13900000009");
        tap(form, R.id.m_btn_msg_code);
        waitToast("获取验证码成功，请注意查收");
        // 12345 is expected to be refused; the code SMSSDK last sent to this phone is typed next.
        type(form, R.id.id_et_msg_code, "12345");
        tap(form, R.id.m_btn_login);
        waitToast("验证码错误");
        type(form, R.id.id_et_msg_code, SMSSDK.getLastCode("13900000009"));
        tap(form, R.id.m_btn_login);
        waitFor("login closed", login::isFinishing);
        // The phone was not seeded, so the saved user is matched by mobile and its id taken from
        // the row the server made.
        waitFor("the saved user", () -> SPUtils.getUserInfo() != null && "13900000009".equals(SPUtils.getUserInfo().mobile));
        assertEquals(server.state.find("users", "phone", "13900000009").get("userId").getAsString(), server.state.tokens.get(SPUtils.getString(Keys.userToken)));
    }

    /** The code-login screen: the right code logs the user in, as password login does. */
    @Test
    public void verCodeScreenLogin() {
        LoginVerCode screen = open(LoginVerCode.class, null);
        waitFor("the code form", () -> screen.findViewById(R.id.et_phone) != null);
        // LoginVerCode holds its fields in the activity window, so the decor view is the search
        // root.
        View form = screen.getWindow().getDecorView();
        type(form, R.id.et_phone, "13800000001");
        tap(form, R.id.btn_code);
        waitFor("the SMS code", () -> SMSSDK.getLastCode("13800000001") != null);
        type(form, R.id.et_code, SMSSDK.getLastCode("13800000001"));
        tap(form, R.id.btn_login);
        waitFor("login closed", screen::isFinishing);
        assertTrue(SPUtils.getBoolean(Keys.IS_LOGIN, false));
        waitFor("the saved user", () -> SPUtils.getUserInfo() != null && SPUtils.getUserInfo().userId == 1001);
        assertEquals("1001", server.state.tokens.get(SPUtils.getString(Keys.userToken)));
    }

    /** "Forgot password" on the login screen: an SMS code resets the password on the server. */
    @Test
    public void findAndResetPassword() {
        LoginActivity login = open(LoginActivity.class, null);
        waitFor("the password form", () -> login.findViewById(R.id.m_tv_forget_pwd) != null);
        tap(login.mFmts.get(0).getView(), R.id.m_tv_forget_pwd);
        FindPwdAct find = next(login, FindPwdAct.class);
        View form = find.getWindow().getDecorView();
        // An unregistered phone still gets a code, but submitting the reset must fail with the
        // not-registered toast.
        type(form, R.id.m_et_phone, "13900000077");
        tap(form, R.id.m_btn_msg_code);
        waitFor("the SMS code", () -> SMSSDK.getLastCode("13900000077") != null);
        type(form, R.id.m_et_msg_code, SMSSDK.getLastCode("13900000077"));
        type(form, R.id.m_et_pwd, "newpass1");
        tap(form, R.id.m_btn_login);
        waitToast("该手机号未注册");
        // The phone field is enabled again so a second phone can be typed into the same screen.
        find.mEtPhone.setEnabled(true);
        type(form, R.id.m_et_phone, "13800000002");
        tap(form, R.id.m_btn_msg_code);
        waitFor("the SMS code", () -> SMSSDK.getLastCode("13800000002") != null);
        type(form, R.id.m_et_msg_code, SMSSDK.getLastCode("13800000002"));
        tap(form, R.id.m_btn_login);
        waitToast("找回密码成功");
        assertTrue(find.isFinishing());
        // 13800000002 belongs to user 1002, whose server row must now hold the new password.
        assertEquals("newpass1", server.state.find("users", "userId", "1002").get("password").getAsString());
    }
}
