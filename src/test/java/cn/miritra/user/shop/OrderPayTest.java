package cn.miritra.user.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubs.server.State.num;
import static stubs.server.State.str;

import android.content.Intent;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.miritra.user.R;
import cn.miritra.user.activity.InvoiceActivity;
import cn.miritra.user.activity.PayActiivty;
import cn.miritra.user.activity.good.CommitOrdersActivity;
import cn.miritra.user.activity.me.order.GoodsOrderActivity;
import cn.miritra.user.bean.GoodItemReq;
import cn.miritra.user.bean.SupplyReq;
import cn.miritra.user.bean.car.OrderConfirmQeq;

/** Confirm, create and pay an order. A tall screen, so that the confirm list binds its rows. */
@Config(qualifiers = "w360dp-h4000dp")
public class OrderPayTest extends ShopTestBase {
    @After
    public void unpaidAgain() {
        PayTask.setTestResultStatus(null);
    }

    /** The confirm screen as buy-now opens it: one filter (39.00, below free shipping) from supplier 2. */
    private CommitOrdersActivity confirm() {
        login();
        OrderConfirmQeq q = new OrderConfirmQeq();
        GoodItemReq item = new GoodItemReq();
        item.goodsId = "103";
        item.goodsAttributeId = "1031";
        item.quantity = 1;
        q.goodsItems.add(item);
        q.supplierItems.add(new SupplyReq(str(server.state.find("goods", "goodsId", "103"), "supplierId")));
        return Robolectric.buildActivity(CommitOrdersActivity.class, new Intent().putExtra("request_data", q)).setup().get();
    }

    @Test
    public void createOrderThenPayUnpaidAndPaid() {
        CommitOrdersActivity c = confirm();
        waitFor("the server's total", () -> c.mTvTotal.getText().toString().equals("¥49.00"));
        c.mEtDesc.setText("请尽快发货");
        c.findViewById(R.id.id_btn_shop_pay).performClick();
        waitFor("the created order", () -> server.state.rows("orders").size() == 1);
        JsonObject order = server.state.rows("orders").get(0);
        assertEquals("请尽快发货", str(order, "orderRemarks"));
        assertEquals(49.0, num(order, "payFee"), 0.001);
        waitFor("the pay screen", () -> shadowOf(c).peekNextStartedActivity() != null);
        Intent next = shadowOf(c).getNextStartedActivity();
        assertEquals(PayActiivty.class.getName(), next.getComponent().getClassName());

        PayActiivty pay = Robolectric.buildActivity(PayActiivty.class, next).setup().get();
        tap(pay.findViewById(R.id.rl_weixin_pay));
        tap(pay.findViewById(R.id.btn_pay));
        waitFor("WeChat is not there", () -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
        tap(pay.findViewById(R.id.rl_ali_pay));
        tap(pay.findViewById(R.id.btn_pay));
        waitFor("Alipay answers unpaid", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(60, (int) num(order, "status"));

        PayTask.setTestResultStatus("9000");
        tap(pay.findViewById(R.id.btn_pay));
        waitFor("the order paid on the server", () -> num(order, "status") == 70);
        assertEquals(GoodsOrderActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noAddressNoOrder() {
        server.state.t("addresses").remove(0);
        CommitOrdersActivity c = confirm();
        waitFor("the server's total", () -> c.mTvTotal.getText().toString().equals("¥49.00"));
        c.findViewById(R.id.id_btn_shop_pay).performClick();
        waitFor("the address prompt", () -> "请选择收货地址".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.state.rows("orders").isEmpty());
        assertNull(shadowOf(c).getNextStartedActivity());
    }

    @Test
    public void stockGoneBeforeSubmitShowsTheServerMessage() {
        CommitOrdersActivity c = confirm();
        waitFor("the server's total", () -> c.mTvTotal.getText().toString().equals("¥49.00"));
        server.state.find("goods", "goodsId", "103").getAsJsonArray("attrs").get(0).getAsJsonObject().addProperty("stock", 0);
        c.findViewById(R.id.id_btn_shop_pay).performClick();
        waitFor("the server's message", () -> "博世机油滤清器 库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.state.rows("orders").isEmpty());
        assertNull(shadowOf(c).getNextStartedActivity());
    }

    @Test
    public void invoiceChosenOnTheConfirmScreenGoesWithTheOrder() {
        CommitOrdersActivity c = confirm();
        waitFor("the server's total", () -> c.mTvTotal.getText().toString().equals("¥49.00"));
        android.widget.TextView shown = withText(c.getWindow().getDecorView(), "不开发票");   // the supplier's default
        tap((View) shown.getParent());   // the invoice row holds its text and takes the tap
        Intent next = shadowOf(c).getNextStartedActivity();
        assertEquals(InvoiceActivity.class.getName(), next.getComponent().getClassName());

        InvoiceActivity invoice = Robolectric.buildActivity(InvoiceActivity.class, next).setup().get();
        assertEquals("发票信息", invoice.mTvTitle.getText().toString());
        tap(invoice.mRbType1);   // 普通发票
        tap(invoice.btn_commit);
        assertEquals("请输入个人或者公司名称", ShadowToast.getTextOfLatestToast());
        invoice.et_TaiTou.setText("武汉车品有限公司");
        tap(invoice.btn_commit);
        assertTrue(invoice.isFinishing());
        waitFor("the invoice on the confirm screen", () -> "普通发票".equals(shown.getText().toString()));

        c.findViewById(R.id.id_btn_shop_pay).performClick();
        waitFor("the created order", () -> server.state.rows("orders").size() == 1);
        JsonObject order = server.state.rows("orders").get(0).getAsJsonObject("orderInvoice");
        assertEquals("2", str(order, "invoiceType"));
        assertEquals("武汉车品有限公司", str(order, "invoiceClient"));
        assertEquals(1.17, num(server.state.rows("orders").get(0), "taxFee"), 0.001);   // 3% of 39.00
    }
}
