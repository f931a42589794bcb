/*
 * Tests registration and the referral step against the stub server. Registration starts from the
 * login screen's link, sends an SMS code, and must create a server row with the typed password and
 * the inviter as belongUserId, leaving the new user logged in. The referral page appears after a
 * password login and either links the user to a code's owner or, when backed out of, tells the
 * server to stop showing it.
 */
package cn.miritra.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;

import cn.miritra.user.R;
import cn.miritra.user.activity.login.InvoRegiesterActMdf;
import cn.miritra.user.activity.login.LoginActivity;
import cn.miritra.user.activity.login.RegisterSucceedAct;
import cn.miritra.user.activity.login.WriteReferralCodeAct;
import cn.miritra.user.application.Keys;
import cn.miritra.user.utils.SPUtils;
import cn.smssdk.SMSSDK;
import stubs.server.State;

public class RegisterTest extends LoginTestBase {

    /** From the login screen: invite registration with an SMS code, the success page, logged in as the new user. */
    @Test
    public void registerWithInviteCode() {
        LoginActivity login = open(LoginActivity.class, null);
        waitFor("the password form", () -> login.findViewById(R.id.m_tv_phone_register) != null);
        // The register link is in the password fragment, so it is tapped under that fragment's
        // view.
        tap(login.mFmts.get(0).getView(), R.id.m_tv_phone_register);
        InvoRegiesterActMdf reg = next(login, InvoRegiesterActMdf.class);
        View form = reg.getWindow().getDecorView();
        type(form, R.id.m_et_phone, "13900000011");
        tap(form, R.id.m_btn_msg_code);
        waitFor("the SMS code", () -> SMSSDK.getLastCode("13900000011") != null);
        type(form, R.id.m_et_msg_code, SMSSDK.getLastCode("13900000011"));
        type(form, R.id.m_et_pwd, "abc123");
        tap(form, R.id.m_btn_login);
        // Code and password alone are refused: the invite code is required.
        waitToast("邀请码不能为空");
        type(form, R.id.m_et_invo_code, "U1CODE");
        tap(form, R.id.m_btn_login);
        // Success closes both the register screen and the login screen under it.
        waitFor("registered", reg::isFinishing);
        assertTrue(login.isFinishing());
        RegisterSucceedAct done = next(reg, RegisterSucceedAct.class);
        JsonObject u = server.state.find("users", "phone", "13900000011");
        assertEquals("abc123", u.get("password").getAsString());
        // U1CODE is the code of user 1001, which becomes the new user's belongUserId.
        assertEquals("1001", u.get("belongUserId").getAsString());
        assertTrue(SPUtils.getBoolean(Keys.IS_LOGIN, false));
        assertEquals(u.get("userId").getAsString(), server.state.tokens.get(SPUtils.getString(Keys.userToken)));
        tapText(done.getWindow().getDecorView(), "完成");
        assertTrue(done.isFinishing());
    }

    /**
     * The last code for a registered phone is kept, so the test can show that asking again only
     * yields the already-registered toast and no new code.
     */
    @Test
    public void registeredPhoneGetsNoCode() {
        String before = SMSSDK.getLastCode("13800000002");
        InvoRegiesterActMdf reg = open(InvoRegiesterActMdf.class, null);
        type(reg.getWindow().getDecorView(), R.id.m_et_phone, "13800000002");
        tap(reg.getWindow().getDecorView(), R.id.m_btn_msg_code);
        waitToast("手机号已注册,请直接登录");
        assertEquals(before, SMSSDK.getLastCode("13800000002"));
    }

    /** A first login shows the referral page; writing a user's code links the two. */
    @Test
    public void writeReferralCodeAfterLogin() {
        LoginActivity login = open(LoginActivity.class, null);
        waitFor("the password form", () -> login.findViewById(R.id.id_et_pwd) != null);
        View form = login.mFmts.get(0).getView();
        type(form, R.id.id_et_phone, "13800000002");
        type(form, R.id.id_et_pwd, "123456");
        tap(form, R.id.m_btn_login);
        waitFor("login closed", login::isFinishing);
        // Logging in as user 1002 starts the referral page from the login screen.
        WriteReferralCodeAct ref = next(login, WriteReferralCodeAct.class);
        View page = ref.getWindow().getDecorView();
        type(page, R.id.m_id_refe_code, "NOSUCH");
        tap(page, R.id.m_btn_commit);
        // An unknown code is refused and the page stays open.
        waitToast("推荐码不存在");
        assertFalse(ref.isFinishing());
        type(page, R.id.m_id_refe_code, "U1CODE");
        tap(page, R.id.m_btn_commit);
        waitFor("the referral page closed", ref::isFinishing);
        JsonObject u = server.state.find("users", "userId", "1002");
        assertEquals("1001", u.get("belongUserId").getAsString());
        // The successful link also stores isReferralPageShow as "0" on the row.
        assertEquals("0", u.get("isReferralPageShow").getAsString());
    }

    /** Back on the referral page skips it: the server stops asking. */
    @Test
    public void skipReferralCode() {
        login();
        WriteReferralCodeAct ref = open(WriteReferralCodeAct.class, null);
        // Back alone, with no code typed, counts as skipping.
        ref.onBackPressed();
        waitFor("the skip saved", () -> "0".equals(State.str(server.state.find("users", "userId", "1001"), "isReferralPageShow")));
        assertTrue(ref.isFinishing());
        // Skipping links nobody: the row gets no belongUserId.
        assertFalse(server.state.find("users", "userId", "1001").has("belongUserId"));
    }
}
