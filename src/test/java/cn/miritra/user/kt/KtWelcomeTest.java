package cn.miritra.user.kt;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.miritra.welcome.MainActivity;
import com.miritra.welcome.SplashActivity;

import com.miritra.welcome.ui.home.HomeFragment;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class KtWelcomeTest extends KtTestBase {

    @Test
    public void splashOpensMainWithTheHomeFeed() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = next();
        assertTrue(texts(main.getWindow().getDecorView()).containsAll(Arrays.asList("首页", "分类", "车小秘", "门店", "我的")));
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        waitFor("the home feed", () -> home.adapter.getItemCount() > 0 && home.recyclerView.getChildCount() > 0);
        home.recyclerView.scrollToPosition(2);   // a section with its banner, as the user scrolls to it
        waitFor("the boutique section's goods", () -> texts(home.recyclerView).stream().anyMatch(t -> t.contains("299")));
    }

    /** Back on the splash leaves the app: no main screen opens after it. */
    @Test
    public void backOnTheSplashOpensNoMain() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        assertFalse(waitFor("a screen to start", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000));
    }
}
