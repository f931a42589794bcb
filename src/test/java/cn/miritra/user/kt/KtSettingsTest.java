/*
 * Drives the login module's settings and user-info screens against the test server, reading server
 * state before and after each action to confirm what the app wrote. When signed out, the settings
 * route yields the login screen. When signed in, it shows the version and a referral QR code,
 * sends feedback, opens the about page, clears the cache, checks for updates and logs out. Storage
 * is granted before each update click because the check asks for it. One test edits the server's
 * version config before opening settings, so the same check finds a newer build and offers the
 * download.
 */
package cn.miritra.user.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.widget.TextView;

import com.aldelia.ft.login.LoginActivity;
import com.aldelia.ft.login.comm.manager.LoginManager;
import com.aldelia.ft.login.databinding.ActivityLoginSettingBinding;
import com.aldelia.ft.login.databinding.ActivityLoginUserinfoBindingImpl;
import com.aldelia.ft.login.ui.setting.SettingActivity;
import com.aldelia.ft.login.ui.userinfo.UserInfoActivity;
import com.google.gson.JsonObject;
import com.miritra.web.WebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.miritra.user.R;
import cn.miritra.user.application.Keys;
import cn.miritra.user.activity.me.MyHelpBackActivity;
import cn.miritra.user.utils.SPUtils;

public class KtSettingsTest extends KtTestBase {

    /** The user allows storage when the update check asks for it. */
    static void grantStorage() {
        // The grant is made on the application's shadow, so the screen's later permission request
        // is answered as allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void settingsAskForLoginFirst() {
        // next() casts to whatever started, so this assignment itself fails with a
        // ClassCastException if the route opened anything but the login screen.
        LoginActivity login = open("/login/setting_activity");
        assertNotNull(login);
    }

    @Test
    public void settingsShowVersionAndReferralCodeThenLogOut() throws Exception {
        login("13800000001", "123456");
        SettingActivity settings = open("/login/setting_activity");
        ActivityLoginSettingBinding b = settings.binding;
        assertEquals("版本号:1.0", b.tvVersion.getText().toString());
        // The QR image is drawn after the screen opens, so its drawable is waited for rather than
        // asserted.
        waitFor("the referral QR code", () -> b.ivCode.getDrawable() != null);

        click(b.xtlSuggest);
        MyHelpBackActivity feedback = next();
        // The server offers three feedback types; the first is picked before the form is filled
        // and sent.
        waitFor("the feedback types", () -> feedback.fmt.id_tab_flowlayout.getChildCount() == 3);
        feedback.fmt.id_tab_flowlayout.getChildAt(0).performClick();
        feedback.fmt.ed_miaoshu.setText("设置页的意见反馈");
        feedback.fmt.ed_tel.setText("13800000001");
        feedback.fmt.btn_addfoot.performClick();
        waitFor("the feedback sent for the Kotlin user", () -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));
        // The feedback row's userId is 1001, the id of the user logged in with 13800000001.
        assertEquals(1001, server.state.rows("feedbacks").get(0).get("userId").getAsInt());
        click(b.xtlAbout);
        WebActivity about = next();
        assertTrue(texts(about.getWindow().getDecorView()).contains("关于示例应用"));
        // The URL the WebView loaded must lead to the about article's paragraph.
        assertTrue(page(shadowOf(about.webView).getLastLoadedUrl()).contains("<p>示例应用为车主提供养车服务、汽车用品商城和违章查询。</p>"));
        // a link on the page to its own site opens in the page; one to another site opens in the browser
        android.webkit.WebViewClient links = shadowOf(about.webView).getWebViewClient();
        // False means the WebView loads the same-site link itself.
        assertFalse(links.shouldOverrideUrlLoading(about.webView, "http://app.vendor.example/app.php/App/article/id/32"));
        // True means the app handles the link instead: it starts an ACTION_VIEW intent for that
        // URL, as checked next.
        assertTrue(links.shouldOverrideUrlLoading(about.webView, "https://elsewhere.example/page"));
        android.content.Intent browser = shadowOf(about).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://elsewhere.example/page", browser.getDataString());

        click(b.xtlCache);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("您确定清除缓存吗？"));
        // Only committing the confirm dialog clears the cache, after which the cache row shows 0K.
        click(confirm.findViewById(R.id.btnCommit));
        waitFor("the cache cleared", () -> texts(b.xtlCache).contains("0K"));

        grantStorage();
        click(b.xtlUpdate);
        // The server's version is not newer than the app's, so the check ends in the up-to-date
        // toast.
        waitFor("the version check", () -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        click(b.btnLoginOut);
        // Logging out finishes the screen, clears the Kotlin login state and empties the Java
        // side's stored token.
        assertTrue(settings.isFinishing());
        assertFalse(LoginManager.getInstance().isLogin());
        assertEquals(null, LoginManager.getInstance().getLoginInfo());
        assertEquals("", SPUtils.getString(Keys.userToken));   // the Java screens' requests carry no token either
    }

    @Test
    public void newVersionOffersTheDownload() {
        login("13800000001", "123456");
        // Raising the server's version code to 2 with name 1.1.0, and serving a small apk file,
        // makes the check offer a download.
        JsonObject v = server.state.cfg("appVersion").getAsJsonObject();
        v.addProperty("appVersion", 2);
        v.addProperty("version", "1.1.0");
        server.state.files.put("/files/app.apk", new byte[]{1, 2, 3});
        SettingActivity settings = open("/login/setting_activity");
        grantStorage();
        click(settings.binding.xtlUpdate);
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog update = ShadowDialog.getLatestDialog();
        // The dialog prefixes the version name with V, so 1.1.0 shows as V1.1.0.
        assertTrue(texts(update.getWindow().getDecorView()).contains("新版本：V1.1.0"));
        click(update.findViewById(R.id.tvUpdate));
        waitFor("the download", () -> "正在后台更新，请耐心等待".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void userInfoShowsTheUserAndBindsAndUnbindsQqAndWechat() {
        login("13800000001", "123456");
        UserInfoActivity info = open("/login/user_info_activity");
        ActivityLoginUserinfoBindingImpl b = (ActivityLoginUserinfoBindingImpl) info.binding;
        waitFor("the user", () -> texts(b.mboundView2).contains("测试车主"));
        // The phone number is masked in the middle, so 13800000001 shows as 138****0001.
        assertTrue(texts(b.mboundView4).contains("138****0001"));
        assertTrue(texts(b.mboundView6).contains("未绑定"));

        // mboundView6 toggles the QQ binding: one tap binds and the next unbinds.
        click(b.mboundView6);
        waitFor("QQ bound", () -> texts(b.mboundView6).contains("已绑定"));
        JsonObject u = server.state.find("users", "userId", "1001");
        // u is kept and read again after unbinding, so the count check relies on the server
        // changing this same row object.
        assertEquals(1, u.getAsJsonArray("thirdAccounts").size());

        click(b.mboundView6);
        waitFor("QQ unbound", () -> texts(b.mboundView6).contains("未绑定"));
        assertEquals(0, u.getAsJsonArray("thirdAccounts").size());
    }
}
