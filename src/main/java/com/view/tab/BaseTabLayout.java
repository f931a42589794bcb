/*
 * Base for horizontally scrolling tab rows: subclasses build tab views and register each through
 * addTab, which wires its click and layout. setCurrentTab restyles every title and scrolls the
 * chosen tab toward the centre, and onDraw paints dividers, an underline and an indicator under
 * the current tab. mCurrentTab and mCurrentPositionOffset are shared with subclasses; a fractional
 * offset slides the indicator part-way to the next tab. Title i is assumed to belong to container
 * child i, so tabs must be added in index order.
 */
package com.view.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of text tabs shared by SlidingTabLayout and CommonTabLayout: selection, text colours and
 * sizes, and the indicator, underline and dividers it draws. Sizes are set in dp, text in sp.
 */
abstract class BaseTabLayout extends HorizontalScrollView {
    protected final LinearLayout mTabsContainer;
    /**
     * Title of each tab, in the same order as the container's children.
     */
    protected final List<TextView> mTitleViews = new ArrayList<>();
    protected int mCurrentTab;
    /**
     * Fraction from 0 toward 1 of the way from the current tab to the next, used only when drawing
     * the indicator.
     */
    protected float mCurrentPositionOffset;
    protected OnTabSelectListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int mIndicatorColor = 0xffffffff, mUnderlineColor = 0xffffffff, mDividerColor = 0xffffffff;
    /**
     * Sizes in dp; an indicator width of -1 or 0 means the full tab width, and underline or
     * divider sizes of 0 turn them off.
     */
    private float mIndicatorHeight = 2, mIndicatorWidth = -1, mUnderlineHeight, mDividerWidth, mDividerPadding = 12;
    private boolean mIndicatorWidthEqualTitle;
    /**
     * A tab width of -1 lets tabs wrap their content, and a select size of -1 keeps selected text
     * at mTextsize.
     */
    protected float mTabPadding = 20, mTabWidth = -1, mTextsize = 14, mTextSelectSize = -1;
    protected boolean mTabSpaceEqual;
    protected int mTextSelectColor = 0xffffffff, mTextUnselectColor = 0xaaffffff;

    BaseTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab container to at least the scroll view's width, which equal-space tabs
        // need to share it.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; without this the indicator, underline and dividers
        // would never be drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Example: 12dp at density 2 gives 24px.
     */
    protected float dp(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    /** Adds one tab view whose title is titleView; a click selects it or reports a reselect. */
    protected void addTab(final int position, View tabView, TextView titleView) {
        mTitleViews.add(titleView);
        titleView.setGravity(Gravity.CENTER);
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured for this listener is compared with the current tab, so a
                // click on the selected tab only reports a reselect.
                if (mCurrentTab != position) {
                    onTabClick(position);
                    if (mListener != null) mListener.onTabSelect(position);
                } else if (mListener != null) {
                    mListener.onTabReselect(position);
                }
            }
        });
        // The same three layouts as relayoutTabs: equal weight, a fixed width in dp, or wrap
        // content.
        LinearLayout.LayoutParams lp = mTabSpaceEqual
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                : new LinearLayout.LayoutParams(mTabWidth > 0 ? (int) dp(mTabWidth) : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mTabsContainer.addView(tabView, position, lp);
    }

    protected void onTabClick(int position) {
        setCurrentTab(position);
    }

    protected void clearTabs() {
        mTabsContainer.removeAllViews();
        mTitleViews.clear();
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        mCurrentPositionOffset = 0;
        updateTabStyles();
        scrollToCurrentTab();
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public int getTabCount() {
        return mTitleViews.size();
    }

    public TextView getTitleView(int tab) {
        return mTitleViews.get(tab);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    /**
     * Only the left and right padding are set, so the tab's top and bottom padding stay as they
     * were.
     */
    protected void updateTabStyles() {
        for (int i = 0; i < mTitleViews.size(); i++) {
            TextView tv = mTitleViews.get(i);
            boolean selected = i == mCurrentTab;
            tv.setTextColor(selected ? mTextSelectColor : mTextUnselectColor);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected && mTextSelectSize > 0 ? mTextSelectSize : mTextsize);
            View tab = mTabsContainer.getChildAt(i);
            int pad = (int) dp(mTabPadding);
            tab.setPadding(pad, tab.getPaddingTop(), pad, tab.getPaddingBottom());
            tab.setSelected(selected);
        }
        invalidate();
    }

    protected void scrollToCurrentTab() {
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        // Before the first layout the width is 0 and no scroll target can be worked out, so
        // nothing happens.
        if (tab == null || getWidth() == 0) return;
        // Centres the tab: e.g. left 300, tab width 100 and view width 400 scroll to 300 - 150 =
        // 150; max keeps the scroll from going negative.
        smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mTabsContainer.getChildCount();
        if (isInEditMode() || count <= 0) return;
        int height = getHeight(), left = getPaddingLeft();
        if (mDividerWidth > 0) {
            mPaint.setColor(mDividerColor);
            for (int i = 0; i < count - 1; i++) {
                View tab = mTabsContainer.getChildAt(i);
                // Each divider sits at the right edge of a tab, inset by mDividerPadding at top
                // and bottom, and the last tab has none.
                canvas.drawRect(left + tab.getRight(), dp(mDividerPadding), left + tab.getRight() + dp(mDividerWidth), height - dp(mDividerPadding), mPaint);
            }
        }
        if (mUnderlineHeight > 0) {
            mPaint.setColor(mUnderlineColor);
            canvas.drawRect(left, height - dp(mUnderlineHeight), left + mTabsContainer.getWidth(), height, mPaint);
        }
        View current = mTabsContainer.getChildAt(mCurrentTab);
        if (mIndicatorHeight <= 0 || current == null) return;
        float l = current.getLeft(), r = current.getRight();
        // Example: current spans 0 to 100, next 100 to 250, offset 0.4: left becomes 40 and right
        // 160, so the bar is 120px wide.
        if (mCurrentPositionOffset > 0 && mCurrentTab < count - 1) {
            View next = mTabsContainer.getChildAt(mCurrentTab + 1);
            l += mCurrentPositionOffset * (next.getLeft() - l);
            r += mCurrentPositionOffset * (next.getRight() - r);
        }
        float width = r - l;
        // The bar is never wider than the tab span; it shrinks to the title's text width or to
        // mIndicatorWidth, if either is set.
        if (mIndicatorWidthEqualTitle && mCurrentTab < mTitleViews.size()) {
            TextView tv = mTitleViews.get(mCurrentTab);
            width = Math.min(width, tv.getPaint().measureText(String.valueOf(tv.getText())));
        } else if (mIndicatorWidth > 0) {
            width = Math.min(width, dp(mIndicatorWidth));
        }
        // Centres the bar in the span: with span 40 to 160 and width 80, it starts at left + 40 +
        // 20.
        float start = left + l + (r - l - width) / 2;
        mPaint.setColor(mIndicatorColor);
        canvas.drawRect(start, height - dp(mIndicatorHeight), start + width, height, mPaint);
    }

    public void setIndicatorColor(int color) {
        mIndicatorColor = color;
        invalidate();
    }

    public void setIndicatorHeight(float dp) {
        mIndicatorHeight = dp;
        invalidate();
    }

    public void setIndicatorWidth(float dp) {
        mIndicatorWidth = dp;
        invalidate();
    }

    public void setIndicatorWidthEqualTitle(boolean equalTitle) {
        mIndicatorWidthEqualTitle = equalTitle;
        invalidate();
    }

    public void setUnderlineColor(int color) {
        mUnderlineColor = color;
        invalidate();
    }

    public void setUnderlineHeight(float dp) {
        mUnderlineHeight = dp;
        invalidate();
    }

    public void setDividerColor(int color) {
        mDividerColor = color;
        invalidate();
    }

    public void setDividerWidth(float dp) {
        mDividerWidth = dp;
        invalidate();
    }

    public void setDividerPadding(float dp) {
        mDividerPadding = dp;
        invalidate();
    }

    /**
     * Padding, text size and colour changes go through updateTabStyles, which applies them to
     * every existing tab and redraws.
     */
    public void setTabPadding(float dp) {
        mTabPadding = dp;
        updateTabStyles();
    }

    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        mTabSpaceEqual = tabSpaceEqual;
        relayoutTabs();
    }

    public void setTabWidth(float dp) {
        mTabWidth = dp;
        relayoutTabs();
    }

    /**
     * Applies the current width mode to tabs that already exist; tabs added later get it from
     * addTab.
     */
    private void relayoutTabs() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            mTabsContainer.getChildAt(i).setLayoutParams(mTabSpaceEqual
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(mTabWidth > 0 ? (int) dp(mTabWidth) : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setTextsize(float sp) {
        mTextsize = sp;
        updateTabStyles();
    }

    public void setTextSelectSize(float sp) {
        mTextSelectSize = sp;
        updateTabStyles();
    }

    public void setTextSelectColor(int color) {
        mTextSelectColor = color;
        updateTabStyles();
    }

    public void setTextUnselectColor(int color) {
        mTextUnselectColor = color;
        updateTabStyles();
    }
}
