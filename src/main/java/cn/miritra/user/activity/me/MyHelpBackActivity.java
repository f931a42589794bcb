/*
 * Hosts a two-tab feedback screen by attaching a SlidingTabLayout, styled in code, to a ViewPager.
 * The pager adapter creates MyHelpBackActivityAFragment for position 0 and
 * MyHelpBackActivityBFragment for any other position. doOnLoadData always returns SUCCEED, so the
 * page goes straight to initSucceedView. The activity keeps the latest fragment instances and
 * forwards onActivityResult to the first and onResume to the second.
 */
package cn.miritra.user.activity.me;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.adapter.MainFragementStatePagerAdapter;
import cn.miritra.user.view.loading.PagerState;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.view.tab.SlidingTabLayout;

@Route(path = "/comm/help_back_activity")
public class MyHelpBackActivity extends TitleActivity {

    public ViewPager mPager;

    public MyHelpBackActivityAFragment fmt;
    public MyHelpBackActivityBFragment fmtTwo;
    public SlidingTabLayout slidingTabLayout;

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    /**
     * Passed to the pager adapter as the tab titles, one entry per tab.
     */
    public String[] mTitles = {"我要反馈 ", "历史反馈 "};

    @Override
    public View initSucceedView() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.main_toptab_viewpage, null);
        slidingTabLayout = inflate.findViewById(R.id.tab_layout);
        slidingTabLayout.setIndicatorColor(Color.parseColor("#d03837"));
        slidingTabLayout.setIndicatorHeight(2F);
        slidingTabLayout.setIndicatorWidth(75F);
        slidingTabLayout.setIndicatorWidthEqualTitle(true);
        slidingTabLayout.setTabPadding(1F);
        slidingTabLayout.setTabSpaceEqual(true);

        slidingTabLayout.setTextsize(14);


        slidingTabLayout.setTextSelectColor(Color.parseColor("#d03837"));
        slidingTabLayout.setTextUnselectColor(Color.parseColor("#666666"));
        slidingTabLayout.setUnderlineColor(Color.parseColor("#e5e5e5"));
        slidingTabLayout.setUnderlineHeight(1F);

        slidingTabLayout.setDividerColor(Color.parseColor("#dcdcdc"));
        slidingTabLayout.setDividerPadding(12F);
        slidingTabLayout.setDividerWidth(1F);

        mPager = inflate.findViewById(R.id.toptabview_pager);
        // Each setFragment call stores the fragment it returns, so fmt and fmtTwo always refer to
        // the most recently created instances.
        mPager.setAdapter(new MainFragementStatePagerAdapter(getSupportFragmentManager(), mTitles) {

            @Override
            public Fragment setFragment(int position) {
                if (position == 0) {
                    fmt = MyHelpBackActivityAFragment.getInstance();
                    return fmt;
                } else {
                    fmtTwo = MyHelpBackActivityBFragment.getInstance();
                    return fmtTwo;
                }

            }
        });
        // Called after setAdapter so the tab layout has an adapter to take its titles from.
        slidingTabLayout.setViewPager(mPager);
        return inflate;
    }

    @Override
    public String setActTitle() {
        return "意见反馈";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go only to the first tab's fragment. The null check covers the time before
        // position 0 has been created.
        if (fmt != null) {
            fmt.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Calls fmtTwo.onResume directly, so the history tab also runs its resume logic whenever
        // this activity resumes.
        if (fmtTwo != null) {
            fmtTwo.onResume();
        }
    }
}
