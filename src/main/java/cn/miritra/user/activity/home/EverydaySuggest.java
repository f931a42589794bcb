/*
 * Loads goods categories for a target id through CatPct and shows up to four of them as tabs over
 * a pager of EverydayFmt pages. doOnLoadData reads "targetGlobalId" from the intent, falling back
 * to "4" when it is empty, and returns EMPTY, ERROR or SUCCEED. On success, initSucceedView binds
 * the views and handleView builds tabs and pages from goodsCatList. Tab and pager selection are
 * kept in step, and initTabSize bolds the current title.
 */
package cn.miritra.user.activity.home;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.activity.EverydayFmt;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.bean.CatBean;
import cn.miritra.user.bean.GoodsCatListBean;
import cn.miritra.user.protocol.CatPct;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.view.loading.PagerState;

import com.view.tab.CommonTabLayout;
import com.view.tab.CustomTabEntity;
import com.view.tab.OnTabSelectListener;
import com.view.tab.TabEntity;

import java.util.ArrayList;
import java.util.List;

public class EverydaySuggest extends TitleActivity {

    public ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    public int[] mIconUnselectIds = {
            R.mipmap.jingxuan, R.mipmap.bangdan,
            R.mipmap.dijia, R.mipmap.fengqiang};
    public int[] mIconSelectIds = {
            R.mipmap.jingxuan1, R.mipmap.bangdan1,
            R.mipmap.dijia1, R.mipmap.fengqiang1};
    @Bind(R.id.commontablayout)
    public CommonTabLayout mTabLayout;
    @Bind(R.id.id_viewpager)
    public ViewPager mViewPager;
    /**
     * Assigned only by doOnLoadData; any non-empty list it leaves is what handleView and the
     * adapter index into.
     */
    public List<GoodsCatListBean> goodsCatList;
    public String targetGlobalId;
    public CatBean bean;

    @Override
    public PagerState doOnLoadData() {
        try {
            targetGlobalId = getIntent().getStringExtra("targetGlobalId");
            if (StringUtils.isEmpty(targetGlobalId))
                targetGlobalId = "4";

            LG.e("targetGlobalId====" + targetGlobalId);

            CatPct pct = new CatPct();
            pct.setTargetGlobalId(targetGlobalId);
            bean = pct.loadData();
            // Returns EMPTY if the response, its head or its data is missing, or if bcode is
            // anything other than 1.
            if (bean == null || bean.head == null || bean.head.bcode != 1 || bean.data == null)
                return PagerState.EMPTY;

            goodsCatList = bean.data.goodsCatList;

            // A null or empty list also gives EMPTY, so handleView never runs on a null or empty
            // list.
            if (goodsCatList == null || goodsCatList.size() <= 0)
                return PagerState.EMPTY;
        } catch (Exception e) {
            e.printStackTrace();
            return PagerState.ERROR;
        }
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        View view = mInflater.inflate(R.layout.activity_day_suggest, null);
        ButterKnife.bind(this, view);
        handleView();
        return view;
    }

    public float normalSize = 15f;
    public float bigSize = 17f;

    private void handleView() {
        // The tab count is capped at four because the icon arrays have exactly four entries. For
        // example, 6 categories give 4 tabs and 2 give 2.
        int tabNum = goodsCatList.size() <= 4 ? goodsCatList.size() : 4;
        for (int i = 0; i < tabNum; i++) {
            mTabEntities.add(new TabEntity(goodsCatList.get(i).goodsCatName, mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setCurrentTab(0);
        initTabSize(0);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
                initTabSize(position);
            }

            @Override
            public void onTabReselect(int position) {
                mViewPager.setCurrentItem(position);
                initTabSize(position);
            }
        });
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each page gets its category bean plus the same targetGlobalId used to load the
                // list.
                return EverydayFmt.getInstance(goodsCatList.get(position), targetGlobalId);
            }

            @Override
            public int getCount() {
                // Uses the same cap of four as tabNum, so page count matches tab count.
                return goodsCatList.size() < 4 ? goodsCatList.size() : 4;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Page titles come from the category names, matching the tab labels.
                return goodsCatList.get(position).goodsCatName;
            }
        });

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe restyles the titles and moves the tab strip to the same index.
                initTabSize(position);
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 选中的Tab标题加粗，其余Tab标题不加粗
     */
    private void initTabSize(int position) {
        try {
            // Iterates over the actual tab count, then bolds only the selected title. Any
            // exception from these lookups is caught and ignored.
            for (int i = 0; i < mTabEntities.size(); i++) {
                TextView textView = mTabLayout.getTitleView(i);
                textView.getPaint().setFakeBoldText(false);
            }
            // 选中的标题加粗
            TextView textView =mTabLayout.getTitleView(position);
            textView.getPaint().setFakeBoldText(true);
        }catch (Exception e){ }
    }

    @Override
    public String setActTitle() {
        return "精品推荐";
    }
}
