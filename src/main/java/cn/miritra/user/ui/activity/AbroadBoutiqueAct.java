/*
 * Shows imported boutique goods as swipeable pages, one page per goods category. doOnLoadData
 * requests the category list with a fixed target id and keeps it in goodsCatList. The page it
 * returns decides what is shown: SUCCEED only for a good reply with at least one category, ERROR
 * if the request throws, EMPTY otherwise. initSucceedView then links the tab strip to a ViewPager
 * whose adapter reads goodsCatList for the page count, the tab titles and one AbroadBoutiqueFmt
 * per category.
 */
package cn.miritra.user.ui.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import cn.miritra.user.R;
import cn.miritra.user.bean.CatBean;
import cn.miritra.user.bean.GoodsCatListBean;
import cn.miritra.user.protocol.CatPct;
import cn.miritra.user.ui.fragment.AbroadBoutiqueFmt;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.view.loading.PagerState;
import cn.miritra.user.view.tab.SlidingTabLayout;

import java.util.List;

/**
 * 海外精品
 */
public class AbroadBoutiqueAct extends TilteActivity {

    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Filled by doOnLoadData and read by the adapter, so the adapter sees whatever the last load
     * stored.
     */
    private List<GoodsCatListBean> goodsCatList;
    private CatBean bean;
    /**
     * The same id is sent with the category request and passed to every page fragment, so
     * categories and pages stay consistent.
     */
    private String targetGlobalId;

    @Override
    public PagerState doOnLoadData() {
        try {
            targetGlobalId = "6";
            CatPct pct = new CatPct();
            pct.setTargetGlobalId(targetGlobalId);
            bean = pct.loadData();
            // A reply counts only if its head reports bcode 1 and it carries data; a missing head,
            // another bcode or a null data all fall through to EMPTY.
            if (bean != null && bean.head != null && bean.head.bcode == 1 && bean.data != null) {
                goodsCatList = bean.data.goodsCatList;
                if (goodsCatList != null && goodsCatList.size() > 0) {
                    return PagerState.SUCCEED;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return PagerState.ERROR;
        }
        // Reached both for a rejected reply and for an empty category list; only a thrown
        // exception gives ERROR.
        return PagerState.EMPTY;
    }

    @Override
    protected View initSucceedView() {
        View mView = AppUtils.inflate(R.layout.act_abroad_boutique);
        setViewDatas(mView);
        return mView;
    }

    private void setViewDatas(View mView) {
        mTabLayout = (SlidingTabLayout) mView.findViewById(R.id.m_tab_layout);
        mViewPager = (ViewPager) mView.findViewById(R.id.m_view_pager);
        // The tab layout is bound after the adapter is set, so the tabs can take their titles from
        // getPageTitle.
        mViewPager.setAdapter(new AbroadAdapter(getSupportFragmentManager()));
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    protected String setActTitle() {
        return "海外精品";
    }

    private class AbroadAdapter extends FragmentPagerAdapter {

        public AbroadAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions run from 0 to getCount() - 1, so position 2 builds the page for the third
            // category.
            GoodsCatListBean gcb = goodsCatList.get(position);
            return AbroadBoutiqueFmt.getInstance(gcb, targetGlobalId);
        }

        @Override
        public int getCount() {
            // A null list gives zero pages instead of a NullPointerException.
            return goodsCatList != null ? goodsCatList.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return goodsCatList.get(position).goodsCatName;
        }
    }
}
