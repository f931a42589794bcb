/*
 * Covers booking, paying for, cancelling and refunding a store service order against the server's
 * state. The book helper opens a store's detail, taps the pay button on one service row and
 * returns the pay screen that this starts. Each test then checks what the app shows against the
 * rows the server holds in serviceOrders and payments. The test run with ShadowPayTask reaches the
 * result screen with a paid order. The test without it sees the payment cancelled, and a retry
 * stopped for lack of a WeChat client.
 */
package cn.miritra.user.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.miritra.user.R;
import cn.miritra.user.ShadowPayTask;
import cn.miritra.user.activity.BespeakListAct;
import cn.miritra.user.activity.car.CarRepairActivity;
import cn.miritra.user.activity.server_order.SeeServerReturnAct;
import cn.miritra.user.activity.server_order.ServerOrderCancelAct;
import cn.miritra.user.activity.server_order.ServerOrderDetailActMdf;
import cn.miritra.user.activity.server_order.ServerPayAct;
import cn.miritra.user.activity.server_order.ServerPayResultAct;
import cn.miritra.user.activity.shop.ShopDetailActivity;

public class ServiceOrdersTest extends CarTestBase {

    /** Books the store's service from its detail screen and lands on the pay screen. */
    private ServerPayAct book(String store, String service) {
        ShopDetailActivity detail = open(ShopDetailActivity.class, new Intent().putExtra("businessId", store));
        // The row lookup scrolls the services list, so it waits until the adapter exists.
        waitFor("the services", () -> detail.tAdatper != null);
        StoresTest.rowAt(detail, service).findViewById(R.id.btn_pay).performClick();
        // The pay screen starts only after the booking is answered, so the helper waits for a
        // queued activity before taking it.
        waitFor("the pay screen", () -> org.robolectric.Shadows.shadowOf(detail).peekNextStartedActivity() != null);
        return next(detail, ServerPayAct.class);
    }

    @Test
    public void bookAServiceAnswersUnpaidAndListsItToPay() {
        login();
        ServerPayAct pay = book("301", "小保养");
        assertTrue(screen(pay).containsAll(List.of("江汉汽车服务中心", "小保养", "￥168.00")));
        tap(pay, R.id.m_btn_commit);
        waitToast("支付已取消");
        // Cancelling the payment still leaves exactly one order for user 1001, stored with
        // statusType "1" and service 11, and the list below shows it as 待付款.
        List<JsonObject> orders = rows("serviceOrders", "userId", "1001");
        assertEquals(1, orders.size());
        assertEquals("1", orders.get(0).get("statusType").getAsString());
        assertEquals("11", orders.get(0).getAsJsonArray("sorderServices").get(0).getAsJsonObject().get("serviceId").getAsString());
        BespeakListAct list = open(BespeakListAct.class, null);
        waitText(list, "待付款");
        assertTrue(screen(list).containsAll(List.of("江汉汽车服务中心", "小保养", "￥168.00")));
        // Paying again from the list reopens the pay screen for that same order. Choosing 微信 sends
        // a second payment row whose channel is "2", yet the order count stays at one.
        tapText(list.mRcyview, "去支付");
        ServerPayAct again = next(list, ServerPayAct.class);
        tapText(again.getWindow().getDecorView(), "微信");
        tap(again, R.id.m_btn_commit);
        waitFor("the second pay request", () -> rows("payments", "table", "serviceOrders").size() == 2);
        waitToast("请先安装微信");   // WeChat's pay parameters reached its SDK, which finds no client on this device
        assertEquals(1, rows("serviceOrders", "userId", "1001").size());
        assertEquals("2", rows("payments", "table", "serviceOrders").get(1).get("channel").getAsString());
    }

    @Test
    @Config(shadows = ShadowPayTask.class)
    public void paidOrderShowsCodeThenCancelWithReasonAndSeeRefund() {
        login();
        ServerPayAct pay = book("302", "打蜡");
        tap(pay, R.id.m_btn_commit);
        // Under ShadowPayTask the pay screen finishes by itself and the result screen follows.
        waitFor("the result", () -> pay.isFinishing());
        ServerPayResultAct result = next(pay, ServerPayResultAct.class);
        JsonObject order = rows("serviceOrders", "userId", "1001").get(0);
        // order is fetched once and polled afterwards, so the status changes it is checked for,
        // "2" here and "3" after the refund, must land on that same object. Its couponCode is the
        // code the result screen shows.
        waitFor("the order paid", () -> "2".equals(order.get("statusType").getAsString()));
        String code = order.get("couponCode").getAsString();
        assertTrue(screen(result).contains(code));
        // Opening the list with filterType "10" must list the store of the order just paid.
        BespeakListAct toUse = open(BespeakListAct.class, new Intent().putExtra("filterType", "10"));   // the me tab's 待使用
        waitText(toUse, "武昌洗车美容店");
        tap(result, R.id.m_btn_see_order);
        ServerOrderDetailActMdf detail = next(result, ServerOrderDetailActMdf.class);
        waitText(detail, "取消订单");
        assertTrue(screen(detail).containsAll(List.of("武昌洗车美容店", "打蜡", "￥120.00", "已付款")));
        tap(detail, R.id.m_btn);
        ServerOrderCancelAct cancel = next(detail, ServerOrderCancelAct.class);
        waitText(cancel, "计划有变，暂不需要");
        tap(cancel, R.id.m_btn_commit);
        // Committing with no reason picked is refused at once, so the toast is read directly
        // instead of awaited.
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        tapText(cancel.mTabLayout, "计划有变，暂不需要");
        type(cancel, R.id.m_et_content, "临时出差");
        tap(cancel, R.id.m_btn_commit);
        waitToast("申请退款成功");
        assertEquals("3", order.get("statusType").getAsString());
        // The refund screen is opened by the order's sorderId and shows the paid amount, the 退款中
        // state and the remark typed above.
        SeeServerReturnAct refund = open(SeeServerReturnAct.class, new Intent().putExtra("orderId", order.get("sorderId").getAsString()));
        waitText(refund, "120.00元");
        assertTrue(screen(refund).toString(), screen(refund).containsAll(List.of("退款中", "临时出差")));
    }

    /** The car care screen loads nothing: it opens straight onto its content under its title. */
    @Test
    public void carRepairScreenOpensOnItsContent() {
        CarRepairActivity repair = open(CarRepairActivity.class, null);
        waitText(repair, "爱车保养");
        // mState reaching PagerState.SUCCEED is how the test tells that the content is shown.
        waitFor("the content", () -> repair.mLoadingView.mState == cn.miritra.user.view.loading.PagerState.SUCCEED);
    }
}
