/*
 * Shared setup for the "me" screen tests, on top of AppTestBase. It logs the seeded user 1001 in
 * by writing a token and the login flag and then letting LoginCacheUtils load the user. open
 * builds and shows an activity from an intent, confirmDialog presses OK on the newest dialog, find
 * searches a view tree for exact visible text, and waitToast waits for the newest toast's text.
 */
package cn.miritra.user.me;

import android.app.Activity;
import android.content.Intent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.miritra.user.AppTestBase;
import cn.miritra.user.R;
import cn.miritra.user.application.Keys;
import cn.miritra.user.utils.LoginCacheUtils;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;

/** Me screens run for the seeded user 1001, logged in through the app's own cache path. */
public abstract class MeTestBase extends AppTestBase {
    /**
     * Writes the token and IS_LOGIN first, because cache() needs the token to load the user. Then
     * waits until the stored user is 1001 and the login check passes. Tests call it before any
     * request or screen that needs the user.
     */
    protected void login() {
        SPUtils.putString(Keys.userToken, "test-token-1001");
        SPUtils.putBoolean(Keys.IS_LOGIN, true);
        LoginCacheUtils.cache();
        waitFor("the stored user", () -> "1001".equals(String.valueOf(SPUtils.getUserInfo().userId)) && StringUtils.isLogin());
    }

    protected static <T extends Activity> T open(Class<T> c) { return open(c, new Intent()); }

    /**
     * Builds the activity with the given intent and returns what shown makes of the controller.
     */
    protected static <T extends Activity> T open(Class<T> c, Intent i) {
        return shown(Robolectric.buildActivity(c, i));
    }

    /** Taps the OK button of the app's own confirm dialog (NormalDialg) that shows last. */
    protected static void confirmDialog() {
        // Waits for the newest dialog to be showing before pressing its R.id.btn_ok.
        waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals text. A view that
     * is not VISIBLE is skipped together with its whole subtree, a partial match does not count,
     * and null means no match.
     */
    protected static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    protected static void waitToast(String text) {
        // String.valueOf turns a missing toast into the text "null", so the check never fails on
        // null. Only the newest toast is compared, so a later toast hides an earlier one.
        waitFor("toast " + text, () -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }
}
