/*
 * Covers the goods order screens against the stub server. It tests the status tabs, an order's
 * detail with cancel and delete, remind shipping and confirm receipt. It also covers a two-stage
 * deposit presale paid through a shadowed pay task, the logistics screens, and a points order's
 * parcel. Tests read the object createOrder returns after each action and find the server's
 * changes there. They also move an order along by editing its status on that object before
 * reopening a list.
 */
package cn.miritra.user.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static stubs.server.State.num;
import static stubs.server.State.str;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.miritra.user.R;
import cn.miritra.user.ShadowPayTask;
import cn.miritra.user.activity.PayActiivty;
import cn.miritra.user.activity.me.order.GoodsOrderActivity;
import cn.miritra.user.activity.me.LogisticActivity;
import cn.miritra.user.activity.me.order.GoodsOrderDesActivity;

/** My orders: tabs by status, detail, cancel, delete, remind, confirm receipt. A tall screen, so the lists lay out their rows. */
@Config(qualifiers = "w360dp-h4000dp")
public class MyOrdersTest extends ShopTestBase {
    /**
     * Opens the orders screen on the tab given by the POSITION extra.
     */
    private GoodsOrderActivity orders(int tab) {
        return shown(Robolectric.buildActivity(GoodsOrderActivity.class, new Intent().putExtra(GoodsOrderActivity.POSITION, tab)));
    }

    @Test
    public void tabsByStatusThenCancelAndDeleteInDetail() {
        login();
        JsonObject order = createOrder("105", "1051", 1);
        GoodsOrderActivity list = orders(1);   // 待付款
        View root = list.getWindow().getDecorView();
        waitFor("the unpaid order", () -> texts(root).contains("四季通用座垫"));
        assertTrue(texts(root).contains("立即付款"));
        list.mPager.setCurrentItem(2, false);  // 待发货
        // Tab 2 has nothing for an unpaid order, so the empty message shows.
        waitFor("no order to ship", () -> texts(root).contains("暂无相关订单"));

        GoodsOrderDesActivity detail = shown(Robolectric.buildActivity(GoodsOrderDesActivity.class,
                new Intent().putExtra("orderId", str(order, "orderId"))));
        View d = detail.getWindow().getDecorView();
        waitFor("the detail", () -> texts(d).contains("取消订单"));
        // If the order number is missing, the assertion message prints every text on the screen.
        assertTrue(texts(d).toString(), texts(d).contains(str(order, "orderNumber")));
        tap(withText(d, "取消订单"));
        // confirmDialog follows each tap that raises a confirm prompt, here for cancel and again
        // for delete.
        confirmDialog();
        // Status 10 marks the order cancelled, after which the detail offers delete in place of
        // cancel.
        waitFor("cancelled on the server", () -> num(order, "status") == 10);
        waitFor("the delete button", () -> texts(d).contains("删除订单"));
        tap(withText(d, "删除订单"));
        confirmDialog();
        // Deleting removes the only row in orders.
        waitFor("deleted on the server", () -> server.state.rows("orders").isEmpty());
    }

    @Test
    public void remindShippingThenConfirmReceipt() {
        login();
        JsonObject order = createOrder("105", "1051", 1);
        // Status 70 marks the order paid, so tab 0 offers the remind button.
        order.addProperty("status", 70);
        GoodsOrderActivity list = orders(0);
        View root = list.getWindow().getDecorView();
        waitFor("the paid order", () -> texts(root).contains("提醒发货"));
        tap(withText(root, "提醒发货"));
        // One tap on remind must raise remindCount to 1.
        waitFor("the reminder", () -> num(order, "remindCount") == 1);
        waitFor("the reminder toast", () -> ShadowToast.getTextOfLatestToast().startsWith("催单成功"));

        order.addProperty("status", 80);   // the supplier ships
        // A fresh screen on tab 3 picks up status 80 and offers 确认收货.
        list = orders(3);
        View root2 = list.getWindow().getDecorView();
        waitFor("the shipped order", () -> texts(root2).contains("确认收货"));
        tap(withText(root2, "确认收货"));
        confirmDialog();
        // Confirming receipt sets status 90.
        waitFor("received on the server", () -> num(order, "status") == 90);
    }

    /** Pays what the 待付款 tab's 立即付款 asks, Alipay answering paid. */
    private void payFromTheList(GoodsOrderActivity list) {
        tap(withText(list.getWindow().getDecorView(), "立即付款"));
        // The pay screen is built from the intent the list started, so it pays the order the list
        // chose.
        PayActiivty pay = shown(Robolectric.buildActivity(PayActiivty.class, shadowOf(list).getNextStartedActivity()));
        tap(pay.findViewById(R.id.btn_pay));
    }

    /** A deposit presale (2 x 599.00, 100.00 deposit each) pays the deposit first, then the balance once its period opens. */
    @Test
    @Config(shadows = ShadowPayTask.class)
    public void depositPresalePaysTheDepositThenTheBalance() {
        login();
        JsonObject order = createOrder("107", "1071", 2);
        GoodsOrderActivity list = orders(1);
        View root = list.getWindow().getDecorView();
        // Two pieces at a 100.00 deposit each make 200.00 due.
        waitFor("the deposit due", () -> texts(root).containsAll(java.util.List.of("待支付定金", "定金:￥100.0", "定金总计:￥200.0",
                "定金支付时间：2024-01-01 00:00:00 - 2098-12-31 23:59:59")));
        payFromTheList(list);
        // paymentStage 3 follows the deposit payment. The first payments row records 200.00, and
        // the order's status becomes 60.
        waitFor("the deposit paid", () -> num(order, "paymentStage") == 3);
        assertEquals("200.00", str(server.state.rows("payments").get(0), "amount"));
        assertEquals(60, (int) num(order, "status"));

        GoodsOrderActivity list2 = orders(1);
        View root2 = list2.getWindow().getDecorView();
        // The balance is 2 x 599.00 - 200.00 = 998.00, due in a period that has not yet begun.
        waitFor("the balance due in its period", () -> texts(root2).containsAll(java.util.List.of("待支付尾款", "尾款总计:￥998.0",
                "尾款支付时间：2099-01-01 00:00:00 - 2099-01-31 23:59:59")));
        assertFalse(withText(root2, "立即付款").isEnabled());   // its period has not begun
        tapText(root2, "真皮座垫 五座 预售");
        GoodsOrderDesActivity detail = shown(Robolectric.buildActivity(GoodsOrderDesActivity.class,
                shadowOf(list2).getNextStartedActivity()));
        View d = detail.getWindow().getDecorView();
        waitFor("the detail's stages", () -> texts(d).containsAll(java.util.List.of("待支付尾款", "已完成支付定金", "尾款支付开始时间：",
                "支付尾款时间: 2099-01-01 00:00:00 - 2099-01-31 23:59:59", "短信提醒收货人手机号：13800000001", "支付尾款后7天内发货")));

        // Moving the presale's finalStartTime into the past opens the balance period, so a fresh
        // list enables the pay button.
        order.getAsJsonArray("orderGoods").get(0).getAsJsonObject().getAsJsonObject("presaleActivity").addProperty("finalStartTime", "2024-01-01 00:00:00");
        GoodsOrderActivity list3 = orders(1);
        View root3 = list3.getWindow().getDecorView();
        waitFor("the balance payable", () -> texts(root3).contains("尾款总计:￥998.0") && withText(root3, "立即付款").isEnabled());
        payFromTheList(list3);
        // Paying the balance sets status 70 and adds a second payments row of 998.00.
        waitFor("the order paid", () -> num(order, "status") == 70);
        assertEquals("998.00", str(server.state.rows("payments").get(1), "amount"));
    }

    @Test
    public void logisticsListAndParcelDetail() {
        login();
        JsonObject order = createOrder("105", "1051", 2);
        order.addProperty("status", 80);   // the supplier ships two parcels
        // The first parcel carries two trace entries, oldest first, and the second parcel carries
        // none.
        order.add("deliveries", new com.google.gson.Gson().toJsonTree(java.util.List.of(
                java.util.Map.of("expressId", "1", "expressNo", "SF1001", "trace", java.util.List.of(
                        java.util.Map.of("time", "2024-01-01 10:00:00", "context", "已揽收"), java.util.Map.of("time", "2024-01-02 09:00:00", "context", "到达武汉转运中心"))),
                java.util.Map.of("expressId", "2", "expressNo", "ZT2002"))));
        GoodsOrderActivity list = orders(3);
        View root = list.getWindow().getDecorView();
        waitFor("the shipped order", () -> texts(root).contains("查看物流"));
        tap(withText(root, "查看物流"));
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(LogisticActivity.class.getName(), next.getComponent().getClassName());

        LogisticActivity logis = shown(Robolectric.buildActivity(LogisticActivity.class, next));
        View l = logis.getWindow().getDecorView();
        // 共2个包裹 counts both deliveries.
        waitFor("both parcels", () -> texts(l).contains("共2个包裹") && texts(l).contains("ZT2002"));
        View parcel = withText(l, "SF1001");
        while (!parcel.hasOnClickListeners()) parcel = (View) parcel.getParent();
        tap(parcel);
        // The screen lists the later entry above the earlier one, so its index in the texts is
        // smaller.
        waitFor("the newest trace first", () -> texts(l).indexOf("到达武汉转运中心") >= 0 && texts(l).indexOf("到达武汉转运中心") < texts(l).indexOf("已揽收"));

        // the one-parcel logistics screen, by the order
        cn.miritra.user.activity.me.LogisticActivityV1 one = shown(Robolectric.buildActivity(cn.miritra.user.activity.me.LogisticActivityV1.class,
                new Intent().putExtra("orderId", str(order, "orderId"))));
        View o = one.getWindow().getDecorView();
        // The one-parcel screen shows the first delivery, with its newest trace entry and time and
        // the state 在途中.
        waitFor("its first parcel", () -> texts(o).containsAll(java.util.List.of("SF1001", "在途中", "到达武汉转运中心", "2024-01-02 09:00:00")));
    }

    @Test
    public void aShippedPointsOrdersParcel() {
        login();
        // The points order is a cpsOrders row with statusCode 30. Its JSON uses single quotes,
        // which Gson's lenient parse accepts.
        server.state.add("cpsOrders", com.google.gson.JsonParser.parseString("{'orderId':'9001','userId':'1001','statusCode':30,'orderGoods':[{'goodsId':'103',"
                + "'goodsName':'博世机油滤清器','goodsNum':'1','goodsSpec':'标准'}],'deliveries':[{'expressId':'1','expressNo':'YT3003',"
                + "'trace':[{'time':'2024-01-03 08:00:00','context':'已揽收'}]}]}").getAsJsonObject());
        // as the points order's 查看物流 opens it
        LogisticActivity logis = shown(Robolectric.buildActivity(LogisticActivity.class, new Intent().putExtra(LogisticActivity.ORDERID, "9001")
                .putExtra(LogisticActivity.LOGISTYPE, 2)));
        View l = logis.getWindow().getDecorView();
        // The trace time is expected to the minute, without seconds.
        waitFor("the parcel", () -> texts(l).containsAll(java.util.List.of("YT3003", "已揽收", "2024-01-03 08:00")));
    }
}
