/*
 * Walks one gift through its screens: the gift box grid, the gift's detail page, the send pop-up,
 * the order form and the pay screen. Each screen is built from the intent the previous one
 * started. It ends by opening a gift order's detail with order_type 3 and checking which buttons
 * it offers.
 */
package cn.miritra.user.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.miritra.user.R;
import cn.miritra.user.activity.PayActiivty;
import cn.miritra.user.activity.good.UseDiscountActivity;
import cn.miritra.user.ui.yacts.gift.GiftActivity;
import cn.miritra.user.ui.yacts.gift.GiftDetailActivity;
import cn.miritra.user.ui.yacts.gift.GiftOrderConfirm;
import cn.miritra.user.ui.yacts.me.MyGiftOrderDetailActivity;
import cn.miritra.user.view.loading.PagerState;

/** The gift box, opened by its intent: a gift, the send pop-up, the order form and the pay screen; a gift order's detail. */
public class GiftTest extends ShopTestBase {
    @Test
    public void giftToOrderFormToPayScreen() {
        GiftActivity box = shown(Robolectric.buildActivity(GiftActivity.class));
        assertTrue(texts(box.tabLayout).containsAll(java.util.Arrays.asList("人群", "用途", "价格")));
        GridView gifts = box.findViewById(R.id.gv);
        // The grid counts as filled once its adapter reports the three seeded gifts.
        waitFor("the gifts", () -> gifts.getAdapter().getCount() == 3);
        // Tapping a row view built straight from the adapter starts the detail screen. That intent
        // is then replayed to build the detail screen.
        tap(gifts.getAdapter().getView(0, null, gifts));
        Intent next = shadowOf(box).getNextStartedActivity();
        assertEquals(GiftDetailActivity.class.getName(), next.getComponent().getClassName());

        GiftDetailActivity gift = shown(Robolectric.buildActivity(GiftDetailActivity.class, next));
        waitFor("the gift's page", () -> texts(gift.fl_bottom).contains("送礼"));   // built by the screen's own loader thread
        tap(withText(gift.fl_bottom, "送礼"));
        View pop = latestPopup().getContentView();
        android.widget.EditText count = pop.findViewById(R.id.et_num);
        // Eleven digits exceed an int's largest value, 2147483647, which has ten.
        count.setText("99999999999");   // more digits than a count holds: the count it had is kept
        tapText(pop, "+");
        assertEquals("1", count.getText().toString());
        tapText(pop, "确定");
        next = shadowOf(gift).getNextStartedActivity();
        assertEquals(GiftOrderConfirm.class.getName(), next.getComponent().getClassName());

        GiftOrderConfirm order = shown(Robolectric.buildActivity(GiftOrderConfirm.class, next));
        // The pop-up handed over a count of 1, so one tap on + must read 2.
        tap(withText(order.getWindow().getDecorView(), "+"));
        assertEquals("2", order.et_num.getText().toString());
        tap(order.findViewById(R.id.rl_discount));
        // Only the started intent is checked here; the discount screen itself is never built.
        assertEquals(UseDiscountActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        tap(withText(order.getWindow().getDecorView(), "提交订单"));
        next = shadowOf(order).getNextStartedActivity();
        assertEquals(PayActiivty.class.getName(), next.getComponent().getClassName());
        PayActiivty pay = shown(Robolectric.buildActivity(PayActiivty.class, next));
        // The pay screen gets no order to pay from the stub and settles in its EMPTY loading
        // state, but its title still shows.
        waitFor("the pay screen with no order to pay", () -> pay.mLoadingView.mState == PagerState.EMPTY);
        assertTrue(texts(pay.mTitleView).contains("选择支付方式"));

        MyGiftOrderDetailActivity detail = shown(Robolectric.buildActivity(MyGiftOrderDetailActivity.class,
                new Intent().putExtra("order_type", 3)));
        assertEquals("待确认", detail.tv_state.getText().toString());
        assertEquals("确认收货", detail.btn_red.getText().toString());
        assertEquals(View.GONE, detail.btn_gray.getVisibility());
    }
}
