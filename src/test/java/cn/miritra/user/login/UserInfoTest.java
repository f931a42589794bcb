/*
 * Tests the account screen, SetUserInfoAct, and the pages it opens for the logged-in user 1001.
 * Each test logs in first, changes something through the screen, then checks both the server row
 * in server.state and what the screen or the me tab now shows. Which page a row opens depends on
 * server data: the login-password row leads to SetLoginPassAct when the stored password is empty
 * and to MdfLoginPassAct when one is set.
 */
package cn.miritra.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.miritra.user.R;
import cn.miritra.user.application.Keys;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.activity.login.MdfLoginPassAct;
import cn.miritra.user.activity.login.MdfUserNameAct;
import cn.miritra.user.activity.login.SetLoginPassAct;
import cn.miritra.user.activity.login.SetUserInfoAct;
import cn.miritra.user.activity.main.MainActivity;
import cn.miritra.user.activity.main.MainFmt04;
import stubs.server.State;

public class UserInfoTest extends LoginTestBase {

    /** The me tab's header opens the account screen; binding QQ there goes through the sign-in service to the server. */
    @Test
    public void accountScreenBindsQQ() {
        login();
        MainActivity main = startApp();
        main.mTabLayout.getTabAt(4).view.performClick();
        View decor = main.getWindow().getDecorView();
        // withText with clickable true gives the nearest parent with a click listener when the
        // name text has none.
        waitFor("the me tab's header", () -> withText(decor, "测试车主", true) != null);
        withText(decor, "测试车主", true).performClick();   // a tap on the user's name
        SetUserInfoAct info = next(main, SetUserInfoAct.class);
        assertEquals("测试车主", info.mTvUsername.getText().toString());
        assertEquals("未绑定", info.mTvQQ.getText().toString());
        // The QQ row starts the third-party sign-in, whose answer is sent to the server to bind
        // the account.
        tapText(info.getWindow().getDecorView(), "QQ");
        waitToast("绑定成功");
        assertEquals("已绑定", info.mTvQQ.getText().toString());
        assertEquals("1", State.str(server.state.find("users", "userId", "1001").getAsJsonArray("thirdAccounts").get(0).getAsJsonObject(), "accountTypeId"));
    }

    /** A new avatar, cut in the clip screen, goes to OSS and becomes the user's avatar at the address the app shows. */
    @Test
    public void changeAvatar() throws Exception {
        login();
        SetUserInfoAct info = open(SetUserInfoAct.class, null);
        // An 8 by 8 PNG written to a temp file is the image handed to the screen.
        java.io.File photo = java.io.File.createTempFile("avatar", ".png");
        try (java.io.FileOutputStream o = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o);
        }
        // onActivityResult is called with the crop request code directly, passing the file path
        // under crop_image, so no clip screen runs.
        info.onActivityResult(SetUserInfoAct.PHOTO_REQUEST_CUT, android.app.Activity.RESULT_OK, new android.content.Intent().putExtra("crop_image", photo.getPath()));
        waitToast("上传头像成功");
        String avatar = State.str(server.state.find("users", "userId", "1001"), "avatar");
        // The avatar must be an address under Keys.AliyunOssImageNetIp whose remaining path ends
        // one of the uploaded files' keys; avatar is the assertion message.
        assertTrue(avatar, avatar.startsWith(Keys.AliyunOssImageNetIp) && server.state.files.keySet().stream().anyMatch(p -> p.endsWith(avatar.substring(Keys.AliyunOssImageNetIp.length()))));
        assertEquals(avatar, SPUtils.getUserInfo().avatar);
    }

    /** A user with no login password sets one from the account screen. */
    @Test
    public void setLoginPassword() {
        // An empty password makes the login-password row open SetLoginPassAct.
        server.state.find("users", "userId", "1001").addProperty("password", "");
        login();
        SetUserInfoAct info = open(SetUserInfoAct.class, null);
        tapText(info.getWindow().getDecorView(), "登录密码");
        SetLoginPassAct pass = next(info, SetLoginPassAct.class);
        View page = pass.getWindow().getDecorView();
        // "ab" is expected to fail the format check, which shows a toast without closing the page.
        type(page, R.id.m_et_pwd, "ab");
        tap(page, R.id.m_btn_commit);
        waitToast("密码格式不正确");
        type(page, R.id.m_et_pwd, "abc123");
        tap(page, R.id.m_btn_commit);
        waitToast("设置登录密码成功");
        assertTrue(pass.isFinishing());
        assertEquals("abc123", State.str(server.state.find("users", "userId", "1001"), "password"));
        assertEquals("已设置", info.mTvLoginPass.getText().toString());
    }

    /** The user name can be changed once: the server checks it is free, the user confirms, the me tab shows it, and the row then refuses. */
    @Test
    public void renameUserOnce() {
        login();
        MainActivity main = startApp();
        main.mTabLayout.getTabAt(4).view.performClick();
        // MainActivity is kept on the me tab so its header can be checked after the rename, while
        // the account screen is opened directly.
        SetUserInfoAct info = open(SetUserInfoAct.class, null);
        tapText(info.getWindow().getDecorView(), "用户名");
        MdfUserNameAct rename = next(info, MdfUserNameAct.class);
        View page = rename.getWindow().getDecorView();
        // This name is expected to be taken already, so the server refuses it.
        type(page, R.id.m_et_username, "第二位车主");
        tap(page, R.id.m_btn_commit);
        waitToast("用户名已存在");
        type(page, R.id.m_et_username, "老司机2024");
        tap(page, R.id.m_btn_commit);
        // A free name first brings a confirm dialog; its confirm button is found by text inside
        // the dialog window.
        waitFor("the confirm dialog", () -> ShadowDialog.getLatestDialog() != null && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "修改", true) != null);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "修改", true).performClick();
        waitToast("修改用户名成功");
        assertEquals("老司机2024", State.str(server.state.find("users", "userId", "1001"), "userName"));
        waitFor("the new name shown", () -> "老司机2024".equals(info.mTvUsername.getText().toString()));
        waitFor("the new name in the me tab", () -> "老司机2024".equals(((MainFmt04) main.fragments.get(4)).mTvTitle.getText().toString()));
        // A second tap on the user-name row is refused, as the name was already changed once.
        tapText(info.getWindow().getDecorView(), "用户名");
        waitToast("用户名只能修改一次");
    }

    /** A user with a password changes it: the old one must match. */
    @Test
    public void changeLoginPassword() {
        login();
        SetUserInfoAct info = open(SetUserInfoAct.class, null);
        tapText(info.getWindow().getDecorView(), "登录密码");
        MdfLoginPassAct change = next(info, MdfLoginPassAct.class);
        View page = change.getWindow().getDecorView();
        // A wrong old password is refused before the right one, 123456, is accepted.
        type(page, R.id.m_et_old_pwd, "000000");
        type(page, R.id.m_et_pwd, "abc123");
        tap(page, R.id.m_btn_commit);
        waitToast("原密码错误");
        type(page, R.id.m_et_old_pwd, "123456");
        tap(page, R.id.m_btn_commit);
        waitToast("修改登录密码成功");
        assertEquals("abc123", State.str(server.state.find("users", "userId", "1001"), "password"));
    }
}
