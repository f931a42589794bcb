/*
 * Shows a titled screen with four fixed tabs over a matching pager of DaySuggestFrag pages.
 * TitleActivity's loading flow first calls doOnLoadData, which only builds tab entries from the
 * title and icon arrays. It then calls initSucceedView, which inflates the layout, binds the views
 * and wires tabs and pager together. Tab selection and page swipes each drive the other, and both
 * call initTabSize so only the current title is bold.
 */
package cn.miritra.user.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.activity.DaySuggestFrag;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.view.loading.PagerState;

import com.view.tab.CommonTabLayout;
import com.view.tab.CustomTabEntity;
import com.view.tab.OnTabSelectListener;
import com.view.tab.TabEntity;

import java.util.ArrayList;

public class DaySuggest extends TitleActivity {

    /**
     * Filled by doOnLoadData; it must be populated before handleView passes it to setTabData.
     */
    public ArrayList<CustomTabEntity> mTabEntities = new ArrayList<CustomTabEntity>();
    /**
     * Titles and the two icon arrays are parallel, indexed by tab position. The loops run over
     * mTitles.length, so all three must keep the same length.
     */
    public String[] mTitles = {"精选", "榜单", "低价", "疯抢"};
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

    @Override
    public PagerState doOnLoadData() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        View view = mInflater.inflate(R.layout.activity_day_suggest, null);
        // Binding must happen before handleView, which dereferences mTabLayout and mViewPager.
        ButterKnife.bind(this, view);
        handleView();
        return view;
    }

    public float normalSize = 15f;
    public float bigSize = 17f;

    private void handleView() {
        mTabLayout.setTabData(mTabEntities);
        // Selects and bolds tab 0 to match the pager's initial page.
        mTabLayout.setCurrentTab(0);
        initTabSize(0);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tapping a tab, or tapping it again, moves the pager to that page and restyles
                // the titles.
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
                Bundle b = new Bundle();
                // Each page fragment receives its tab index under the "position" key.
                b.putInt("position", position);
                return DaySuggestFrag.getSFInstance(b);
            }

            @Override
            public int getCount() {
                // The page count comes from the same titles array as the tabs, so every tab has a
                // page.
                return mTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the user swipes the pager.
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
        // Clears bold on every title, then sets it only on the selected one. For example, position
        // 2 leaves titles 0, 1 and 3 plain.
        for (int i = 0; i < mTitles.length; i++) {
            TextView textView = mTabLayout.getTitleView(i);
            textView.getPaint().setFakeBoldText(false);
        }
        // 选中的标题加粗
        TextView textView = mTabLayout.getTitleView(position);
        textView.getPaint().setFakeBoldText(true);
    }

    @Override
    public String setActTitle() {
        return "每日推荐";
    }
}
