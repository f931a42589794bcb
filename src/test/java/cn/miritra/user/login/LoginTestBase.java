package cn.miritra.user.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.miritra.user.AppTestBase;
import cn.miritra.user.application.Keys;
import cn.miritra.user.biz.LoginBiz;
import cn.miritra.user.utils.SPUtils;

/** Login-area tests: screens opened as the app opens them, and the user typing and tapping. */
public abstract class LoginTestBase extends AppTestBase {

    /** Logs in as user 1001: the token and login flag as LoginBiz stores them, then the app loads and saves the user. */
    protected void login() {
        SPUtils.putString(Keys.userToken, "test-token-1001");
        SPUtils.putBoolean(Keys.IS_LOGIN, true);
        LoginBiz.updateUserInfo();
        waitFor("the saved user", () -> SPUtils.getUserInfo().userId == 1001);
    }

    protected <T extends Activity> T open(Class<T> c, Intent intent) {
        return shown(Robolectric.buildActivity(c, intent == null ? new Intent(RuntimeEnvironment.getApplication(), c) : intent.setClass(RuntimeEnvironment.getApplication(), c)));
    }

    /** The screen that was started last (by the activity or through the application), built and shown. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from, Class<T> c) {
        Intent i = shadowOf(from).getNextStartedActivity();
        if (i == null) i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (i == null || !c.getName().equals(i.getComponent().getClassName())) throw new AssertionError("expected " + c.getSimpleName() + " started, got " + i);
        return shown(Robolectric.buildActivity(c, i));
    }

    protected static List<String> screen(View v) { return texts(v); }

    protected static void waitToast(String text) { waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast())); }

    protected static void type(View root, int id, String s) { ((EditText) root.findViewById(id)).setText(s); }

    protected static void tap(View root, int id) { root.findViewById(id).performClick(); }

    /** The shown view with this text, or (clickable) the nearest parent that reacts to a tap. */
    protected static View withText(View root, String text, boolean clickable) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString()) && root.isShown()) return root;
        if (root instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            View v = withText(((android.view.ViewGroup) root).getChildAt(i), text, clickable);
            if (v != null) return clickable && !v.hasOnClickListeners() && root.hasOnClickListeners() ? root : v;
        }
        return null;
    }

    /** The view with this id under root that reacts to a tap (a layout may hold the id more than once), or null. */
    protected static View clickable(View root, int id) {
        if (root.getId() == id && root.hasOnClickListeners()) return root;
        if (root instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            View v = clickable(((android.view.ViewGroup) root).getChildAt(i), id);
            if (v != null) return v;
        }
        return null;
    }
}
