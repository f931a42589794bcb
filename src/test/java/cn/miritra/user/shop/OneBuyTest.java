/*
 * Walks the one-yuan-buy screens in Robolectric: the list, a finished draw's result screen, the
 * user's draws and one shipped entry's detail, then a separate checkout into the pay screen. Each
 * step builds the next activity from the Intent the previous screen started, read off that
 * screen's shadow.
 */
package cn.miritra.user.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.miritra.user.R;
import cn.miritra.user.activity.PayActiivty;
import cn.miritra.user.ui.yacts.onebuy.CommitOneBuyOrderActivity;
import cn.miritra.user.ui.yacts.onebuy.OneBuyActivity;
import cn.miritra.user.ui.yacts.onebuy.OneBuyMyActivity;
import cn.miritra.user.ui.yacts.onebuy.OneBuyOrderCommplete;
import cn.miritra.user.ui.yacts.onebuy.OneBuyOrdersActivity;
import cn.miritra.user.view.loading.PagerState;

/** One-yuan buy, opened by its intent: a finished draw, my draws and one of them; the checkout goes to the pay screen. */
public class OneBuyTest extends ShopTestBase {
    /**
     * Builds the row at position with no view to recycle, taps it and returns the Intent it
     * started; getNextStartedActivity also removes that Intent from the shadow's queue.
     */
    private static Intent tapRow(ListView lv, int position, android.app.Activity a) {
        // The row is not attached to the list, so only a click listener on the row view itself
        // reacts, not a ListView item-click listener.
        tap(lv.getAdapter().getView(position, null, lv));
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void finishedDrawToMyDrawsToOneOrderAndCheckout() {
        OneBuyActivity buy = shown(Robolectric.buildActivity(OneBuyActivity.class));
        // With the head at position 0, the draws sit at positions 1 to 7.
        assertEquals(8, buy.lv.getAdapter().getCount());   // the banner head and seven draws
        Intent next = tapRow(buy.lv, 4, buy);   // the first finished draw
        assertEquals(OneBuyOrderCommplete.class.getName(), next.getComponent().getClassName());

        OneBuyOrderCommplete done = shown(Robolectric.buildActivity(OneBuyOrderCommplete.class, next));
        tap(withText(done.getWindow().getDecorView(), "查看订单"));
        // The 查看订单 button finishes the result screen and also starts the next one.
        assertTrue(done.isFinishing());
        next = shadowOf(done).getNextStartedActivity();
        assertEquals(OneBuyMyActivity.class.getName(), next.getComponent().getClassName());

        OneBuyMyActivity my = shown(Robolectric.buildActivity(OneBuyMyActivity.class, next));
        // The same position 3 is opened next, so the detail checked belongs to this shipped entry.
        assertEquals("已发货", ((android.widget.TextView) my.lv.getAdapter().getView(3, null, my.lv).findViewById(R.id.tv_state)).getText().toString());
        OneBuyOrdersActivity order = shown(Robolectric.buildActivity(OneBuyOrdersActivity.class, tapRow(my.lv, 3, my)));
        assertTrue(texts(order.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("物流信息", "揭晓公告")));

        CommitOneBuyOrderActivity checkout = shown(Robolectric.buildActivity(CommitOneBuyOrderActivity.class));
        tap(checkout.findViewById(R.id.ll_agree));
        assertTrue(checkout.iv_agree.isSelected());
        tap(withText(checkout.getWindow().getDecorView(), "提交订单"));
        next = shadowOf(checkout).getNextStartedActivity();
        assertEquals(PayActiivty.class.getName(), next.getComponent().getClassName());
        PayActiivty pay = shown(Robolectric.buildActivity(PayActiivty.class, next));
        // Checkout passed no order to pay, so the pay screen's loading view is expected to settle
        // on EMPTY.
        waitFor("the pay screen with no order to pay", () -> pay.mLoadingView.mState == PagerState.EMPTY);
    }
}
