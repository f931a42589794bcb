/*
 * Text tab row that either mirrors a ViewPager or works alone. With a pager, tab clicks move the
 * pager and the pager's callbacks move the tabs: onPageScrolled slides the indicator,
 * onPageSelected restyles the titles. Without one, clicks select tabs directly.
 */
package com.view.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * Scrollable text tabs that follow a ViewPager (titles from its adapter), or stand alone with
 * setTitlesNoViewPager.
 */
public class SlidingTabLayout extends BaseTabLayout implements ViewPager.OnPageChangeListener {
    private ViewPager mViewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager vp) {
        if (vp == null || vp.getAdapter() == null) throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        mViewPager = vp;
        // Removing before adding keeps repeated setViewPager calls from registering this listener
        // more than once.
        vp.removeOnPageChangeListener(this);
        vp.addOnPageChangeListener(this);
        int count = vp.getAdapter().getCount();
        String[] titles = new String[count];
        for (int i = 0; i < count; i++) {
            CharSequence t = vp.getAdapter().getPageTitle(i);
            // A page with no title gets an empty tab label.
            titles[i] = t == null ? "" : t.toString();
        }
        buildTabs(titles, vp.getCurrentItem());
    }

    public void setTitlesNoViewPager(String[] titles) {
        mViewPager = null;
        buildTabs(titles, 0);
    }

    private void buildTabs(String[] titles, int current) {
        clearTabs();
        for (int i = 0; i < titles.length; i++) {
            TextView tv = new TextView(getContext());
            tv.setText(titles[i]);
            tv.setSingleLine();
            addTab(i, tv, tv);
        }
        // The current tab is set directly, then styled once, with no scroll and no listener call.
        mCurrentTab = current;
        updateTabStyles();
    }

    @Override
    protected void onTabClick(int position) {
        // The pager's own page change comes back through onPageSelected, which restyles the tabs.
        if (mViewPager != null) mViewPager.setCurrentItem(position);
        else setCurrentTab(position);
    }

    @Override
    public void setCurrentTab(int currentTab) {
        // Moves the pager only when it is on another page, then restyles the tabs.
        if (mViewPager != null && mViewPager.getCurrentItem() != currentTab) mViewPager.setCurrentItem(currentTab);
        super.setCurrentTab(currentTab);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only the indicator position follows the scroll; title styles change in onPageSelected.
        mCurrentTab = position;
        mCurrentPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Calls the base version so the pager is not set again from its own callback.
        super.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
