/*
 * Two Robolectric tests of app start through AppTestBase.startApp against the StubServer. One
 * waits for the home tab to list a topic taken from the server's own config. The other opens the
 * splash screen again with an appcarc goods link and checks where it leads and what it saves.
 */
package cn.miritra.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.miritra.user.activity.main.MainActivity;
import cn.miritra.user.activity.main.MainFmt01;
import cn.miritra.user.activity.welcome.SplashActivity;
import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.main01.TopicItem;
import cn.miritra.user.utils.SPUtils;

public class AppStartTest extends AppTestBase {
    @Test
    public void launcherReachesMainScreenWithHomeFromServer() {
        MainActivity main = startApp();
        assertEquals(0, main.mPosition);
        MainFmt01 home = (MainFmt01) main.fragments.get(0);
        // Reading the name from the server's config keeps the test in step with whatever the
        // server serves.
        String topic = server.state.config.getAsJsonObject("home").getAsJsonObject("topics").getAsJsonArray("items")
                .get(0).getAsJsonObject().get("name").getAsString();
        waitFor("the served topic " + topic, () -> home.mAdapter != null && home.mAdapter.getDatas().stream()
                .anyMatch(row -> row instanceof TopicItem && topic.equals(((TopicItem) row).name)));
    }

    /** A shared goods link opened while the app runs goes straight on to the main screen, past the start ad the last launch kept. */
    @Test
    public void aGoodsLinkOpenedWhileTheAppRunsOpensTheMainScreen() {
        startApp();
        // The second launch must begin only after the first has saved this flag.
        waitFor("the start ad kept for the next launch", () -> SPUtils.getBoolean(Keys.is_show_activity, false));
        SplashActivity link = shown(Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("appcarc://goods?goodsId=101"))));
        waitFor("the main screen", () -> link.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(link).getNextStartedActivity().getComponent().getClassName());
        // The link's goodsId query value ends up saved as a string under Keys.goodsId_h5.
        assertEquals("101", SPUtils.getString(Keys.goodsId_h5, ""));
    }
}
