package cn.miritra.user.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static stubs.server.State.num;
import static stubs.server.State.str;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.miritra.user.activity.me.order.GoodsOrderActivity;
import cn.miritra.user.activity.me.order.GoodsOrderDesActivity;

/** My orders: tabs by status, detail, cancel, delete, remind, confirm receipt. A tall screen, so the lists lay out their rows. */
@Config(qualifiers = "w360dp-h4000dp")
public class MyOrdersTest extends ShopTestBase {
    private GoodsOrderActivity orders(int tab) {
        return Robolectric.buildActivity(GoodsOrderActivity.class, new Intent().putExtra(GoodsOrderActivity.POSITION, tab)).setup().get();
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
        waitFor("no order to ship", () -> texts(root).contains("暂无相关订单"));

        GoodsOrderDesActivity detail = Robolectric.buildActivity(GoodsOrderDesActivity.class,
                new Intent().putExtra("orderId", str(order, "orderId"))).setup().get();
        View d = detail.getWindow().getDecorView();
        waitFor("the detail", () -> texts(d).contains("取消订单"));
        tap(withText(d, "取消订单"));
        confirmDialog();
        waitFor("cancelled on the server", () -> num(order, "status") == 10);
        waitFor("the delete button", () -> texts(d).contains("删除订单"));
        tap(withText(d, "删除订单"));
        confirmDialog();
        waitFor("deleted on the server", () -> server.state.rows("orders").isEmpty());
    }

    @Test
    public void remindShippingThenConfirmReceipt() {
        login();
        JsonObject order = createOrder("105", "1051", 1);
        order.addProperty("status", 70);
        GoodsOrderActivity list = orders(0);
        View root = list.getWindow().getDecorView();
        waitFor("the paid order", () -> texts(root).contains("提醒发货"));
        tap(withText(root, "提醒发货"));
        waitFor("the reminder", () -> num(order, "remindCount") == 1);
        waitFor("the reminder toast", () -> ShadowToast.getTextOfLatestToast().startsWith("催单成功"));

        order.addProperty("status", 80);   // the supplier ships
        list = orders(3);
        View root2 = list.getWindow().getDecorView();
        waitFor("the shipped order", () -> texts(root2).contains("确认收货"));
        tap(withText(root2, "确认收货"));
        confirmDialog();
        waitFor("received on the server", () -> num(order, "status") == 90);
    }
}
