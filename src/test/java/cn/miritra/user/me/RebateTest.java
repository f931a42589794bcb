/*
 * Drives the wallet's bill screens end to end: from the balance screen it opens the bill list,
 * then the rebate, service and monthly views reached from its rows. It also checks a withdrawal
 * bill's progress steps and the retry view shown for another user's bill. Each screen is opened
 * from the intent its predecessor started, via the local `next` helper, so the test follows the
 * same navigation path a user would. The local server's state is edited before a screen opens so
 * that screen loads the changed data.
 */
package cn.miritra.user.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;

import java.util.Arrays;

import cn.miritra.user.R;
import cn.miritra.user.activity.me.fenli.BeneDetailListActivity2;
import cn.miritra.user.activity.me.fenli.CFenLiZhangDanActivity;
import cn.miritra.user.activity.me.fenli.CFenliActivity;
import cn.miritra.user.activity.me.fenli.CFenliDetailActivity;
import cn.miritra.user.activity.me.fenli.MineBalanceActivity;

public class RebateTest extends MeTestBase {
    /**
     * Takes the next intent the `from` screen started, checks that it targets `c`, then opens `c`
     * with that same intent so its extras arrive as the app sent them.
     */
    private static <T extends Activity> T next(Activity from, Class<T> c) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return open(c, i);
    }

    /** The bill row of the list that shows this text. */
    private static View row(CFenliActivity a, String text) {
        // Only rows that are currently laid out are scanned. The clickable area is the row's
        // `itme_rl` child, not the row itself.
        for (int i = 0; i < a.mListView.getChildCount(); i++) {
            View v = a.mListView.getChildAt(i);
            if (texts(v).contains(text)) return v.findViewById(R.id.itme_rl);
        }
        // The failure message lists every text in the list, so a missing or renamed bill shows
        // what was there instead.
        throw new AssertionError("no bill shows " + text + " in " + texts(a.mListView));
    }

    @Test
    public void billsByMonthAndTheirDetails() {
        login();
        MineBalanceActivity me = open(MineBalanceActivity.class);
        me.findViewById(R.id.rl_balance_total).performClick();
        CFenliActivity all = next(me, CFenliActivity.class);
        // Three adapter items are expected here: the month headers appear as texts in the list, as
        // the next assertion checks.
        waitFor("the bills", () -> all.mAdapter.getItemCount() == 3);
        assertTrue(texts(all.mListView).containsAll(Arrays.asList("2024年05月", "2024年04月", "12.50", "第二位车主 消费分利", "分利成功", "-5.00")));

        // a rebate opens the orders that earned it
        row(all, "第二位车主 消费分利").performClick();
        // Tapping a rebate row opens the order list for that rebate, not the generic detail
        // screen.
        BeneDetailListActivity2 orders = next(all, BeneDetailListActivity2.class);
        waitFor("the order goods", () -> texts(orders.mListView).contains("壳牌全合成机油 5W-40 4L"));
        assertTrue(texts(orders.mListView).containsAll(Arrays.asList("12.50", "分利成功", "订单编号", "DD202405120001", "¥250.00", "X1")));

        // a service bill opens its detail
        row(all, "洗车服务收入").performClick();
        // The same list sends a service income row to `CFenliDetailActivity` instead.
        CFenliDetailActivity detail = next(all, CFenliDetailActivity.class);
        waitFor("the detail", () -> texts(detail.mListView).contains("汉口精洗店"));
        assertTrue(texts(detail.mListView).containsAll(Arrays.asList("30.00", "交易成功", "服务项目", "精洗")));

        // the month bill: income and spending by type
        tapText(all.mListView, "2024年04月");
        // After tapping the April header, the third laid-out child's `rl_top` area is what opens
        // the month bill. The index depends on the row order at that moment.
        all.mListView.getChildAt(2).findViewById(R.id.rl_top).performClick();
        CFenLiZhangDanActivity month = next(all, CFenLiZhangDanActivity.class);
        // Two type entries are expected. The first is "服务", whose 30.00 matches the service bill
        // above. The second carries the 5.00 spent, matching the -5.00 bill.
        waitFor("the month's types", () -> month.mAdapter.getCount() == 2);
        assertEquals("服务", month.mAdapter.getItem(0).name);
        assertEquals("30.00", month.mAdapter.getItem(0).amount);
        assertEquals("5.00", month.mAdapter.getItem(1).expenses);
        // `data_paixu` holds one map per month, with its label under the key "city", newest first.
        assertEquals(Arrays.asList("2024年05月", "2024年04月"), month.data_paixu.stream().map(m -> m.get("city")).collect(java.util.stream.Collectors.toList()));
    }

    @Test
    public void aWithdrawalIsABillWithItsProgress() {
        login();
        open(MineBalanceActivity.class);
        // Adds a type-3 withdrawal for user 1001 with one detail line and two progress steps. The
        // second step is still in progress (status 2) and has a note.
        server.state.add("bills", stubs.server.State.obj("id", "9010", "userId", "1001", "type", 3, "amount", "-20.20", "status", 2, "result", "处理中", "time", "2024-06-01 08:00:00",
                "desc", "提现到中国工商银行(1234)", "detail", java.util.List.of(stubs.server.State.obj("key", "提现金额", "value", "20.00")),
                "progress", java.util.List.of(stubs.server.State.obj("id", "1", "name", "提交申请", "desc", "", "time", 1717200000000L, "status", 1),
                        stubs.server.State.obj("id", "2", "name", "银行处理中", "desc", "预计1-3个工作日到账", "time", 1717200000000L, "status", 2))));
        // Passing type 3 in the extra limits the list to withdrawals, which also changes the title
        // that is checked next.
        CFenliActivity withdrawals = open(CFenliActivity.class, new Intent().putExtra(CFenliActivity.C_FenliActivitytype, 3));
        waitFor("the withdrawal", () -> withdrawals.mAdapter.getItemCount() == 1);
        assertEquals("提现账单", withdrawals.mTitleView.getTvTitle().getText().toString());
        row(withdrawals, "提现到中国工商银行(1234)").performClick();
        CFenliDetailActivity detail = next(withdrawals, CFenliDetailActivity.class);
        waitFor("the progress", () -> texts(detail.mListView).contains("银行处理中"));
        // A progress step's note is shown prefixed with "备注:", so the expected text includes that
        // prefix.
        assertTrue(texts(detail.mListView).containsAll(Arrays.asList("提现金额", "20.00", "提交申请", "备注:预计1-3个工作日到账")));

        // a bill that is not the user's is refused: the screen offers to retry
        server.state.find("bills", "id", "9002").addProperty("userId", "1002");
        // The extras use literal keys, and the id is passed as an int, as the detail screen reads
        // it.
        CFenliDetailActivity other = open(CFenliDetailActivity.class, new Intent().putExtra("C_FenliDetailActivitytype", 2).putExtra("C_FenliDetailActivityID", 9002));
        waitToast("账单不存在");
        waitFor("the retry view", () -> texts(other.findViewById(android.R.id.content)).contains("重新加载"));
    }
}
