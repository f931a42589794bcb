/*
 * Discovery tab that shows category tabs, each backed by a DiscFmt page. doOnLoadData fetches
 * categories through FindPct during the inherited load and keeps their children. initSucceedView
 * then builds a ViewPager whose state adapter turns each Child into a DiscFmt and uses its catName
 * as the tab title, and links a SlidingTabLayout to it. initDatas sets the title bar text and
 * hides its left icon.
 */
package cn.miritra.user.ui.fragment.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import cn.miritra.user.R;
import cn.miritra.user.bean.Child;
import cn.miritra.user.bean.StudyTopBean;
import cn.miritra.user.protocol.FindPct;
import cn.miritra.user.ui.fragment.DiscFmt;
import cn.miritra.user.ui.fragment.TitleFragment;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.view.loading.PagerState;
import cn.miritra.user.view.tab.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MainFmt02 extends TitleFragment {

    private List<Child> children = new ArrayList<>();

    @Override
    public PagerState doOnLoadData() {
        try {
            FindPct pct = new FindPct();
            StudyTopBean bean = pct.loadData();
            // A missing layer, a bcode other than 1, or an empty child list all count as EMPTY,
            // and children stays as it was.
            if (null == bean || null == bean.head || 1 != bean.head.bcode || bean.data == null || bean.data.children == null || bean.data.children.size() <= 0) {
                return PagerState.EMPTY;
            }
            // Copies the child references into a new list that the pager adapter reads through
            // getItem, getCount and getPageTitle.
            children = new ArrayList<>();
            children.addAll(bean.data.children);
        } catch (Exception e) {
            e.printStackTrace();
            return PagerState.ERROR;
        }
        return PagerState.SUCCEED;
    }


    @Override
    protected View initSucceedView() {
        View rootView = AppUtils.inflate(R.layout.item_tablayout);
        setViewDatas(rootView);

        return rootView;
    }


    private void setViewDatas(View rootView) {
        SlidingTabLayout mTab = (SlidingTabLayout) rootView.findViewById(R.id.tab_indicator);
        ViewPager mViewPager = (ViewPager) rootView.findViewById(R.id.vp);
        // Clears listeners, animation and child views left from a previous adapter, since the
        // content view can be rebuilt when data reloads.
        mViewPager.clearOnPageChangeListeners();
        mViewPager.clearAnimation();
        mViewPager.removeAllViews();
        // getChildFragmentManager is the manager nested inside this fragment. Each page is a DiscFmt
        // created from one Child.
        MainFmtAdapter mAdapter = new MainFmtAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mTab.setViewPager(mViewPager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LG.e("MainFmtAdapter", "MainFmtAdapter============================================onDestroy");
    }

    @Override
    protected void initDatas() {
        mTitleView.setTitleText("发现");
        mTitleView.setIvLeft01Hide();
    }

    /**
     * FragmentStatePagerAdapter keeps only nearby page fragments and saves the state of the rest,
     * so getItem can be called again for the same position and must rebuild that page from
     * children.
     */
    private class MainFmtAdapter extends FragmentStatePagerAdapter {

        public MainFmtAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Child child = children.get(position);
            return DiscFmt.getInstance(child);
        }

        @Override
        public int getCount() {
            // A null list yields zero pages rather than failing.
            return children == null ? 0 : children.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return children.get(position).catName;
        }
    }
}
