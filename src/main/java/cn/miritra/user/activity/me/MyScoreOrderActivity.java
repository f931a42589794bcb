/*
 * Order list for points exchanges, shown as swipeable pages under a tab strip. initSucceedView
 * inflates the layout, looks up the tab strip and pager, and then attaches an adapter whose pages
 * are ScoreOrderFrag instances, one per order state. The titles array holds five labels, but the
 * adapter reports one page fewer, so only the first four labels appear as tabs.
 */
package cn.miritra.user.activity.me;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.activity.score.ScoreOrderFrag;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.HackyViewPager;
import cn.miritra.user.view.loading.PagerState;

import com.view.tab.SlidingTabLayout;

/**
 * 兑换订单
 */
public class MyScoreOrderActivity extends TitleActivity {

    public SlidingTabLayout tabLayout;
    public HackyViewPager mVp;
    public String titles[] = {"全部订单", "待兑换", "待发货", "待收货", "待评价"};

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }


    @Override
    public View initSucceedView() {
        View inflate = UIUtils.inflate(R.layout.activity_my_order);
        findViews(inflate);
        handleView();
        return inflate;
    }

    private void findViews(View inflate) {
        tabLayout = (SlidingTabLayout) inflate.findViewById(R.id.tab_indicator);
        mVp = (HackyViewPager) inflate.findViewById(R.id.vp);
    }

    private void handleView() {
        // The pager gets its adapter before the tab strip is linked to it, so the tabs are built
        // from the adapter's pages.
        mVp.setAdapter(new MyScoreOrderAdapter(getSupportFragmentManager()));
        tabLayout.setViewPager(mVp);
        mVp.setCurrentItem(0, true);
    }

    @Override
    public String setActTitle() {
        return "兑换订单";
    }

    public class MyScoreOrderAdapter extends FragmentPagerAdapter {

        public MyScoreOrderAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            // The page position becomes the fragment's orderState, so tab 0 asks for state 0 and
            // tab 3 asks for state 3.
            bundle.putInt("orderState", position);
            return ScoreOrderFrag.getScoreInstance(bundle);
        }

        @Override
        public int getCount() {
            // Five titles minus one gives four pages, at positions 0 to 3. getPageTitle therefore
            // never reaches the last label.
            return titles.length - 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
