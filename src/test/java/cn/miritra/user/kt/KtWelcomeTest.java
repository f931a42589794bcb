/*
 * Starts the app from SplashActivity, which opens MainActivity with its five tab titles and a
 * first HomeFragment that loads the home feed. The home feed is scrolled to reach a section with
 * goods. A second test swaps the feed for one hand-made 1-1-2 section holding only two items. A
 * third presses back on the splash and expects no main screen to start.
 */
package cn.miritra.user.kt;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.miritra.welcome.MainActivity;
import com.miritra.welcome.SplashActivity;

import com.miritra.welcome.R;
import com.miritra.welcome.bean.HomeItem;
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
        // The home page is the first fragment in the manager, ahead of the other tabs' pages.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        waitFor("the home feed", () -> home.adapter.getItemCount() > 0 && home.recyclerView.getChildCount() > 0);
        // Position 2 is scrolled into view so its section is bound, and its goods texts exist.
        home.recyclerView.scrollToPosition(2);   // a section with its banner, as the user scrolls to it
        // Any row text containing 299, a goods price, shows the section's goods were bound.
        waitFor("the boutique section's goods", () -> texts(home.recyclerView).stream().anyMatch(t -> t.contains("299")));
    }

    /** A 1-1-2 section with fewer than four pictures is shown, its other slots left blank. */
    @Test
    public void aOneOneTwoSectionOfTwoPicturesIsShown() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        HomeFragment home = (HomeFragment) ((MainActivity) next()).getSupportFragmentManager().getFragments().get(0);
        waitFor("the home feed", () -> home.adapter.getItemCount() > 0);
        HomeItem section = new HomeItem();
        section.setLayout_key("1-1-2");
        // Two empty items for a layout with four slots leave two slots without data.
        section.setIndexTopicItems(Arrays.asList(new HomeItem(), new HomeItem()));
        // The whole feed is replaced by the one section, so it becomes row 0.
        home.adapter.replaceAll(Arrays.asList(section));
        // Row 0 is bound with the 1-1-2 layout's second icon present, despite the missing items.
        waitFor("the section", () -> home.recyclerView.getChildAt(0).findViewById(R.id.ivIcon2) != null);
    }

    /** Back on the splash leaves the app: no main screen opens after it. */
    @Test
    public void backOnTheSplashOpensNoMain() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.get().onBackPressed();
        // The splash is taken through to destroy, as leaving the app would do.
        splash.pause().stop().destroy();
        // With a 5000 ms limit, waitFor returns false when no screen starts in that time.
        assertFalse(waitFor("a screen to start", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000));
    }
}
