/*
 * Lets the user pick a coupon for an order by splitting the coupons passed in as JSON into a
 * usable tab and an unusable tab. doOnLoadData parses the "jsons" extra and records "couponId",
 * returning EMPTY, ERROR or SUCCEED; initSucceedView then binds views and builds the two-page
 * pager from those items, so it needs them already set. Each page hosts a CouponChoseFmt given its
 * list and a filter type.
 */
package cn.miritra.user.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.activity.CouponChoseFmt;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.bean.OrderConfirm;
import cn.miritra.user.bean.coup.CouponBean;
import cn.miritra.user.biz.CoupBiz;
import cn.miritra.user.protocol.CoupChosePct;
import cn.miritra.user.view.loading.PagerState;

import com.view.tab.SlidingTabLayout;

import java.util.List;

/**
 * @desc：选择优惠券
 */

public class CoupChoseAct extends TitleActivity {

    /**
     * Passed to CoupBiz.getSizes together with the items when both lists are built.
     */
    public String couponId;
    public List<CouponBean> items;
    public List<CouponBean> useList;
    public List<CouponBean> unUseList;
    public String jsons;
    /**
     * Placeholders; handleView overwrites both entries with titles that include counts.
     */
    public String[] titles = {
            "可用优惠券 ", "不可用优惠券 "
    };
    /**
     * Indexed by pager position: page 0 gets "10", page 1 gets "20".
     */
    public String[] filterTypes = {"10", "20"};

    @Bind(R.id.tab_indicator)
    public SlidingTabLayout tabLayout;
    @Bind(R.id.vp)
    public ViewPager mViewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public PagerState doOnLoadData() {
        // 获取传递的json
        try {
            Intent intent = getIntent();
            jsons = intent.getStringExtra("jsons");
            couponId = intent.getStringExtra("couponId");
            CoupChosePct coup = new CoupChosePct(jsons);
            // Any parse failure, or a null model that makes the next line throw, lands in the
            // catch and yields ERROR.
            OrderConfirm model = coup.loadData();
            items = model.data;
            // A null or empty coupon list gives EMPTY instead of building empty tabs.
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
    public View initSucceedView() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_my_discount, null);
        // Binding must come first, because handleView uses mViewPager and tabLayout.
        ButterKnife.bind(this, view);
        handleView();
        return view;
    }

    private void handleView() {
        useList = CoupBiz.getSizes(items, true, couponId);
        unUseList = CoupBiz.getSizes(items, false, couponId);
        // Example: 3 usable and 2 unusable coupons give the titles 可用优惠券(3) and 不可用优惠券(2).
        titles[0] = "可用优惠券(" + useList.size() + ")";
        titles[1] = "不可用优惠券(" + unUseList.size() + ")";
        CouponAdapter adapter = new CouponAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        tabLayout.setViewPager(mViewPager);
    }

    public class CouponAdapter extends FragmentPagerAdapter {
        public CouponAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 shows the usable list; every other position, in practice 1, shows the
            // unusable list.
            if (position == 0) {
                return CouponChoseFmt.getInstance(useList, filterTypes[position]);
            } else {
                return CouponChoseFmt.getInstance(unUseList, filterTypes[position]);
            }
        }

        @Override
        public int getCount() {
            // With the two-entry titles array this is always 2.
            if (titles != null) {
                return titles.length;
            } else {
                return 0;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Override
    public String setActTitle() {
        return "我的优惠券";
    }
}
