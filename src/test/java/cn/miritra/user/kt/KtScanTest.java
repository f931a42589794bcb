/*
 * Checks that scanning a referral QR code puts the code from the end of U2_LINK into the invite
 * field on the register screen, and into the referral-code screen after a login, where saving it
 * records the referrer on the server. Each test taps the field's scan icon, picks up the started
 * ZXingActivity with next(), and feeds it frames through scan(), which passes a bitmap straight to
 * the scan view's decode. The scanner is expected to finish only when a frame holds a readable
 * code.
 */
package cn.miritra.user.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.aldelia.comm.utils.CreateBitMap;
import com.aldelia.ft.login.LoginActivity;
import com.aldelia.ft.login.databinding.ActivityLoginReferralCodeBindingImpl;
import com.aldelia.ft.login.databinding.ActivityLoginRegisterBindingImpl;
import com.aldelia.ft.login.databinding.FragmentLoginAccount2BindingImpl;
import com.aldelia.ft.login.ui.account.AccountFragment;
import com.aldelia.ft.login.ui.referral.ReferralCodeActivity;
import com.aldelia.ft.login.ui.register.RegisterActivity;
import com.miritra.zxing.R;
import com.miritra.zxing.ZXingActivity;
import com.miritra.zxing.ZXingView;

import org.junit.Test;

/** A friend's referral QR code (the link the settings page draws) scanned on the register and referral-code screens. */
public class KtScanTest extends KtTestBase {

    /**
     * Both tests wait for the last path segment of this link, U2CODE, to appear in a field, so
     * changing the link's tail changes what they wait for.
     */
    static final String U2_LINK = "http://app.vendor.example/app.php/User/userReg/code/U2CODE";

    /** The camera sees the code: its frame goes to the scan view as the camera would hand it. */
    static void scan(ZXingActivity scanner, Bitmap frame) {
        ((ZXingView) scanner.findViewById(R.id.zxingview)).decode(frame);
    }

    @Test
    public void scannedCodeFillsTheInviteCodeOnRegister() {
        LoginActivity login = open("/login/login_activity");
        // The login screen's first fragment is the AccountFragment; its phone-register link starts
        // RegisterActivity, which next() then builds.
        click(((AccountFragment) login.getSupportFragmentManager().getFragments().get(0)).binding.mTvPhoneRegister);
        RegisterActivity reg = next();
        ActivityLoginRegisterBindingImpl b = (ActivityLoginRegisterBindingImpl) reg.binding;
        // The invite field's right icon is the entry to the scanner.
        click(b.xetInvite.getRightIcon());
        ZXingActivity scanner = next();

        // a frame with no code in it leaves the camera spotting
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // A plain white 200x200 frame holds no code, so the scanner has nothing to return.
        blank.eraseColor(Color.WHITE);
        scan(scanner, blank);
        assertFalse(scanner.isFinishing());

        // A 300x300 QR image of the link is decoded like a real camera frame, after which the
        // scanner closes and hands back the code.
        scan(scanner, CreateBitMap.createQRImage(U2_LINK, 300, 300));
        assertTrue(scanner.isFinishing());
        // The field is filled after the scanner's result comes back, not during decode, so the
        // test waits for it.
        waitFor("the code filled in", () -> "U2CODE".equals(b.xetInvite.getEditText()));
    }

    @Test
    public void scannedCodeIsWrittenAsTheReferralCode() {
        LoginActivity login = open("/login/login_activity");
        FragmentLoginAccount2BindingImpl b = (FragmentLoginAccount2BindingImpl) ((AccountFragment) login.getSupportFragmentManager().getFragments().get(0)).binding;
        // Logging in as a user with no referrer leads to ReferralCodeActivity instead of closing
        // the login.
        b.mboundView3.getEditContent().setText("13800000001");
        b.xetPass.getEditContent().setText("123456");
        click(b.btnLogin);
        ReferralCodeActivity referral = next();
        ActivityLoginReferralCodeBindingImpl r = (ActivityLoginReferralCodeBindingImpl) referral.binding;
        // Precondition: no referrer is stored before the scan, so the final assertion can only
        // pass if saving sets it.
        assertNull(server.state.find("users", "phone", "13800000001").get("belongUserId"));

        // mboundView2 starts the scanner and mboundView3 submits the filled code.
        click(r.mboundView2);
        ZXingActivity scanner = next();
        scan(scanner, CreateBitMap.createQRImage(U2_LINK, 300, 300));
        waitFor("the code filled in", () -> "U2CODE".equals(r.mboundView1.getEditText()));
        click(r.mboundView3);
        waitFor("the code saved", referral::isFinishing);
        // The server records 1002 as the referrer for the scanned U2CODE; it is read as a string
        // from the user's JSON row.
        assertEquals("1002", server.state.find("users", "phone", "13800000001").get("belongUserId").getAsString());
    }
}
