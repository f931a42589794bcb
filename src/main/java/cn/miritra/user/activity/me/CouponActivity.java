/*
 * Shows the user's coupons in three styled tabs, usable, used and expired, each a
 * CouponActivityFragement created with the filter type at the same index. No data is loaded here,
 * so doOnLoadData reports success at once.
 */
package cn.miritra.user.activity.me;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.adapter.MainFragementStatePagerAdapter;
import cn.miritra.user.view.loading.PagerState;

import com.view.tab.SlidingTabLayout;

public class CouponActivity extends TitleActivity {
    public SlidingTabLayout slidingTabLayout;
    public ViewPager mPager;
    public String[] mTitles = {"可使用 ", "已使用 ", "已过期 "};
    /**
     * Matched by index with mTitles: for example, the third tab gets filter "30".
     */
    public String[] filterTypes = {"10", "20", "30"};

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        View view = LayoutInflater.from(this).inflate(
                R.layout.main_toptab_viewpage, null);
        slidingTabLayout = (SlidingTabLayout) view
                .findViewById(R.id.tab_layout);

        // Tab styling: red indicator and selected text, grey unselected text, and a one-pixel
        // light underline; the indicator matches each title's width.
        slidingTabLayout.setIndicatorColor(Color.parseColor("#d03837"));
        slidingTabLayout.setIndicatorHeight(2);
        slidingTabLayout.setIndicatorWidth(75);
        slidingTabLayout.setIndicatorWidthEqualTitle(true);
        slidingTabLayout.setTabPadding(1);
        slidingTabLayout.setTabSpaceEqual(true);
        slidingTabLayout.setTextsize(14);
        slidingTabLayout.setTextSelectColor(Color.parseColor("#d03837"));
        slidingTabLayout.setTextUnselectColor(Color.parseColor("#666666"));
        slidingTabLayout.setUnderlineColor(Color.parseColor("#e5e5e5"));
        slidingTabLayout.setUnderlineHeight(1);
        mPager = (ViewPager) view.findViewById(R.id.toptabview_pager);
        // mTitles goes to the adapter along with a factory that builds each page from its filter
        // type.
        mPager.setAdapter(new MainFragementStatePagerAdapter(getSupportFragmentManager(), mTitles) {
            @Override
            public Fragment setFragment(int position) {
                return CouponActivityFragement.getInstance(filterTypes[position]);
            }
        });
        // The tab strip is attached after the adapter is set, so it can read the pager's pages.
        slidingTabLayout.setViewPager(mPager);
        return view;
    }

    @Override
    public String setActTitle() {
        return "我的优惠券";
    }
}
