/*
 * Tests the coupon wallet and the coupon picker that order confirmation opens, for the seeded user
 * 1001. CouponActivity pages through one fragment per filter type, and tab finds the one for a
 * given index. The first test redeems codes and checks the tabs against the server's coupons and
 * redeemCodes rows. The second opens CoupChoseAct with an order's goods in its intent and catches
 * the chosen coupon on the default EventBus through Picked. It then rebuilds the screen from a
 * parcelled saved state to check that the restored tabs still load.
 */
package cn.miritra.user.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import cn.miritra.user.R;
import cn.miritra.user.activity.CouponChoseFmt;
import cn.miritra.user.activity.me.CoupChoseAct;
import cn.miritra.user.activity.me.CouponActivity;
import cn.miritra.user.activity.me.CouponActivityFragement;
import cn.miritra.user.bean.CoupCommitBean;
import cn.miritra.user.bean.CoupCommitData;
import cn.miritra.user.bean.coup.CouponBean;
import cn.miritra.user.utils.JsonUtils;
import de.greenrobot.event.EventBus;
import stubs.server.State;

public class CouponTest extends MeTestBase {
    /**
     * Switches the pager to page i, then looks the fragment up by its filterType matching
     * a.filterTypes[i], so the right page comes back whatever other pages the fragment manager
     * holds. It waits until such a fragment exists, because the pager adds it on its own schedule.
     */
    private static CouponActivityFragement tab(CouponActivity a, int i) {
        a.mPager.setCurrentItem(i);
        waitFor("tab " + i, () -> a.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CouponActivityFragement && ((CouponActivityFragement) f).filterType.equals(a.filterTypes[i])));
        return (CouponActivityFragement) a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CouponActivityFragement && ((CouponActivityFragement) f).filterType.equals(a.filterTypes[i])).findFirst().get();
    }

    @Test
    public void listByStatusAndRedeemACode() {
        login();
        CouponActivity a = open(CouponActivity.class);
        CouponActivityFragement usable = tab(a, 0);
        // Before any redeem, the usable tab holds one coupon.
        waitFor("the usable coupon", () -> usable.mAdapter.getCount() == 1 && texts(usable.mListView).contains("满199减20"));
        // The validity line has to run from a start date to 2099-12-31, the seeded end.
        assertTrue(texts(usable.mListView).toString(), texts(usable.mListView).stream().anyMatch(t -> t.startsWith("有效期 20") && t.endsWith(" 至 2099-12-31")));
        EditText code = usable.mView.findViewById(R.id.ed_juan);
        // An unknown code is rejected with a toast and adds no coupon.
        code.setText("NO-SUCH-CODE");
        usable.mView.findViewById(R.id.tv_add).performClick();
        waitToast("兑换码无效");
        code.setText("COUPON2024");
        usable.mView.findViewById(R.id.tv_add).performClick();
        // A valid code adds a second usable coupon to the list.
        waitFor("the redeemed coupon", () -> usable.mAdapter.getCount() == 2);
        // The count of 3 includes the coupon just redeemed, so the redeem created a row owned by
        // 1001.
        assertEquals(3, server.state.where("coupons", "ownerUserId", "1001").size());
        // The code row records who used it, and that is what makes the second attempt below fail.
        assertEquals("1001", server.state.find("redeemCodes", "redeemCode", "COUPON2024").get("usedBy").getAsString());
        code.setText("COUPON2024");
        usable.mView.findViewById(R.id.tv_add).performClick();
        waitToast("兑换码已被使用");

        // Page index 2 is the expired filter, which holds coupon 1202.
        CouponActivityFragement expired = tab(a, 2);
        waitFor("the expired coupon", () -> expired.mAdapter.getCount() == 1);
        assertEquals("1202", expired.mAdapter.getItem(0).couponId);
    }

    /**
     * A greenrobot EventBus subscriber. The bus delivers to the public method named onEvent by its
     * parameter type, so a CouponBean posted on the default bus ends up in coupon.
     */
    public static class Picked {
        public CouponBean coupon;
        public void onEvent(CouponBean c) { coupon = c; }
    }

    @Test
    public void chooseOneForAnOrder() {
        login();
        // Coupon 1203 needs a 500 spend. The order's goods come to 299.00, so this coupon is shown
        // under unusable, which gives the titles a count of 1 on each side.
        server.state.add("coupons", State.obj("couponId", "1203", "ownerUserId", "1001", "useStatus", "10", "bankNote", 50.0, "consumption", "500",
                "couponStartTime", "1704038400000", "couponEndTime", "4102415999000", "readMe", "满500减50", "targetDescription", "全场商品可用"));
        // the order confirmation screen hands on its goods (one 299.00 oil) as it does in openCoup
        List<CoupCommitBean> items = new ArrayList<>();
        // One unit of attribute 1011, the 299.00 oil, passed as the confirmation screen would pass
        // it.
        items.add(new CoupCommitBean("1011", "1", false, false));
        CoupCommitData data = new CoupCommitData(items);
        data.selectedCouponIdList = "";
        Picked picked = new Picked();
        // Registered before the activity opens so the post on commit is caught. The finally block
        // unregisters it even when an assert fails, so it does not stay on the default bus for
        // later tests.
        EventBus.getDefault().register(picked);
        try {
            // The goods travel as JSON in the "jsons" extra, built by JsonUtils.getCoupCommit.
            CoupChoseAct a = open(CoupChoseAct.class, new android.content.Intent().putExtra("jsons", JsonUtils.getCoupCommit(data)));
            waitFor("the two tabs", () -> a.useList != null && a.getSupportFragmentManager().getFragments().size() == 2);
            assertEquals("可用优惠券(1)", a.titles[0]);
            assertEquals("不可用优惠券(1)", a.titles[1]);
            CouponChoseFmt use = (CouponChoseFmt) a.getSupportFragmentManager().getFragments().get(0);
            waitFor("the usable row", () -> use.mListView != null && use.mListView.getChildCount() == 1);
            assertTrue(texts(use.mListView).toString(), texts(use.mListView).contains("有效日期至:2099/12/31"));
            // Taps the row's check view, then commits. This posts coupon 1201 and finishes the
            // picker.
            use.mListView.getChildAt(0).findViewById(R.id.id_iv_addr_msg).performClick();
            use.mBtnCommit.performClick();
            assertEquals("1201", picked.coupon.couponId);
            assertTrue(a.isFinishing());

            // the process comes back from the screen's saved state: the tabs return through their empty constructor and still load their coupons
            ActivityController<CoupChoseAct> before = Robolectric.buildActivity(CoupChoseAct.class, a.getIntent()).setup();
            waitFor("the two tabs again", () -> before.get().getSupportFragmentManager().getFragments().size() == 2);
            Bundle saved = new Bundle();
            before.saveInstanceState(saved);
            // Writing the Bundle to a Parcel and reading it back makes everything in it go through
            // parcelling, as it does when a process is restored.
            Parcel parcel = Parcel.obtain();
            saved.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            CoupChoseAct back = Robolectric.buildActivity(CoupChoseAct.class, a.getIntent()).setup(Bundle.CREATOR.createFromParcel(parcel)).get();
            CouponChoseFmt again = (CouponChoseFmt) back.getSupportFragmentManager().getFragments().get(0);
            // The restored first tab has to build its adapter again and still show coupon 1201.
            waitFor("the usable coupon again", () -> again.mAdapter != null && "1201".equals(again.mAdapter.getItem(0).couponId));
        } finally {
            EventBus.getDefault().unregister(picked);
        }
    }
}
