/*
 * Hosts the "my team" screen as a tabbed pager of MineTeamFmt pages, one per title. The tab strip
 * is styled after the success view is shown. When the intent carries a non-empty FLAG extra, the
 * screen collapses to a single car-owner page with the strip hidden.
 */
package cn.miritra.user.activity.me;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.adapter.MainFragementStatePagerAdapter;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.loading.PagerState;

import com.view.tab.SlidingTabLayout;

public class MineTeamAct extends TitleActivity {
    public SlidingTabLayout slidingTabLayout;
    public ViewPager mPager;
    public String[] mTitles = new String[]{"门店 ", "车主"};
    public String flag;
    public static final String FLAG = "MineTeamAct_FLAG";

    /**
     * No data is fetched here; each page loads its own list.
     */
    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }


    @Override
    public View initSucceedView() {
        return UIUtils.inflate(R.layout.main_toptab_viewpage);
    }

    @Override
    public String setActTitle() {
        return "我的团队";
    }

    @Override
    public void afterSucceedView() {
        flag = getIntent().getStringExtra(FLAG);

        slidingTabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        slidingTabLayout.setIndicatorColor(Color.parseColor("#d03837"));
        slidingTabLayout.setIndicatorHeight(2);
        slidingTabLayout.setTabPadding(1);
        slidingTabLayout.setTabSpaceEqual(true);
        slidingTabLayout.setTextsize(14);
        slidingTabLayout.setTextSelectColor(Color.parseColor("#d03837"));
        slidingTabLayout.setTextUnselectColor(Color.parseColor("#666666"));
        slidingTabLayout.setUnderlineColor(Color.parseColor("#e5e5e5"));
        slidingTabLayout.setUnderlineHeight(1);
        slidingTabLayout.setDividerColor(Color.parseColor("#dcdcdc"));
        slidingTabLayout.setDividerPadding(12);
        slidingTabLayout.setDividerWidth(1);

        mPager = (ViewPager) findViewById(R.id.toptabview_pager);
        // A non-empty flag replaces the two titles with just 车主.
        if (!StringUtils.isEmpty(flag)) {
            mTitles = new String[1];
            mTitles[0] = "车主";
            slidingTabLayout.setVisibility(View.GONE);
        }
        MainFragementStatePagerAdapter mAdapter = new MainFragementStatePagerAdapter(getSupportFragmentManager(), mTitles) {
            @Override
            public Fragment setFragment(int position) {
                // Each page gets a new fragment whose position argument picks its data: 0 for
                // stores, 1 for car owners.
                Fragment fragment = new MineTeamFmt();
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                // In single-page mode the only page is at index 0, so the argument is forced to 1
                // to load car owners rather than stores.
                if (!StringUtils.isEmpty(flag)) {
                    bundle.putInt("position", 1);
                }
                fragment.setArguments(bundle);
                return fragment;
            }
        };
        mPager.setAdapter(mAdapter);
        // The strip is linked to the pager once the adapter is in place, even in single-page mode
        // where it is hidden.
        slidingTabLayout.setViewPager(mPager);
    }

}
