/*
 * Drives the shop's order path against the test server's state (server.state): a confirm request
 * is built, submitted and paid, then the order rows the server stored are checked. confirm() logs
 * in and opens the confirm screen with one goods item; submit() waits for the server's total,
 * clicks pay, then waits for the created row and the started PayActiivty, so the two are called in
 * that order. Other tests start from an intent or the cart instead and change one input, such as
 * the address, stock, invoice, coupon or gift. The 4000dp-tall screen lets list rows bind so their
 * views can be found.
 */
package cn.miritra.user.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubs.server.State.num;
import static stubs.server.State.obj;
import static stubs.server.State.str;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.miritra.user.R;
import cn.miritra.user.ShadowPayTask;
import cn.miritra.user.activity.InvoiceActivity;
import cn.miritra.user.activity.PayActiivty;
import cn.miritra.user.activity.good.CommitOrdersActivity;
import cn.miritra.user.activity.me.order.GoodsOrderActivity;
import cn.miritra.user.bean.GoodItemReq;
import cn.miritra.user.bean.SupplyReq;
import cn.miritra.user.bean.car.OrderConfirmQeq;
import cn.miritra.user.bean.shopcar.ConfirnData;
import cn.miritra.user.bean.shopcar.SupplierItemsData;
import cn.miritra.user.activity.CouponChoseFmt;
import cn.miritra.user.activity.good.ConfirmOrder;
import cn.miritra.user.activity.me.MyScoreOrderActivity;
import cn.miritra.user.activity.me.CoupChoseAct;
import cn.miritra.user.activity.me.car.MyShopCar;
import cn.miritra.user.bean.shopcar.GoodsItemsData;

/** Confirm, create and pay an order. A tall screen, so that the confirm list binds its rows. */
@Config(qualifiers = "w360dp-h4000dp")
public class OrderPayTest extends ShopTestBase {
    /** The confirm screen as buy-now opens it: one filter (39.00, below free shipping) from supplier 2. */
    private CommitOrdersActivity confirm() {
        // login() returns only once a user token is stored, so the screen is created with it in
        // place.
        login();
        OrderConfirmQeq q = new OrderConfirmQeq();
        GoodItemReq item = new GoodItemReq();
        item.goodsId = "103";
        item.goodsAttributeId = "1031";
        item.quantity = 1;
        q.goodsItems.add(item);
        // The supplier id is read from goods 103's seeded row rather than written out, so the
        // request matches the server data.
        q.supplierItems.add(new SupplyReq(str(server.state.find("goods", "goodsId", "103"), "supplierId")));
        // The request travels as the request_data extra, so OrderConfirmQeq must be one of the
        // Serializable or Parcelable types putExtra accepts.
        return shown(Robolectric.buildActivity(CommitOrdersActivity.class, new Intent().putExtra("request_data", q)));
    }

    /** Submits the confirmed order and opens the pay screen it starts. */
    private PayActiivty submit(CommitOrdersActivity c) {
        // 49.00 is the filter's 39.00 plus the supplier's 10.00 delivery fee, since 39.00 is below
        // free shipping; waiting for it means the confirm response has been applied before
        // submitting.
        waitFor("the server's total", () -> c.mTvTotal.getText().toString().equals("¥49.00"));
        // A bare performClick, without tap's looper idle; the waits below cover the asynchronous
        // create.
        c.findViewById(R.id.id_btn_shop_pay).performClick();
        // Expects exactly one row, so the orders table starts empty in each test.
        waitFor("the created order", () -> server.state.rows("orders").size() == 1);
        // peek leaves the Intent queued, so getNextStartedActivity below still gets it.
        waitFor("the pay screen", () -> shadowOf(c).peekNextStartedActivity() != null);
        Intent next = shadowOf(c).getNextStartedActivity();
        assertEquals(PayActiivty.class.getName(), next.getComponent().getClassName());
        return shown(Robolectric.buildActivity(PayActiivty.class, next));
    }

    @Test
    public void createOrderThenPayAnswersUnpaid() {
        CommitOrdersActivity c = confirm();
        // The remark box exists only after the confirm data has bound, hence the wait before
        // setText.
        waitFor("the remark box", () -> c.mEtDesc != null);
        c.mEtDesc.setText("请尽快发货");
        PayActiivty pay = submit(c);
        // order is the live server row, so later reads of it see later status changes.
        JsonObject order = server.state.rows("orders").get(0);
        assertEquals("请尽快发货", str(order, "orderRemarks"));
        // Same 39.00 + 10.00 as the total shown.
        assertEquals(49.0, num(order, "payFee"), 0.001);
        tap(pay.findViewById(R.id.rl_weixin_pay));
        tap(pay.findViewById(R.id.btn_pay));
        // WeChat is chosen first, and the app answers with its install prompt instead of paying.
        waitFor("WeChat is not there", () -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
        tap(pay.findViewById(R.id.rl_ali_pay));
        tap(pay.findViewById(R.id.btn_pay));
        // Without ShadowPayTask (this test has no shadows config) Alipay reports failure.
        waitFor("Alipay answers unpaid", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Status stays at 60, unlike the 70 a successful payment gives in paidOrderGoesToMyOrders.
        assertEquals(60, (int) num(order, "status"));
    }

    /** Alipay answers paid: the app reports it, the server marks the order paid and my orders open; a points order paid earlier keeps its report apart. */
    @Test
    @Config(shadows = ShadowPayTask.class)
    public void paidOrderGoesToMyOrders() {
        PayActiivty pay = submit(confirm());
        JsonObject order = server.state.rows("orders").get(0);
        // Seeds a points order directly with statusCode 10; points is the live row, so the wait
        // below sees the server's change.
        JsonObject points = server.state.add("cpsOrders", com.google.gson.JsonParser.parseString("{\"orderId\":\"9002\",\"orderNumber\":\"S9002\",\"userId\":\"1001\","
                + "\"statusCode\":10,\"cashFee\":9.9,\"createTime\":1704074400000,\"totalIntergralPrice\":\"300\",\"orderGoods\":[{\"goodsId\":\"103\",\"goodsName\":\"博世机油滤清器\","
                + "\"goodsQuantity\":\"1\",\"goodsNum\":\"1\",\"integralPrice\":\"300\"}]}").getAsJsonObject());
        MyScoreOrderActivity pointsOrders = shown(Robolectric.buildActivity(MyScoreOrderActivity.class));
        waitFor("the points order", () -> texts(pointsOrders.getWindow().getDecorView()).contains("立即兑换"));
        tap(withText(pointsOrders.getWindow().getDecorView(), "立即兑换"));
        PayActiivty pointsPay = shown(Robolectric.buildActivity(PayActiivty.class, shadowOf(pointsOrders).getNextStartedActivity()));
        // No pay method is tapped for the points order before paying.
        tap(pointsPay.findViewById(R.id.btn_pay));
        // With ShadowPayTask the payment succeeds, and the server moves the points order from 10
        // to 20.
        waitFor("the points order paid", () -> num(points, "statusCode") == 20);
        // The first order is paid only after the points order, so its report must still reach its
        // own order.
        tap(pay.findViewById(R.id.rl_ali_pay));
        tap(pay.findViewById(R.id.btn_pay));
        waitFor("the order paid on the server", () -> num(order, "status") == 70);
        // A paid goods order opens GoodsOrderActivity, not the points order list.
        assertEquals(GoodsOrderActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noAddressNoOrder() {
        // Removes the first address row before the confirm screen loads.
        server.state.t("addresses").remove(0);
        CommitOrdersActivity c = confirm();
        waitFor("the server's total", () -> c.mTvTotal.getText().toString().equals("¥49.00"));
        c.findViewById(R.id.id_btn_shop_pay).performClick();
        waitFor("the address prompt", () -> "请选择收货地址".equals(ShadowToast.getTextOfLatestToast()));
        // The prompt blocks the create: no order row and no started screen.
        assertTrue(server.state.rows("orders").isEmpty());
        assertNull(shadowOf(c).getNextStartedActivity());
    }

    @Test
    public void stockGoneBeforeSubmitShowsTheServerMessage() {
        CommitOrdersActivity c = confirm();
        waitFor("the server's total", () -> c.mTvTotal.getText().toString().equals("¥49.00"));
        // Stock of goods 103's first attribute drops to 0 only after the total has loaded, so the
        // confirm screen still shows the goods as buyable and only the create call meets the
        // change.
        server.state.find("goods", "goodsId", "103").getAsJsonArray("attrs").get(0).getAsJsonObject().addProperty("stock", 0);
        c.findViewById(R.id.id_btn_shop_pay).performClick();
        // The toast is the server's create error, shown as sent.
        waitFor("the server's message", () -> "博世机油滤清器 库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.state.rows("orders").isEmpty());
        assertNull(shadowOf(c).getNextStartedActivity());
    }

    @Test
    public void invoiceChosenOnTheConfirmScreenGoesWithTheOrder() {
        CommitOrdersActivity c = confirm();
        waitFor("the server's total", () -> c.mTvTotal.getText().toString().equals("¥49.00"));
        // The same TextView is kept and read again after InvoiceActivity finishes.
        android.widget.TextView shown = withText(c.getWindow().getDecorView(), "不开发票");   // the supplier's default
        tap((View) shown.getParent());   // the invoice row holds its text and takes the tap
        Intent next = shadowOf(c).getNextStartedActivity();
        assertEquals(InvoiceActivity.class.getName(), next.getComponent().getClassName());

        InvoiceActivity invoice = shown(Robolectric.buildActivity(InvoiceActivity.class, next));
        assertEquals("发票信息", invoice.mTvTitle.getText().toString());
        tap(invoice.mRbType1);   // 普通发票
        tap(invoice.btn_commit);
        // Submitting with no title only gives this toast; the screen stays open until a name is
        // entered.
        assertEquals("请输入个人或者公司名称", ShadowToast.getTextOfLatestToast());
        invoice.et_TaiTou.setText("武汉车品有限公司");
        tap(invoice.btn_commit);
        assertTrue(invoice.isFinishing());
        waitFor("the invoice on the confirm screen", () -> "普通发票".equals(shown.getText().toString()));

        c.findViewById(R.id.id_btn_shop_pay).performClick();
        waitFor("the created order", () -> server.state.rows("orders").size() == 1);
        JsonObject order = server.state.rows("orders").get(0).getAsJsonObject("orderInvoice");
        // The server stores the 普通发票 choice as invoiceType "2".
        assertEquals("2", str(order, "invoiceType"));
        assertEquals("武汉车品有限公司", str(order, "invoiceClient"));
        // Tax is taken on the goods price alone: 39.00 × 0.03 = 1.17, while 49.00 with delivery
        // would give 1.47.
        assertEquals(1.17, num(server.state.rows("orders").get(0), "taxFee"), 0.001);   // 3% of 39.00
    }

    @Test
    public void confirmOrderFromItsIntentShowsTheGoodsAndAChosenCouponLowersTheOrder() {
        login();
        // One supplier "1" and one goods: attribute 1011 of goods 101, quantity "1", passed as the
        // data extra.
        ConfirnData data = new ConfirnData(new java.util.ArrayList<>(java.util.List.of(new SupplierItemsData("1"))),
                new java.util.ArrayList<>(java.util.List.of(new GoodsItemsData("1011", "101", "1"))));
        ConfirmOrder c = shown(Robolectric.buildActivity(ConfirmOrder.class, new Intent().putExtra("data", data)));
        View v = c.getWindow().getDecorView();
        // This screen's total uses the full-width ￥, unlike the ¥ on CommitOrdersActivity.
        waitFor("the goods and the total", () -> texts(v).contains("壳牌全合成机油 5W-40 4L") && "￥299.00".equals(c.mTvShopTotal.getText().toString()));
        assertTrue(texts(c.mFootView).containsAll(java.util.List.of("1张可用", "选择优惠券")));
        tap(c.mRlYouhui);
        CoupChoseAct pick = shown(Robolectric.buildActivity(CoupChoseAct.class, shadowOf(c).getNextStartedActivity()));
        // Two fragments are expected on the coupon screen; the first holds the coupons usable for
        // this order.
        waitFor("the coupon tabs", () -> pick.getSupportFragmentManager().getFragments().size() == 2);
        CouponChoseFmt usable = (CouponChoseFmt) pick.getSupportFragmentManager().getFragments().get(0);
        waitFor("the usable coupon", () -> usable.mListView.getChildCount() == 1);
        tap(usable.mListView.getChildAt(0).findViewById(R.id.id_iv_addr_msg));   // 满199减20
        tap(usable.mBtnCommit);
        // 299.00 reaches the 199 threshold, so 20 comes off: 299.00 − 20.00 = 279.00.
        waitFor("the coupon off the total", () -> "￥279.00".equals(c.mTvShopTotal.getText().toString()));
        // Child 0 is the list header.
        android.widget.EditText remark = c.mListView.getChildAt(1).findViewById(R.id.id_et_msg);   // the supplier row, below the header
        remark.requestFocus();   // the remark is kept as it is typed
        remark.setText("周末送货");

        tap(c.mBtnShopPay);
        waitFor("the created order", () -> server.state.rows("orders").size() == 1);
        JsonObject order = server.state.rows("orders").get(0);
        assertEquals(279.0, num(order, "payFee"), 0.001);
        // couponFee is stored as a two-decimal string.
        assertEquals("20.00", str(order, "couponFee"));
        assertEquals("周末送货", str(order, "orderRemarks"));
        // Submitting marks coupon 1201 used on the server.
        assertEquals("20", str(server.state.find("coupons", "couponId", "1201"), "useStatus"));   // used
        waitFor("the pay screen", () -> shadowOf(c).peekNextStartedActivity() != null);
        assertEquals(PayActiivty.class.getName(), shadowOf(c).getNextStartedActivity().getComponent().getClassName());
    }

    /** Two goods of one supplier below its free-shipping line: the delivery fee (10.00) is counted once. */
    @Test
    public void confirmOrderCountsASuppliersDeliveryFeeOnce() {
        login();
        ConfirnData data = new ConfirnData(new java.util.ArrayList<>(java.util.List.of(new SupplierItemsData("1"))), new java.util.ArrayList<>(java.util.List.of(
                new GoodsItemsData("1031", "103", "1"), new GoodsItemsData("1041", "104", "1"))));
        ConfirmOrder c = shown(Robolectric.buildActivity(ConfirmOrder.class, new Intent().putExtra("data", data)));
        waitFor("the two goods", () -> texts(c.getWindow().getDecorView()).containsAll(java.util.List.of("博世机油滤清器", "博世空气滤清器")));
        // The fee is added per supplier, not per goods: 39.00 + 49.00 = 88.00 stays below free
        // shipping, plus 10.00 once gives 98.00; a fee per goods would give 108.00.
        assertTrue(texts(c.mListView).toString(), texts(c.mListView).contains("¥ 98.00"));   // 39.00 + 49.00 + 10.00
        assertEquals("￥98.00", c.mTvShopTotal.getText().toString());
    }

    /** From the start, through the me tab's cart: only the goods group with a gift activity offers 选择赠品, and the gift chosen from it goes with the order. */
    @Test
    public void giftActivityAndPresaleShowOnConfirmAndTheChosenGiftGoesWithTheOrder() {
        login();
        // Both cart rows start unselected, so 全选 below is needed before checkout.
        server.state.add("cart", obj("id", "7003", "userId", "1001", "goodsId", "102", "goodsAttrId", "1021", "goodsQuantity", 1, "selected", 0));   // a goods with a gift
        server.state.add("cart", obj("id", "7006", "userId", "1001", "goodsId", "106", "goodsAttrId", "1061", "goodsQuantity", 1, "selected", 0));   // a presale goods
        cn.miritra.user.activity.main.MainActivity main = startApp();
        // Tab index 4 is the me tab, whose panel holds the cart entry.
        main.mTabLayout.getTabAt(4).view.performClick();
        waitFor("the me tab's cart entry", () -> texts(main.findViewById(R.id.m_fl_shop_car)).contains("购物车"));
        tapText(main.getWindow().getDecorView(), "购物车");
        MyShopCar cart = shown(Robolectric.buildActivity(MyShopCar.class, shadowOf(main).getNextStartedActivity()));
        View cv = cart.getWindow().getDecorView();
        waitFor("the cart", () -> texts(cv).contains("结算(2)"));
        tapText(cv, "全选");
        // Both rows chosen give this cart total.
        waitFor("both chosen", () -> texts(cv).contains("¥418.00"));
        tapText(cv, "结算(2)");
        waitFor("the confirm screen", () -> shadowOf(cart).peekNextStartedActivity() != null);
        CommitOrdersActivity c = shown(Robolectric.buildActivity(CommitOrdersActivity.class, shadowOf(cart).getNextStartedActivity()));
        View v = c.getWindow().getDecorView();
        waitFor("the gift activity with its default gift, and the presale", () -> texts(v).containsAll(java.util.List.of("购买即赠滤清器一件", "博世机油滤清器 1件", "发货时间: 2030-12-31前")));
        // Exactly one 选择赠品 on the screen, so the presale goods' group offers none.
        assertEquals(1, java.util.Collections.frequency(texts(v), "选择赠品"));   // not on the presale goods' group
        tapText(v, "选择赠品");
        waitFor("the gifts to choose from", () -> ShadowDialog.getLatestDialog() instanceof cn.miritra.user.utils.MyCuXiaoDialog
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("博世空气滤清器, 赠1件(有货)"));
        android.app.Dialog gifts = ShadowDialog.getLatestDialog();
        View first = (View) withText(gifts.getWindow().getDecorView(), "博世机油滤清器, 赠1件(有货)").getParent();
        View second = (View) withText(gifts.getWindow().getDecorView(), "博世空气滤清器, 赠1件(有货)").getParent();
        // The default gift, shown on the confirm screen before the dialog opened, starts checked.
        assertTrue(((android.widget.CheckBox) first.findViewById(R.id.ckb_one)).isChecked());   // the default gift
        // Unchecks the default, then checks goods 104's row; closing the dialog applies the
        // choice.
        tap(first.findViewById(R.id.ckb_one));
        tap(second.findViewById(R.id.ckb_one));
        tapText(gifts.getWindow().getDecorView(), "关闭");
        waitFor("the chosen gift", () -> texts(v).contains("博世空气滤清器 1件") && !texts(v).contains("博世机油滤清器 1件"));

        tapText(v, "提交订单");
        // Submitting this confirm screen creates two order rows.
        waitFor("the created orders", () -> server.state.rows("orders").size() == 2);
        JsonObject og = server.state.rows("orders").get(0).getAsJsonArray("orderGoods").get(0).getAsJsonObject();
        // Goods 104 is the 博世空气滤清器 chosen in the dialog.
        assertEquals("104", str(og.getAsJsonObject("activity").getAsJsonObject("giftGoods").getAsJsonArray("goodsList").get(0).getAsJsonObject(), "goodsId"));
    }
}
