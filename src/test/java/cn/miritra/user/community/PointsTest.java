/*
 * Covers the points mall as user 1001: exchanging goods for points, listing and confirming points
 * orders, paying an order's cash part, deleting orders, refusing goods the balance cannot cover,
 * keeping the quantity at least one, and redeeming a gift code. Some tests reach orders through
 * the screens, while others seed cpsOrders rows straight into server.state as JSON. Results are
 * checked in state (cpsOrders, users.points, pointLogs, payments, redeemCodes) as well as on
 * screen. The balance starts at 500, as the first test's arithmetic shows.
 */
package cn.miritra.user.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.content.Intent;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.miritra.user.R;
import cn.miritra.user.activity.PayActiivty;
import cn.miritra.user.activity.me.MyScoreOrderActivity;
import cn.miritra.user.activity.score.CommitScoreOrder;
import cn.miritra.user.activity.score.ExchangeCodeAct;
import cn.miritra.user.activity.score.ScoreAcountActivity;
import cn.miritra.user.activity.score.ScoreGiftAct;
import cn.miritra.user.activity.score.ScoreOrderDetailActivity;
import cn.miritra.user.activity.score.MyScoreAct;
import cn.miritra.user.activity.score.ScoreGoodAct;
import cn.miritra.user.activity.score.ScoreGoodFrag;
import cn.miritra.user.activity.score.ScoreSuccessAct;

public class PointsTest extends CommunityTestBase {

    @Test
    public void exchangingPointsGoodsMakesAnOrderAndTakesThePoints() {
        login();
        MyScoreAct mall = shown(Robolectric.buildActivity(MyScoreAct.class));
        waitFor("the points goods", () -> screen(mall).contains("博世机油滤清器") && screen(mall).contains("500"));
        // Clicking the goods' name in the list opens its detail screen.
        clickText(mall.mRcv, "博世机油滤清器");
        ScoreGoodAct goods = next(mall, ScoreGoodAct.class);
        // The first page of frags is the detail fragment; its data loads asynchronously, so the
        // buttons are used only after it arrives.
        ScoreGoodFrag frag = (ScoreGoodFrag) goods.frags.get(0);
        waitFor("the goods' detail", () -> frag.data != null);
        // At the unit price of 300 shown on the order form, two cost 600, more than the 500 points
        // held.
        tapText(frag.llNum, "+");   // two cost more than the user's 500 points
        tapText(goods.getWindow().getDecorView(), "立即兑换");
        waitFor("the refusal", () -> "您的积分不足".equals(ShadowToast.getTextOfLatestToast()));
        // Back to one: 300 of 500 points, so the exchange goes ahead.
        tapText(frag.llNum, "-");
        tapText(goods.getWindow().getDecorView(), "立即兑换");
        waitFor("the order form", () -> org.robolectric.Shadows.shadowOf(goods).peekNextStartedActivity() != null);
        CommitScoreOrder form = next(goods, CommitScoreOrder.class);
        // The form shows the price as points plus a cash part, here 0.00.
        assertTrue(screen(form).contains("300 积分 + 0.00 元"));
        form.findViewById(R.id.tv_commit).performClick();
        waitFor("the order made", () -> org.robolectric.Shadows.shadowOf(form).peekNextStartedActivity() != null);
        ScoreSuccessAct done = next(form, ScoreSuccessAct.class);

        // The new order is the first cpsOrders row, with statusCode 20; the balance drops to 500 −
        // 300 = 200, and its log row records "-300".
        JsonObject order = server.state.rows("cpsOrders").get(0);
        assertEquals("1001", order.get("userId").getAsString());
        assertEquals(20, order.get("statusCode").getAsInt());
        assertEquals(200, server.state.find("users", "userId", "1001").get("points").getAsInt());
        assertEquals("-300", server.state.find("pointLogs", "orderId", order.get("orderId").getAsString()).get("opAmount").getAsString());
        assertTrue(done != null);

        ScoreAcountActivity account = shown(Robolectric.buildActivity(ScoreAcountActivity.class));
        // The log lists the exchange next to the registration gift row.
        waitFor("the points log", () -> screen(account).contains("积分兑换") && screen(account).contains("-300") && screen(account).contains("注册赠送"));
        account.findViewById(R.id.iv_query).performClick(); // the newest row's order
        ScoreOrderDetailActivity detail = next(account, ScoreOrderDetailActivity.class);
        waitFor("the order's detail", () -> screen(detail).contains(order.get("orderNumber").getAsString()));

        // A MessageItem with msgCatId "3", passed as "data", opens the points-exchange messages,
        // which must name the new order's number.
        cn.miritra.user.bean.MessageItem points = new cn.miritra.user.bean.MessageItem();
        points.msgCatId = "3";
        cn.miritra.user.activity.me.PointsExchangeMsgAct messages = shown(Robolectric.buildActivity(cn.miritra.user.activity.me.PointsExchangeMsgAct.class,
                new Intent().putExtra("data", points)));
        waitFor("the exchange message", () -> screen(messages).contains("订单号:" + order.get("orderNumber").getAsString()));
    }

    @Test
    public void aShippedPointsOrderIsListedAndItsReceiptConfirmed() {
        login();
        // The goods' name is read from state so the seeded order matches goods 103.
        JsonObject goods = server.state.find("goods", "goodsId", "103");
        server.state.add("cpsOrders", com.google.gson.JsonParser.parseString("{\"orderId\":\"9001\",\"orderNumber\":\"S9001\",\"userId\":\"1001\",\"statusCode\":30,"
                + "\"createTime\":1704074400000,\"totalIntergralPrice\":\"300\",\"orderGoods\":[{\"goodsId\":\"103\",\"goodsName\":\"" + goods.get("goodsName").getAsString()
                + "\",\"goodsQuantity\":\"1\",\"goodsNum\":\"1\",\"integralPrice\":\"300\"}]}").getAsJsonObject()); // shipped by the mall
        MyScoreOrderActivity orders = shown(Robolectric.buildActivity(MyScoreOrderActivity.class));
        // statusCode 30 is listed as "待收货", with the order number after "订单编号:".
        waitFor("the order listed", () -> screen(orders).contains("订单编号:S9001") && screen(orders).contains("待收货"));
        clickText(orders.getWindow().getDecorView(), "确认收货");
        // dialog_commit confirms receipt, after which statusCode becomes 40.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_commit).performClick();
        waitFor("the receipt kept", () -> server.state.find("cpsOrders", "orderId", "9001").get("statusCode").getAsInt() == 40);
    }

    /** The cash part of a points order is asked through the pay stand-in, which answers unpaid: the order waits to be paid. */
    @Test
    public void aPointsOrderWithCashDueAsksForItsCash() {
        login();
        // statusCode 10 with cashFee 9.9 is an order whose cash is still due.
        server.state.add("cpsOrders", com.google.gson.JsonParser.parseString("{\"orderId\":\"9002\",\"orderNumber\":\"S9002\",\"userId\":\"1001\",\"statusCode\":10,\"cashFee\":9.9,"
                + "\"createTime\":1704074400000,\"totalIntergralPrice\":\"300\",\"orderGoods\":[{\"goodsId\":\"103\",\"goodsName\":\"博世机油滤清器\",\"goodsQuantity\":\"1\",\"goodsNum\":\"1\",\"integralPrice\":\"300\"}]}").getAsJsonObject());
        MyScoreOrderActivity orders = shown(Robolectric.buildActivity(MyScoreOrderActivity.class));
        // The list shows the cash as "¥ 9.90", and "立即兑换" on that row opens PayActiivty.
        waitFor("the order listed", () -> screen(orders).contains("订单编号:S9002") && screen(orders).contains("¥ 9.90"));
        clickText(orders.getWindow().getDecorView(), "立即兑换");
        PayActiivty pay = next(orders, PayActiivty.class);
        pay.findViewById(R.id.btn_pay).performClick();
        waitFor("the unpaid answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The payment request names the cpsOrders table and the amount with two decimals, and the
        // order keeps statusCode 10.
        JsonObject request = server.state.find("payments", "table", "cpsOrders");
        assertEquals("9.90", request.get("amount").getAsString());
        assertEquals(10, server.state.find("cpsOrders", "orderId", "9002").get("statusCode").getAsInt());
    }

    @Test
    public void aPointsOrderIsDeletedAfterAnotherWas() {
        login();
        // Two orders, both at statusCode 40, each showing a "删除订单" button.
        for (String id : new String[]{"9001", "9002"}) server.state.add("cpsOrders", com.google.gson.JsonParser.parseString("{\"orderId\":\"" + id + "\",\"orderNumber\":\"S" + id
                + "\",\"userId\":\"1001\",\"statusCode\":40,\"createTime\":1704074400000,\"totalIntergralPrice\":\"300\",\"orderGoods\":[{\"goodsId\":\"103\","
                + "\"goodsName\":\"积分好礼\",\"goodsQuantity\":\"1\",\"goodsNum\":\"1\",\"integralPrice\":\"300\"}]}").getAsJsonObject()); // both received
        MyScoreOrderActivity orders = shown(Robolectric.buildActivity(MyScoreOrderActivity.class));
        // Each pass deletes one order: left is 1 and then 0, the count expected to remain
        // afterwards.
        for (int left = 1; left >= 0; left--) {
            waitFor("the orders listed", () -> screen(orders).contains("删除订单"));
            clickText(orders.getWindow().getDecorView(), "删除订单");
            // The dialog's texts are checked in full and in this order.
            assertEquals("[取消, 确定, 您确定要删除订单吗？]", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString());
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_commit).performClick();
            // The lambda needs an effectively final copy of left.
            int n = left;
            // Splitting on "订单编号:" with limit -1 gives one more piece than there are matches, e.g.
            // one listed order gives 2 pieces, so 1; the -1 keeps a trailing empty piece, so a
            // match at the end still counts.
            waitFor("the order deleted and the list reloaded", () -> server.state.rows("cpsOrders").size() == n
                    && screen(orders).split("订单编号:", -1).length - 1 == n);
        }
    }

    @Test
    public void goodsBeyondTheUsersPointsAreNotExchanged() {
        login();
        // The balance is lowered to 100 before the screen loads.
        server.state.find("users", "userId", "1001").addProperty("points", 100);
        ScoreGoodAct goods = shown(Robolectric.buildActivity(ScoreGoodAct.class, new Intent().putExtra("goodId", "103")));
        ScoreGoodFrag frag = (ScoreGoodFrag) goods.frags.get(0);
        waitFor("the goods' detail", () -> frag.data != null);
        tapText(goods.getWindow().getDecorView(), "立即兑换");
        // This refusal text differs from "您的积分不足", which the first test got after raising the
        // quantity.
        waitFor("the refusal", () -> "哎呀～\n您的积分暂时不足哦".equals(ShadowToast.getTextOfLatestToast()));
        // No order row is made.
        assertEquals(0, server.state.rows("cpsOrders").size());
    }

    /** Taking one away from one keeps one, a cleared field counts from nothing, and a typed nought becomes one. */
    @Test
    public void theQuantityToExchangeStaysAtLeastOne() {
        login();
        ScoreGoodAct goods = shown(Robolectric.buildActivity(ScoreGoodAct.class, new Intent().putExtra("goodId", "103")));
        ScoreGoodFrag frag = (ScoreGoodFrag) goods.frags.get(0);
        waitFor("the goods' detail", () -> frag.data != null);
        // "-" at a quantity of 1 leaves 1.
        tapText(frag.llNum, "-");
        assertEquals("1", frag.et_num.getText().toString());
        // A cleared field counts as nothing, so "+" gives 1.
        frag.et_num.setText("");
        tapText(frag.llNum, "+");
        assertEquals("1", frag.et_num.getText().toString());
        frag.et_num.setText("0");   // the goods have no banner images
        // The field reads 1 right after "0" is set, with no wait.
        assertEquals("1", frag.et_num.getText().toString());
    }

    @Test
    public void aRedeemCodeExchangesItsGiftOnce() {
        login();
        ExchangeCodeAct redeem = shown(Robolectric.buildActivity(ExchangeCodeAct.class));
        ((android.widget.EditText) redeem.findViewById(R.id.et_code)).setText("GIFT2024");
        tapText(redeem.getWindow().getDecorView(), "兑换");
        waitFor("the gifts screen", () -> org.robolectric.Shadows.shadowOf(redeem).peekNextStartedActivity() != null);
        ScoreGiftAct gifts = next(redeem, ScoreGiftAct.class);
        waitFor("the code's gift", () -> screen(gifts).contains("博世机油滤清器"));
        clickText(gifts.getWindow().getDecorView(), "立即兑换");
        waitFor("the order form", () -> org.robolectric.Shadows.shadowOf(gifts).peekNextStartedActivity() != null);
        CommitScoreOrder form = next(gifts, CommitScoreOrder.class);
        // The order form carries the redeem code.
        assertTrue(screen(form).contains("兑换码：GIFT2024"));
        form.findViewById(R.id.tv_commit).performClick();
        waitFor("the order made", () -> server.state.rows("cpsOrders").size() == 1);
        // The balance stays at 500: the gift costs no points.
        assertEquals(500, server.state.find("users", "userId", "1001").get("points").getAsInt());
        // The code row records user 1001 in usedBy.
        assertEquals("1001", server.state.find("redeemCodes", "redeemCode", "GIFT2024").get("usedBy").getAsString());

        // The redeem screen still holds "GIFT2024", so tapping "兑换" again sends the same code.
        tapText(redeem.getWindow().getDecorView(), "兑换"); // the same code again
        waitFor("the used code refused", () -> "兑换码已被使用".equals(ShadowToast.getTextOfLatestToast()));
    }
}
