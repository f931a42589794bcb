/*
 * Walks the team screens. From the wallet's "我的团队" row it reaches the car owners the user brought
 * in and opens one owner's detail. It then opens the all-members screen's store tab and a store's
 * detail. It also checks that another leader's member opens only a retry view. The `tab` helper
 * finds the `MineTeamFmt` for a given tab position among the activity's fragments, because the
 * pages are created asynchronously. Row taps reuse `WalletTest.tapRow`.
 */
package cn.miritra.user.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

import java.util.Arrays;

import cn.miritra.user.activity.me.MineTeamAct;
import cn.miritra.user.activity.me.MineTeamDetailActivity;
import cn.miritra.user.activity.me.MineTeamFmt;
import cn.miritra.user.activity.me.fenli.MineBalanceActivity;

public class TeamTest extends MeTestBase {
    private static MineTeamFmt tab(MineTeamAct a, int position) {
        // Waits until the fragment manager holds a `MineTeamFmt` whose `position` matches, because
        // the pages are not created at once.
        waitFor("tab " + position, () -> a.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MineTeamFmt && ((MineTeamFmt) f).position == position));
        // Repeats the same filter to return that fragment; the wait above guarantees `get()` finds
        // one.
        return (MineTeamFmt) a.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MineTeamFmt && ((MineTeamFmt) f).position == position).findFirst().get();
    }

    @Test
    public void membersAndAMemberDetail() {
        login();
        // from the wallet: the car owners the user brought in
        MineBalanceActivity me = open(MineBalanceActivity.class);
        WalletTest.tapRow(me.mListView, "我的团队");
        Intent i = shadowOf(me).getNextStartedActivity();
        // Opened with the wallet's intent, the screen shows the car owners on tab 1.
        MineTeamAct owners = open(MineTeamAct.class, i);
        MineTeamFmt list = tab(owners, 1);
        waitFor("the car owner", () -> list.mAdapter.getCount() == 1 && texts(list.mListView).contains("第二位车主"));
        WalletTest.tapRow(list.mListView, "第二位车主");
        // The detail screen is started by the team screen, not by the fragment, so the intent is
        // read from `owners`.
        MineTeamDetailActivity owner = open(MineTeamDetailActivity.class, shadowOf(owners).getNextStartedActivity());
        waitFor("the owner's phone", () -> texts(owner.mListView).contains("13800000002"));
        assertEquals("车主信息", owner.mTitleView.getTvTitle().getText().toString());

        // all members: the store tab
        MineTeamAct team = open(MineTeamAct.class);
        MineTeamFmt stores = tab(team, 0);
        waitFor("the store", () -> stores.mAdapter.getCount() == 1 && texts(stores.mListView).containsAll(Arrays.asList("门店", "汉口精洗店", "审核通过")));
        WalletTest.tapRow(stores.mListView, "汉口精洗店");
        MineTeamDetailActivity store = open(MineTeamDetailActivity.class, shadowOf(team).getNextStartedActivity());
        waitFor("the store's details", () -> texts(store.mListView).contains("08:00-20:00"));
        assertTrue(texts(store.mListView).containsAll(Arrays.asList("门店名称", "汉口精洗店", "门店地址", "湖北省武汉市江汉区建设大道100号")));
    }

    @Test
    public void anotherUsersMemberIsRefused() {
        login();
        // Giving member 3001 to leader 1002 makes the server refuse its detail to user 1001.
        server.state.find("teamMembers", "memberId", "3001").addProperty("leaderId", "1002");
        // The member id is passed as the string "3001" under the screen's own extra key.
        MineTeamDetailActivity store = open(MineTeamDetailActivity.class, new Intent().putExtra(MineTeamDetailActivity.MineTeamDetailActivity_ID, "3001"));
        waitFor("the retry view", () -> texts(store.findViewById(android.R.id.content)).contains("重新加载"));
    }
}
