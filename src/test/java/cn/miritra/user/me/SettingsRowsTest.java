/*
 * Exercises the settings rows beyond the account ones: clearing the cache, the update check and
 * the help-and-feedback entry. It also reaches the feedback history through an ARouter path
 * instead of an explicit intent. The local `row` helper finds a settings row by its title. Before
 * navigating, `arouterForThisApplication` rebuilds ARouter's static state for the current
 * Robolectric application. The server's config and feedback data are edited before each screen
 * opens.
 */
package cn.miritra.user.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.miritra.user.R;
import cn.miritra.user.activity.me.MyHelpBackActivity;
import cn.miritra.user.activity.me.MyHelpBackActivityBFragment;
import cn.miritra.user.activity.me.SetActivity;
import cn.miritra.user.utils.GeneralUtils;
import cn.miritra.user.utils.SPUtils;
import stubs.server.State;

/** The settings rows beyond the account ones, the feedback history and the Kotlin route to it. */
public class SettingsRowsTest extends MeTestBase {
    private static View row(SetActivity a, String title) {
        // Returns the matching child's `rl_item`, which is the view that takes the click, not the
        // child that holds the title text.
        for (int i = 0; i < a.lv.getChildCount(); i++) if (find(a.lv.getChildAt(i), title) != null) return a.lv.getChildAt(i).findViewById(R.id.rl_item);
        throw new AssertionError("no row " + title + " in " + texts(a.lv));
    }

    /** ARouter keeps its state in statics that outlive one test's application: set up again as BaseApplication does (see KtTestBase). */
    private static void arouterForThisApplication() throws Exception {
        // Sets `hasInit` back to false on both the public launcher and its internal class, so that
        // the `init` call at the end runs again for this application.
        for (Class<?> c : new Class<?>[]{ARouter.class, Class.forName("com.alibaba.android.arouter.launcher._ARouter")}) {
            java.lang.reflect.Field f = c.getDeclaredField("hasInit");
            f.setAccessible(true);
            f.set(null, false);
        }
        // `Warehouse.clear` empties the route tables built for an earlier application before
        // `init` registers them again.
        java.lang.reflect.Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void clearCacheAndOpenHelpAndFeedback() throws Exception {
        login();
        // A 4096-byte file in the cache dir makes the cache size nonzero before the row is
        // cleared.
        java.io.File junk = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "img.cache");
        java.nio.file.Files.write(junk.toPath(), new byte[4096]);
        SetActivity a = open(SetActivity.class);
        waitFor("the rows", () -> a.lv.getChildCount() >= 6);
        row(a, "清除缓存").performClick();
        confirmDialog();
        // Clearing updates the row's size text to "0 KB", and the file itself must be gone.
        waitFor("the cleared size", () -> texts(a.lv).contains("0 KB"));
        assertTrue(!junk.exists());
        row(a, "帮助与反馈").performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MyHelpBackActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void updateCheckShowsTheNewerVersion() {
        login();
        // Raising `appVersion` to 2 makes the server's latest version newer, so the check shows
        // the update dialog.
        com.google.gson.JsonObject latest = server.state.config.getAsJsonObject("appVersion");
        latest.addProperty("appVersion", 2);
        latest.addProperty("version", "1.1.0");
        latest.addProperty("remark", "修复了已知问题");
        SetActivity a = open(SetActivity.class);
        waitFor("the rows", () -> a.lv.getChildCount() >= 5);
        row(a, "检查更新").performClick();
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog shows the version as "V" plus the `version` string, then the remark.
        assertTrue(texts(dialog).toString(), texts(dialog).containsAll(java.util.List.of("新版本：V1.1.0", "修复了已知问题", "立即更新")));
        tapText(dialog, "以后再说");
        // Choosing "以后再说" stores the offered version code, 2, under
        // `mIsFirstUpdateNetversionCode`.
        assertEquals(2, SPUtils.getInt(GeneralUtils.mIsFirstUpdateNetversionCode, 0));
    }

    @Test
    public void feedbackHistoryReachedThroughTheKotlinRoute() throws Exception {
        login();
        // A feedback with `replyStatus` 2 is listed as "已解决", and its type name is shown in
        // brackets.
        server.state.add("feedbacks", State.obj("feedbackId", 9001, "userId", 1001, "content", "加油卡充值后余额没有变化", "createTime", System.currentTimeMillis(),
                "replyStatus", 2, "types", java.util.List.of(State.obj("id", 2, "name", "加油卡问题"))));
        // This must come before `navigation()`, or the path is resolved against route tables left
        // over from another application.
        arouterForThisApplication();
        ARouter.getInstance().build("/comm/help_back_activity").navigation();
        // The routed start goes through the application context, so the started intent is read
        // from the application's shadow, not from an activity's.
        waitFor("the routed screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyHelpBackActivity.class.getName(), next.getComponent().getClassName());
        MyHelpBackActivity a = open(MyHelpBackActivity.class, next);
        // The history list lives in the second page's fragment, `fmtTwo`. It and its list exist
        // only after that page has been created, which is why the wait checks both for null.
        a.mPager.setCurrentItem(1);
        waitFor("the history row", () -> a.fmtTwo != null && a.fmtTwo.mListView != null && texts(a.fmtTwo.mListView).contains("已解决"));
        MyHelpBackActivityBFragment f = a.fmtTwo;
        assertTrue(texts(f.mListView).toString(), texts(f.mListView).contains("[加油卡问题]"));
        assertTrue(texts(f.mListView).toString(), texts(f.mListView).contains("加油卡充值后余额没有变化"));
    }
}
