/*
 * Tests QQ and WeChat sign-in, which log the user in and then start BundPhoneAct to ask for a
 * phone. signIn and bind share the steps: tap the sign-in button, wait for the login flag, then
 * send an SMS code to the phone and submit it. Results are read from the users table, where the
 * third-party account's openId ties a row to the sign-in.
 */
package cn.miritra.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.miritra.user.R;
import cn.miritra.user.activity.login.BundPhoneAct;
import cn.miritra.user.activity.login.LoginActivity;
import cn.miritra.user.application.Keys;
import cn.miritra.user.utils.SPUtils;
import cn.smssdk.SMSSDK;
import stubs.server.State;

public class ThirdLoginTest extends LoginTestBase {

    /**
     * Waiting on the login flag makes sure the sign-in was answered before next looks for the
     * started bind screen.
     */
    private BundPhoneAct signIn(int button) {
        LoginActivity login = open(LoginActivity.class, null);
        waitFor("the login form", () -> login.findViewById(button) != null);
        tap(login.mFmts.get(0).getView(), button);
        waitFor("the sign-in answered", () -> SPUtils.getBoolean(Keys.IS_LOGIN, false));
        return next(login, BundPhoneAct.class);
    }

    private static void bind(BundPhoneAct bund, String phone) {
        View form = bund.getWindow().getDecorView();
        type(form, R.id.m_et_phone, phone);
        tap(form, R.id.m_btn_code);
        waitFor("the SMS code", () -> SMSSDK.getLastCode(phone) != null);
        type(form, R.id.m_et_code, SMSSDK.getLastCode(phone));
        tap(form, R.id.m_btn_bund);
    }

    /** QQ sign-in makes an account with no phone; the app asks for one and binds it. */
    @Test
    public void qqSignInThenBindPhone() {
        BundPhoneAct bund = signIn(R.id.m_tv_qq);
        bind(bund, "13900000021");
        waitToast("绑定手机成功");
        assertTrue(bund.isFinishing());
        JsonObject u = server.state.find("users", "phone", "13900000021");
        // The row now holding the bound phone must carry the QQ openId and own the stored token.
        assertEquals("openid_qq_test", State.str(u.getAsJsonArray("thirdAccounts").get(0).getAsJsonObject(), "openId"));
        assertEquals(State.str(u, "userId"), server.state.tokens.get(SPUtils.getString(Keys.userToken)));
        assertEquals("13900000021", SPUtils.getUserInfo().mobile);
    }

    /** WeChat sign-in, then a phone whose account already has WeChat: the app offers to log in instead. */
    @Test
    public void wechatPhoneTakenOffersLogin() {
        JsonObject owner = server.state.find("users", "userId", "1002");
        owner.add("thirdAccounts", new com.google.gson.JsonArray());
        // User 1002 already has a WeChat account with another openId, so binding its phone must be
        // refused.
        owner.getAsJsonArray("thirdAccounts").add(State.obj("accountTypeId", "2", "openId", "other-wx"));
        BundPhoneAct bund = signIn(R.id.m_tv_wx);
        bind(bund, "13800000002");
        waitFor("the dialog", () -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该手机号已绑定其他账号"));
        JsonObject signedIn = null;
        // The signed-in row is found by its openId anywhere in its JSON; its phone stays empty
        // because the bind did not go through.
        for (JsonObject u : server.state.rows("users")) if (u.toString().contains("openid_wechat_test")) signedIn = u;
        assertEquals("", State.str(signedIn, "phone"));
    }
}
