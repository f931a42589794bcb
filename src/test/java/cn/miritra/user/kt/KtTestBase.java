package cn.miritra.user.kt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.aldelia.ft.login.LoginActivity;
import com.aldelia.ft.login.comm.manager.LoginManager;
import com.aldelia.ft.login.databinding.FragmentLoginAccount2BindingImpl;
import com.aldelia.ft.login.ui.account.AccountFragment;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldelia.base.jetpack.BaseViewModel;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.Assert;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.miritra.user.AppTestBase;

/** Opens the Kotlin modules' screens the way they open each other: by ARouter route or by the started intent. */
public abstract class KtTestBase extends AppTestBase {

    /**
     * ARouter keeps its state in statics, which outlive Robolectric's application of one test: it is set up again
     * for this test's application, as BaseApplication's ARouter.init does for a new process.
     */
    @Before
    public void initArouterForThisApplication() throws Exception {
        for (Class<?> c : new Class<?>[]{ARouter.class, Class.forName("com.alibaba.android.arouter.launcher._ARouter")}) {
            Field f = c.getDeclaredField("hasInit");
            f.setAccessible(true);
            f.set(null, false);
        }
        Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
        ARouter.init(RuntimeEnvironment.getApplication());
        LoginManager.getInstance().clearLoginInfo();
        BaseViewModel.getInstance().getViewModelStore().clear();   // the app-wide shared data (location, scan result, store list) starts anew too
    }

    /** Navigates a route from the application, as the Kotlin providers do, and starts the screen it asks for. */
    protected <T extends Activity> T open(String path) {
        ARouter.getInstance().build(path).navigation(RuntimeEnvironment.getApplication());
        return next();
    }

    /** Starts the activity the app asked for last. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next() {
        waitFor("a screen to start", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return (T) shown(Robolectric.buildActivity(c, intent));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in on the login screen by password, as a user does, and leaves the screens it opened. */
    protected void login(String phone, String password) {
        LoginActivity login = open("/login/login_activity");
        FragmentLoginAccount2BindingImpl b = (FragmentLoginAccount2BindingImpl) ((AccountFragment) login.getSupportFragmentManager().getFragments().get(0)).binding;
        b.mboundView3.getEditContent().setText(phone);
        b.xetPass.getEditContent().setText(password);
        click(b.btnLogin);
        waitFor("the login", login::isFinishing);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    protected static void click(View v) {
        Assert.assertTrue("not shown: " + v, v.isShown() || v.getVisibility() == View.VISIBLE);
        v.performClick();
    }
}
