/*
 * Drives the login module's screens, opened from the "/login/login_activity" route, through
 * password login followed by a referral code, a wrong password, SMS-code login, tvQQ login with
 * phone binding, password reset and registration with an invite code. Fields and buttons are
 * reached through the generated fields of the data-binding Impl classes, so each test casts
 * binding to the screen's Impl type. typeCode asks for a code and then types the one
 * SMSSDK.getLastCode holds for that phone. Results are checked in LoginManager's login state and
 * user, and in the users rows of server.state.
 */
package cn.miritra.user.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.aldelia.ft.login.LoginActivity;
import com.aldelia.ft.login.comm.manager.LoginManager;
import com.aldelia.ft.login.databinding.ActivityLoginBindPhoneBindingImpl;
import com.aldelia.ft.login.databinding.ActivityLoginFindPassBindingImpl;
import com.aldelia.ft.login.databinding.ActivityLoginReferralCodeBindingImpl;
import com.aldelia.ft.login.databinding.ActivityLoginRegisterBindingImpl;
import com.aldelia.ft.login.databinding.FragmentLoginAccount2BindingImpl;
import com.aldelia.ft.login.databinding.FragmentLoginPhoneBindingImpl;
import com.aldelia.ft.login.ui.account.AccountFragment;
import com.aldelia.ft.login.ui.bind.BindPhoneActivity;
import com.aldelia.ft.login.ui.findpass.FindPassActivity;
import com.aldelia.ft.login.ui.phone.PhoneFragment;
import com.aldelia.ft.login.ui.referral.ReferralCodeActivity;
import com.aldelia.ft.login.ui.register.RegisterActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.miritra.views.XEditLayout;
import cn.smssdk.SMSSDK;

public class KtLoginTest extends KtTestBase {

    static void type(XEditLayout field, String text) {
        // Text goes into the edit view inside XEditLayout.
        field.getEditContent().setText(text);
    }

    /** Asks for a code by the screen's button and types the one the SMS service sent. */
    static void typeCode(TextView codeButton, XEditLayout codeField, String phone) {
        click(codeButton);
        // Typing waits until a code for that phone exists, because the request answers
        // asynchronously.
        waitFor("the code", () -> SMSSDK.getLastCode(phone) != null);
        type(codeField, SMSSDK.getLastCode(phone));
    }

    JsonObject user(String phone) {
        return server.state.find("users", "phone", phone);
    }

    @Test
    public void passwordLoginStoresTheUserThenReferralCodeIsWritten() {
        LoginActivity login = open("/login/login_activity");
        // Fragment 0 of the login screen is AccountFragment; mboundView3 is its account field.
        FragmentLoginAccount2BindingImpl b = (FragmentLoginAccount2BindingImpl) ((AccountFragment) login.getSupportFragmentManager().getFragments().get(0)).binding;
        type(b.mboundView3, "13800000001");
        type(b.xetPass, "123456");
        click(b.btnLogin);
        // next() takes its type from the assignment, so the referral screen must be the one
        // started; the login screen finishes as it opens.
        ReferralCodeActivity referral = next();
        assertTrue(login.isFinishing());
        assertTrue(LoginManager.getInstance().isLogin());
        // The phone 13800000001 logs in as user 1001.
        assertEquals("1001", LoginManager.getInstance().getUserInfo().getUserId());

        ActivityLoginReferralCodeBindingImpl r = (ActivityLoginReferralCodeBindingImpl) referral.binding;
        // The assertion below ties "U2CODE" to user 1002, who becomes the logged-in user's
        // belongUserId.
        type(r.mboundView1, "U2CODE");
        click(r.mboundView3);
        waitFor("the code saved", referral::isFinishing);
        assertEquals("1002", user("13800000001").get("belongUserId").getAsString());
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity login = open("/login/login_activity");
        FragmentLoginAccount2BindingImpl b = (FragmentLoginAccount2BindingImpl) ((AccountFragment) login.getSupportFragmentManager().getFragments().get(0)).binding;
        type(b.mboundView3, "13800000001");
        type(b.xetPass, "bad");
        click(b.btnLogin);
        // The wrong password only produces a toast: the screen stays open, and no login is stored.
        waitFor("the refusal", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(LoginManager.getInstance().isLogin());
    }

    @Test
    public void smsCodeLoginCreatesTheUser() {
        LoginActivity login = open("/login/login_activity");
        // Fragment 1 is PhoneFragment; mboundView4 is its code field.
        FragmentLoginPhoneBindingImpl b = (FragmentLoginPhoneBindingImpl) ((PhoneFragment) login.getSupportFragmentManager().getFragments().get(1)).binding;
        type(b.etPhone, "13900000009");
        typeCode(b.btnCode, b.mboundView4, "13900000009");
        click(b.btnLogin);
        waitFor("the login", login::isFinishing);
        assertTrue(LoginManager.getInstance().isLogin());
        // The user is created by this login, so the id is compared with the new row rather than
        // with a fixed number.
        assertEquals(LoginManager.getInstance().getUserInfo().getUserId(), user("13900000009").get("userId").getAsString());
    }

    @Test
    public void qqLoginThenBindPhone() {
        LoginActivity login = open("/login/login_activity");
        FragmentLoginAccount2BindingImpl b = (FragmentLoginAccount2BindingImpl) ((AccountFragment) login.getSupportFragmentManager().getFragments().get(0)).binding;
        // tvQQ leads to BindPhoneActivity, where a phone and code finish the login.
        click(b.tvQQ);
        BindPhoneActivity bind = next();
        ActivityLoginBindPhoneBindingImpl p = (ActivityLoginBindPhoneBindingImpl) bind.binding;
        type(p.etPhone, "13900000008");
        typeCode(p.btnCode, p.mboundView2, "13900000008");
        click(p.btnLogin);
        waitFor("the phone bound", bind::isFinishing);
        JsonObject u = user("13900000008");
        // The bound phone's user carries a third-party account whose accountTypeId is "1".
        assertEquals("1", u.getAsJsonArray("thirdAccounts").get(0).getAsJsonObject().get("accountTypeId").getAsString());
        assertEquals("13900000008", LoginManager.getInstance().getUserInfo().getMobile());
        assertTrue(LoginManager.getInstance().isLogin());
    }

    @Test
    public void findPasswordByCode() {
        LoginActivity login = open("/login/login_activity");
        // mTvForgetPwd opens the password reset screen.
        click(((AccountFragment) login.getSupportFragmentManager().getFragments().get(0)).binding.mTvForgetPwd);
        FindPassActivity find = next();
        ActivityLoginFindPassBindingImpl b = (ActivityLoginFindPassBindingImpl) find.binding;
        type(b.etPhone, "13800000002");
        typeCode(b.btnCode, b.mboundView2, "13800000002");
        type(b.xetPass, "654321");
        click(b.btnLogin);
        waitFor("the password changed", find::isFinishing);
        // The new password is stored in the users row as typed.
        assertEquals("654321", user("13800000002").get("password").getAsString());
    }

    @Test
    public void registerOnInvite() {
        LoginActivity login = open("/login/login_activity");
        click(((AccountFragment) login.getSupportFragmentManager().getFragments().get(0)).binding.mTvPhoneRegister);
        RegisterActivity reg = next();
        ActivityLoginRegisterBindingImpl b = (ActivityLoginRegisterBindingImpl) reg.binding;
        type(b.etPhone, "13900000007");
        typeCode(b.btnCode, b.mboundView2, "13900000007");
        type(b.xetPass, "abc123");
        // With invite code "U1CODE", the new user's belongUserId becomes "1001".
        type(b.xetInvite, "U1CODE");
        click(b.btnLogin);
        waitFor("the registration", reg::isFinishing);
        JsonObject u = user("13900000007");
        assertEquals("1001", u.get("belongUserId").getAsString());
        // The logged-in user is the one just registered.
        assertEquals(LoginManager.getInstance().getUserInfo().getUserId(), u.get("userId").getAsString());
    }
}
