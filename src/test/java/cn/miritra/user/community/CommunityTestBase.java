package cn.miritra.user.community;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import cn.miritra.user.AppTestBase;
import cn.miritra.user.application.Keys;
import cn.miritra.user.application.Users;
import cn.miritra.user.utils.SPUtils;

/** Logs in the way LoginBiz.saveInfo keeps a login (token, user, flag), and follows the screens a user opens. */
abstract class CommunityTestBase extends AppTestBase {

    protected void login(String token, int userId) {
        server.state.tokens.put(token, String.valueOf(userId));
        Users user = new Users();
        user.userId = userId;
        user.user_token = token;
        user.mobile = "1380000000" + (userId % 10);
        SPUtils.putString(Keys.userToken, token);
        SPUtils.changeUserInfo(user);
        SPUtils.putBoolean(Keys.IS_LOGIN, true);
    }

    protected void login() {
        login("test-token-1001", 1001);
    }

    /** The screen the given one started last, created and shown. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent it = shadowOf(from).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " was not started", it);
        org.junit.Assert.assertEquals(type.getName(), it.getComponent().getClassName());
        return shown(Robolectric.buildActivity(type, it));
    }

    /** Clicks the first shown TextView under root whose text is the given one. */
    protected static void clickText(View root, String text) {
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        // a row's text takes the click of the nearest view that listens, as a tap on it does
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    protected static String screen(Activity a) {
        return texts(a.getWindow().getDecorView()).toString();
    }
}
