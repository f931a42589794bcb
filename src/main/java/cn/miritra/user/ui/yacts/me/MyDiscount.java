/*
 * Shows the user's coupons in three tabbed pages, each backed by a CouponFmt fragment.
 * doOnLoadData does no loading and reports success at once. initSucceedView then inflates the
 * layout, binds the views and gives the pager a CouponAdapter linked to the tab strip.
 */
package cn.miritra.user.ui.yacts.me;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.ui.fragment.CouponFmt;
import cn.miritra.user.view.loading.PagerState;
import cn.miritra.user.view.tab.SlidingTabLayout;

/**
 * 我的优惠卷
 */
public class MyDiscount extends TilteActivity {

    @Bind(R.id.tab_indicator)
    public SlidingTabLayout tabLayout;

    @Bind(R.id.vp)
    public ViewPager mViewPager;

    protected String[] titles = new String[]{"可使用 ", "已使用 ", "已过期 "};

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {

        View rootv = LayoutInflater.from(this).inflate(R.layout.activity_my_discount, null);
        ButterKnife.bind(this, rootv);
        handleView();
        return rootv;
    }

    /**
     * Filter passed to CouponFmt for each page, matched to titles by index: page 0 uses "10", page
     * 1 "20" and page 2 "30".
     */
    private String[] filterTypes = new String[]{"10", "20", "30"};


    private void handleView() {
        // The pager must have its adapter before setViewPager, which builds the tabs from the
        // adapter's page titles.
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
            return CouponFmt.getInstance(filterTypes[position]);
        }

        @Override
        public int getCount() {
            // The page count comes from titles, so titles and filterTypes must keep the same
            // length, or getItem reads past the end of filterTypes.
            return titles == null ? 0 : titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
