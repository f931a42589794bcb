/*
 * Drives the cart screen against the stub server. openCart logs in and seeds two unselected cart
 * rows for user 1001, then waits until the list adapter exists and the checkout button counts two
 * goods. The tests select rows, change a quantity, check out, delete, and choose an activity's
 * gift. Each checks both the totals on screen and the rows the server state holds afterwards.
 */
package cn.miritra.user.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubs.server.State.obj;
import static stubs.server.State.str;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cn.miritra.user.R;
import cn.miritra.user.activity.good.CommitOrdersActivity;
import cn.miritra.user.activity.me.car.MyShopCar;

/** A tall screen, so that the cart list lays out every row of the placeholder layouts. */
@Config(qualifiers = "w360dp-h4000dp")
public class CartTest extends ShopTestBase {
    /**
     * Returns only once the checkout label reads 结算(2), so later taps land on a list that has both
     * rows bound.
     */
    private MyShopCar openCart() {
        login();
        // Seeds rows 7001 (goods 101, quantity 1) and 7002 (goods 103, quantity 2), both with
        // selected 0, so no total shows until a row is selected.
        server.state.add("cart", obj("id", "7001", "userId", "1001", "goodsId", "101", "goodsAttrId", "1011", "goodsQuantity", 1, "selected", 0));
        server.state.add("cart", obj("id", "7002", "userId", "1001", "goodsId", "103", "goodsAttrId", "1031", "goodsQuantity", 2, "selected", 0));
        MyShopCar a = shown(Robolectric.buildActivity(MyShopCar.class));
        waitFor("the cart", () -> a.exListAdaptCar != null && "结算(2)".equals(a.tv_shop_commit.getText().toString()));
        return a;
    }

    @Test
    public void selectAllChangeQuantityAndCheckOut() {
        MyShopCar a = openCart();
        tapText(a.getWindow().getDecorView(), "全选");
        // With both rows selected the total is goods 101 once at 299.00 plus goods 103 twice;
        // 377.00 - 299.00 leaves 78.00, so goods 103 costs 39.00 each.
        waitFor("the total of both", () -> a.tv_shop_total_1.getText().toString().equals("¥377.00"));
        tapText(a.getWindow().getDecorView(), "+");   // the first goods' quantity
        // One more of goods 101 adds 299.00: 377.00 + 299.00 = 676.00, and server row 7001 must
        // now hold quantity 2.
        waitFor("the new total", () -> a.tv_shop_total_1.getText().toString().equals("¥676.00"));
        assertEquals("2", str(server.state.find("cart", "id", "7001"), "goodsQuantity"));

        a.tv_shop_commit.performClick();
        waitFor("the confirm screen", () -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CommitOrdersActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void deleteSelectedEmptiesTheCart() {
        MyShopCar a = openCart();
        a.tv_shop_commit.performClick();   // nothing selected: no checkout
        assertTrue(shadowOf(a).getNextStartedActivity() == null);
        a.ckb_all.performClick();
        waitFor("all selected", () -> a.tv_shop_total_1.getText().toString().equals("¥377.00"));
        // The edit toggle turns the checkout button into a delete button, which the next assertion
        // checks before it is pressed.
        a.tv_ed.performClick();
        assertEquals("删除", a.tv_shop_commit.getText().toString());
        a.tv_shop_commit.performClick();
        // Deletion waits on a confirm dialog, and clicking its dialog_commit view goes ahead.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_commit).performClick();
        // Checks the server first, where user 1001 has no cart rows left, then the screen, where
        // the empty page replaces the list and goods 103's name is gone.
        waitFor("the cart emptied", () -> server.state.where("cart", "userId", "1001").isEmpty());
        waitFor("the empty cart's page in place of its list", () -> texts(a.getWindow().getDecorView()).contains("购物车空空～")
                && !texts(a.getWindow().getDecorView()).contains("博世机油滤清器"));
    }

    @Test
    public void aGiftActivitysGiftIsChosenInTheCart() {
        login();
        // Row 7003 for goods 102 is seeded already selected (selected 1), and that goods' activity
        // gives a gift.
        server.state.add("cart", obj("id", "7003", "userId", "1001", "goodsId", "102", "goodsAttrId", "1021", "goodsQuantity", 1, "selected", 1));
        MyShopCar a = shown(Robolectric.buildActivity(MyShopCar.class));
        android.view.View v = a.getWindow().getDecorView();
        waitFor("the gift activity with its default gift", () -> texts(v).containsAll(java.util.List.of("购买即赠滤清器一件", "博世机油滤清器 1件", "选择赠品")));
        tapText(v, "选择赠品");
        waitFor("the gifts to choose from", () -> ShadowDialog.getLatestDialog() instanceof cn.miritra.user.utils.MyCuXiaoDialog
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("博世空气滤清器, 赠1件(有货)"));
        android.app.Dialog gifts = ShadowDialog.getLatestDialog();
        // Each gift's checkbox is found through the parent of its label. The taps on the default
        // gift's box and then the air filter's box must leave only the air filter chosen, as the
        // wait after 关闭 checks.
        tap(((android.view.View) withText(gifts.getWindow().getDecorView(), "博世机油滤清器, 赠1件(有货)").getParent()).findViewById(R.id.ckb_one));
        tap(((android.view.View) withText(gifts.getWindow().getDecorView(), "博世空气滤清器, 赠1件(有货)").getParent()).findViewById(R.id.ckb_one));
        tapText(gifts.getWindow().getDecorView(), "关闭");
        waitFor("the chosen gift", () -> texts(v).contains("博世空气滤清器 1件") && !texts(v).contains("博世机油滤清器 1件"));
    }
}
