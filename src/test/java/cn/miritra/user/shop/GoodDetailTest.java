/*
 * Exercises the goods detail screen opened by target type 1: its goods page, the jump to comments,
 * the web detail page and collecting. It also covers the attribute dialog for add-to-cart and
 * buy-now, the stock cap on quantity, and the login redirect for guests. Each action is checked
 * both on screen and in the stub server's favGoods and cart rows.
 */
package cn.miritra.user.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.miritra.user.R;
import cn.miritra.user.activity.good.CommitOrdersActivity;
import cn.miritra.user.activity.good.GoodDetailActivity;
import cn.miritra.user.activity.good.GoodsDetailFragment;
import cn.miritra.user.activity.good.GoodsGoodsFragment;
import cn.miritra.user.activity.login.LoginActivity;
import cn.miritra.user.application.Keys;
import cn.miritra.user.utils.SPUtils;

import static stubs.server.State.str;

public class GoodDetailTest extends ShopTestBase {
    /**
     * Clicks the given bottom button and returns the dialog it opens, so one helper serves both
     * add-to-cart and buy-now.
     */
    private Dialog attrDialog(GoodDetailActivity a, int button) {
        a.findViewById(button).performClick();
        waitFor("the attribute dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void detailCollectAddToCartAndBuyNow() throws Exception {
        login();
        GoodDetailActivity a = openTarget(GoodDetailActivity.class, "1", "101");
        // mDatas holds the pager's pages: index 0 is the goods page and index 1 the web detail
        // page.
        GoodsGoodsFragment page = (GoodsGoodsFragment) a.mDatas.get(0);
        waitFor("the goods shown", () -> "壳牌全合成机油 5W-40 4L".equals(page.mTvName.getText().toString()));
        assertEquals("¥299.00", page.mTvPrice.getText().toString());
        page.mListView.setSelection(1);   // scrolled down to the goods' rows
        waitFor("the comments row", () -> texts(page.mListView).contains("商品评价(0)"));
        tapText(page.mListView, "商品评价(0)");   // opens the comments page
        // Tapping the comments row moves the pager to item 2.
        assertEquals(2, a.mPager.getCurrentItem());
        GoodsDetailFragment detail = (GoodsDetailFragment) a.mDatas.get(1);   // 详情: the goods' web page
        waitFor("the detail page", () -> detail.mWebView != null);
        // The HTML read from the web view's last loaded URL must carry the goods name as its
        // title.
        assertTrue(page(shadowOf(detail.mWebView).getLastLoadedUrl()).contains("<title>壳牌全合成机油 5W-40 4L</title>"));

        page.mTvCollect.performClick();
        // Collecting adds one favGoods row for user 1001, and the second click removes it again.
        waitFor("collected on the server", () -> server.state.where("favGoods", "userId", "1001").size() == 1);
        assertEquals("已收藏", page.mTvCollect.getText().toString());
        page.mTvCollect.performClick();
        waitFor("uncollected on the server", () -> server.state.where("favGoods", "userId", "1001").isEmpty());

        Dialog d = attrDialog(a, R.id.btn_add_shop);
        d.findViewById(R.id.iv_plus).performClick();
        d.findViewById(R.id.iv_plus).performClick();
        d.findViewById(R.id.btn_add).performClick();
        // After the two taps on plus, the single cart row must hold quantity 2, and the badge
        // count stored under Keys.sCarNum must read 2.
        waitFor("the cart row", () -> server.state.rows("cart").size() == 1);
        assertEquals("2", str(server.state.rows("cart").get(0), "goodsQuantity"));
        waitFor("the cart count badge", () -> "2".equals(SPUtils.getString(Keys.sCarNum)));

        d = attrDialog(a, R.id.btn_buy_now);
        d.findViewById(R.id.iv_plus).performClick();
        d.findViewById(R.id.btn_buy).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CommitOrdersActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void quantityIsCappedByStockAndGuestsMustLogIn() {
        // The sixth seeded goods row gets stock 3 on its first attribute before goods 106 is
        // opened, giving the quantity cap something to hit.
        server.state.rows("goods").get(5).getAsJsonArray("attrs").get(0).getAsJsonObject().addProperty("stock", 3);
        GoodDetailActivity guest = openTarget(GoodDetailActivity.class, "1", "106");
        waitFor("the goods shown", () -> ((GoodsGoodsFragment) guest.mDatas.get(0)).mTvName.getText().length() > 0);
        guest.findViewById(R.id.btn_add_shop).performClick();
        // A guest pressing add-to-cart is sent to the login screen instead of getting the dialog.
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        login();
        GoodDetailActivity a = openTarget(GoodDetailActivity.class, "1", "106");
        waitFor("the goods shown", () -> ((GoodsGoodsFragment) a.mDatas.get(0)).mTvName.getText().length() > 0);
        Dialog d = attrDialog(a, R.id.btn_add_shop);
        EditText num = d.findViewById(R.id.et_num);
        num.setText("8");
        // Typing 8 against a stock of 3 is clamped to 3 at once, and the cart row then holds 3.
        assertEquals("3", num.getText().toString());
        d.findViewById(R.id.btn_add).performClick();
        waitFor("the cart row", () -> server.state.rows("cart").size() == 1);
        assertEquals("3", str(server.state.rows("cart").get(0), "goodsQuantity"));
    }
}
