/*
 * Lets the user pick a coupon at checkout. doOnLoadData reads a JSON string and a selected coupon
 * id from the intent and parses the coupons through CoupChosePct. A null or empty list maps to
 * EMPTY and any exception to ERROR. After the layout is inflated and bound, handleView uses
 * CoupBiz to split the list into usable and unusable groups, puts their counts in the tab titles
 * and attaches a two-page adapter. The adapter reads useList, unUseList, titles and filterTypes,
 * so handleView must fill them before the adapter is set.
 */
package cn.miritra.user.ui.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.bean.OrderConfirm;
import cn.miritra.user.bean.coup.CouponBean;
import cn.miritra.user.biz.CoupBiz;
import cn.miritra.user.protocol.CoupChosePct;
import cn.miritra.user.ui.fragment.CouponChoseFmt;
import cn.miritra.user.view.loading.PagerState;
import cn.miritra.user.view.tab.SlidingTabLayout;

import java.util.List;

/**
 * 结算页面选择优惠券页面
 */

public class CoupChoseAct extends TilteActivity {

    /**
     * Tab labels, which handleView overwrites with counts: 3 usable coupons gives 可用优惠券(3). The
     * array length also sets the page count.
     */
    protected String[] titles = {"可用优惠券 ", "不可用优惠券 "};
    private List<CouponBean> items;
    private List<CouponBean> unUseList;
    private List<CouponBean> useList;
    /**
     * Filter type for each page index: page 0 gets "10" and page 1 gets "20".
     */
    private String[] filterTypes = {"10", "20"};
    private String jsons;
    private String couponId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public PagerState doOnLoadData() {
        try {
            jsons = getIntent().getStringExtra("jsons");
            couponId = getIntent().getStringExtra("couponId");
            CoupChosePct pct = new CoupChosePct(jsons);
            OrderConfirm bean = pct.loadData();
            items = bean.data;
            if (items == null || items.size() <= 0) {
                return PagerState.EMPTY;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return PagerState.ERROR;
        }
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View rootv = LayoutInflater.from(this).inflate(R.layout.activity_my_discount, null);

        // Binding must come before handleView, because it uses mViewPager and tabLayout, and both
        // are null until bound.
        ButterKnife.bind(this, rootv);
        handleView();
        return rootv;
    }

    @Bind(R.id.tab_indicator)
    public SlidingTabLayout tabLayout;
    @Bind(R.id.vp)
    public ViewPager mViewPager;

    /**
     * 初始化获取分类数据
     */
    private void handleView() {
        // Both calls get the same items and couponId; only the boolean decides which group comes
        // back.
        useList = CoupBiz.getSizes(items, true, couponId);
        unUseList = CoupBiz.getSizes(items, false, couponId);

        titles[0] = "可用优惠券(" + useList.size() + ")";
        titles[1] = "不可用优惠券(" + unUseList.size() + ")";
        mViewPager.setAdapter(new CouponAdapter(getSupportFragmentManager()));
        tabLayout.setViewPager(mViewPager);
    }

    @Override
    protected String setActTitle() {
        return "我的优惠券";
    }

    private class CouponAdapter extends FragmentPagerAdapter {

        public CouponAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fmt = null;
            if (position == 0) {
                fmt = CouponChoseFmt.getInstance(useList, filterTypes[position]);
            } else {
                fmt = CouponChoseFmt.getInstance(unUseList, filterTypes[position]);
            }

            return fmt;
        }

        @Override
        public int getCount() {
            // Two titles give two pages. The result is 0 only if titles is null.
            return titles != null ? titles.length : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

}
