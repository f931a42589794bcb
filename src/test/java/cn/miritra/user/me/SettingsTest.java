/*
 * Covers the account settings screens: nickname, password, phone number, third-party bindings and
 * the server address. It also logs out from the settings screen and checks the me tab's header.
 * Each flow first submits bad input and waits for the screen's error toast, then submits good
 * input. It then asserts both the server's stored user record and the local login state. Password,
 * phone and address changes all end with the user logged out.
 */
package cn.miritra.user.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;

import cn.miritra.user.R;
import cn.miritra.user.activity.main.MainActivity;
import cn.miritra.user.activity.main.MainFmt04;
import cn.miritra.user.activity.me.ChangePhoneActivity;
import cn.miritra.user.activity.me.ChangePhoneTwo;
import cn.miritra.user.activity.me.ChangePwdActivity;
import cn.miritra.user.activity.me.ChangeUserName;
import cn.miritra.user.activity.me.IPSetActivity;
import cn.miritra.user.activity.me.MySafeActivity;
import cn.miritra.user.activity.me.SetActivity;
import cn.miritra.user.activity.me.ThridLogin;
import cn.miritra.user.application.Keys;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;

public class SettingsTest extends MeTestBase {
    /**
     * Sets the text of the `EditText` with this id on the activity; a non-`EditText` id fails with
     * a cast error.
     */
    private static void type(android.app.Activity a, int id, String text) { ((EditText) a.findViewById(id)).setText(text); }

    @Test
    public void changeNickName() {
        login();
        ChangeUserName a = open(ChangeUserName.class);
        // The name field starts filled with the current nickname from the logged-in user.
        assertEquals("测试车主", a.et.getText().toString());
        type(a, R.id.et_name, "");
        a.findViewById(R.id.btn_save).performClick();
        waitToast("请填写昵称");
        type(a, R.id.et_name, "新的车主昵称");
        a.findViewById(R.id.btn_save).performClick();
        waitToast("修改成功");
        // A successful save must reach both the server's user record and the locally cached user
        // info.
        assertEquals("新的车主昵称", server.state.find("users", "userId", "1001").get("nickName").getAsString());
        assertEquals("新的车主昵称", SPUtils.getUserInfo().nickName);
    }

    @Test
    public void changePasswordFromAccountSafety() {
        login();
        MySafeActivity safe = open(MySafeActivity.class);
        tapText(safe.getWindow().getDecorView(), "修改密码");
        Intent next = shadowOf(safe).getNextStartedActivity();
        ChangePwdActivity a = open(ChangePwdActivity.class, next);
        // Submitting with every field empty is rejected first with the prompt for the current
        // password.
        a.btn_login.performClick();
        waitToast("请输入现在的密码");
        type(a, R.id.et_old, "000000");
        type(a, R.id.et_new, "654321");
        type(a, R.id.et_new_confirm, "654321");
        a.btn_login.performClick();
        waitToast("原密码错误");
        // Only the old-password field changes; the new password and its confirmation stay "654321"
        // from the failed attempt.
        type(a, R.id.et_old, "123456");
        a.btn_login.performClick();
        waitToast("修改密码成功");
        assertEquals("654321", server.state.find("users", "userId", "1001").get("password").getAsString());
        // A successful password change also ends the login.
        assertFalse(StringUtils.isLogin());
    }

    @Test
    public void changePhoneInTwoStepsWithSmsCodes() {
        login();
        MySafeActivity safe = open(MySafeActivity.class);
        tapText(safe.getWindow().getDecorView(), "修改手机号");
        ChangePhoneActivity one = open(ChangePhoneActivity.class, shadowOf(safe).getNextStartedActivity());
        // Step one is prefilled with the current phone number.
        assertEquals("13800000001", one.et_old.getText().toString());
        // Submitting before any code is requested is refused with its own toast, distinct from the
        // wrong-code toast.
        one.findViewById(R.id.btn_login).performClick();
        waitToast("请先获取验证码");
        one.btn_code.performClick();
        waitToast("验证码已发送到您的手机");
        one.et_code.setText("000001");
        one.findViewById(R.id.btn_login).performClick();
        waitToast("验证码错误");
        // The code the server sent is read from its `smsCodes`, keyed by phone number.
        one.et_code.setText(server.state.smsCodes.get("13800000001"));
        one.findViewById(R.id.btn_login).performClick();
        // Step two is started only after the code check passes on the server, so this waits for
        // the start.
        waitFor("step two", () -> shadowOf(one).peekNextStartedActivity() != null);
        ChangePhoneTwo two = open(ChangePhoneTwo.class, shadowOf(one).getNextStartedActivity());
        // In step two, `et_old` takes the new number.
        two.et_old.setText("13900000009");
        two.btn_code.performClick();
        waitFor("the code", () -> server.state.smsCodes.containsKey("13900000009"));
        two.et_code.setText(server.state.smsCodes.get("13900000009"));
        two.findViewById(R.id.btn_login).performClick();
        waitToast("修改成功，请重新登录");
        assertEquals("13900000009", server.state.find("users", "userId", "1001").get("phone").getAsString());
        assertFalse(StringUtils.isLogin());
    }

    @Test
    public void thirdPartyAccountsAreListedAndUnbound() {
        login();
        com.google.gson.JsonObject u = server.state.find("users", "userId", "1001");
        com.google.gson.JsonArray th = new com.google.gson.JsonArray();
        th.add(stubs.server.State.obj("accountTypeId", "2", "openId", "wx-open-1"));
        u.add("thirdAccounts", th);
        ThridLogin a = open(ThridLogin.class);
        // One row per entry in `thirdAccountTypes`, bound or not, so the count must equal that
        // table's size.
        waitFor("the account rows", () -> a.mAdapter != null && a.mAdapter.getCount() == server.state.rows("thirdAccountTypes").size() && a.lv.getChildCount() > 0);
        assertTrue(texts(a.lv).toString(), texts(a.lv).contains("已绑定"));
        for (int i = 0; i < a.lv.getChildCount(); i++) {
            // Only rows showing "已绑定" have their `view_siv` switch tapped, which unbinds that
            // account.
            if (texts(a.lv.getChildAt(i)).contains("已绑定")) a.lv.getChildAt(i).findViewById(R.id.view_siv).performClick();
        }
        // Unbinding is confirmed by the openId "wx-open-1" disappearing from the user's
        // `thirdAccounts`.
        waitFor("the unbinding", () -> !u.getAsJsonArray("thirdAccounts").toString().contains("wx-open-1"));
    }

    @Test
    public void serverAddressIsSetOnIPSetScreenAndLogsOut() {
        login();
        IPSetActivity a = open(IPSetActivity.class);
        // `tvDesc` shows the URL currently saved under `URL_KEY`.
        assertEquals(SPUtils.getString(Keys.URL_KEY, ""), a.tvDesc.getText().toString());
        // `changeHttp` is called directly with both fields empty, which gives the "输入URL" toast.
        a.changeHttp(a.findViewById(R.id.btn_ip_save));
        waitToast("输入URL");
        a.mEtIp.setText("127.0.0.1");
        // The port field's text includes its leading colon, as the expected `BASE_URL` shows.
        a.mEtPort.setText(":" + server.port());
        a.findViewById(R.id.btn_ip_save).performClick();
        waitToast("IP地址切换成功，为保证数据完整。请重新登录!");
        // Saving rewrites `Keys.BASE_URL` right away, logs out and finishes the screen.
        assertEquals("http://127.0.0.1:" + server.port(), Keys.BASE_URL);
        assertFalse(StringUtils.isLogin());
        assertTrue(a.isFinishing());
    }

    @Test
    public void httpsIsChosenOnIPSetScreen() {
        // No login is needed, and the port field is left as the screen set it.
        IPSetActivity a = open(IPSetActivity.class);
        a.mEtIp.setText("127.0.0.1");
        a.findViewById(R.id.rb_https).performClick();
        a.findViewById(R.id.btn_ip_save).performClick();
        // Choosing https changes only the scheme; the saved URL ends in ":8080" from the untouched
        // port field.
        assertEquals("https://127.0.0.1:8080", SPUtils.getString(Keys.URL_KEY, ""));
    }

    /** The me tab's header follows: the user's name, then 登录/注册. */
    @Test
    public void logOutFromSettings() {
        login();
        MainActivity main = startApp();
        // Tab index 4 is the me tab, and `fragments.get(4)` is its `MainFmt04`.
        main.mTabLayout.getTabAt(4).view.performClick();
        waitFor("the user's name", () -> "测试车主".equals(((MainFmt04) main.fragments.get(4)).mTvTitle.getText().toString()));
        SetActivity a = open(SetActivity.class);
        // Waits until the screen has laid out its `btn_save` before tapping it, since
        // `findViewById` returns null until then.
        waitFor("the settings rows", () -> a.findViewById(R.id.btn_save) != null);
        a.findViewById(R.id.btn_save).performClick();
        // Logging out is checked right after the click, with no wait.
        assertFalse(StringUtils.isLogin());
        assertTrue(a.isFinishing());
        assertEquals("登录/注册", ((MainFmt04) main.fragments.get(4)).mTvTitle.getText().toString());
    }
}
