package cn.miritra.user.car;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import java.util.List;

import cn.miritra.user.AppTestBase;
import cn.miritra.user.application.Keys;
import cn.miritra.user.biz.LoginBiz;
import cn.miritra.user.utils.SPUtils;

/** Car-service tests: the seeded user 1001 logged in through the app's own user refresh. */
public abstract class CarTestBase extends AppTestBase {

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

    /** The screen that the activity started last, built and shown. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from, Class<T> c) {
        Intent i = shadowOf(from).getNextStartedActivity();
        if (i == null) i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (i == null || !c.getName().equals(i.getComponent().getClassName())) throw new AssertionError("expected " + c.getSimpleName() + " started, got " + i);
        return shown(Robolectric.buildActivity(c, i));
    }

    protected static List<String> screen(Activity a) { return texts(a.getWindow().getDecorView()); }

    protected static void waitText(Activity a, String text) {
        try {
            waitFor("'" + text + "' on " + a.getClass().getSimpleName(), () -> screen(a).stream().anyMatch(s -> s.contains(text)));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; shown: " + screen(a) + "; toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    protected static void waitToast(String text) { waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast())); }

    protected static void type(Activity a, int id, String s) { shown(a, id); ((EditText) a.findViewById(id)).setText(s); }

    /** Taps a view once its screen has loaded, then lets the main looper run (ButterKnife ignores a second tap in the same frame). */
    protected static void tap(Activity a, int id) { shown(a, id); a.findViewById(id).performClick(); idle(); }

    /** Screens load their content off the main thread: waits until the view is there. */
    private static void shown(Activity a, int id) { waitFor("view " + a.getResources().getResourceEntryName(id), () -> a.findViewById(id) != null); }

    protected static void idle() { shadowOf(android.os.Looper.getMainLooper()).idle(); }

    protected static android.widget.PopupWindow popup() { return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(); }

    protected List<JsonObject> rows(String table, String key, String val) { return server.state.where(table, key, val); }
}
