/*
 * Builds icon-and-title tabs from CustomTabEntity items on top of BaseTabLayout, with tabs sharing
 * the width equally by default. setTabData stores the items and rebuilds every tab through
 * notifyDataSetChanged, which orders icon and title by the icon gravity. Its updateTabStyles
 * override adds icon selection: a resource id wins, a TabEntity url is used when the id is 0, and
 * otherwise the icon is cleared. Icon gravity and margin changes rebuild the tabs once data has
 * been set.
 */
package com.view.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.view.xrecycleview.BitmapManager;

import java.util.ArrayList;

/**
 * Tabs built from CustomTabEntity items: a title with the selected or unselected icon beside it
 * (setIconGravity LEFT, RIGHT, TOP or BOTTOM). With setmCurrentTabCT(true) the next setTabData
 * starts again from the first tab; otherwise the current tab is kept.
 */
public class CommonTabLayout extends BaseTabLayout {
    private ArrayList<CustomTabEntity> mTabEntitys = new ArrayList<>();
    /**
     * Icon of each tab, in tab order, so index i matches mTabEntitys and the base title list.
     */
    private final ArrayList<ImageView> mIconViews = new ArrayList<>();
    private int mIconGravity = Gravity.TOP;
    private float mIconMargin = 2.5f;
    /**
     * When true, each setTabData moves the selection back to the first tab.
     */
    private boolean mCurrentTabCT;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Defaults for this layout: equal-width tabs with no side padding, set before any tab is
        // added.
        mTabSpaceEqual = true;
        mTabPadding = 0;
    }

    public void setmCurrentTabCT(boolean resetOnData) {
        mCurrentTabCT = resetOnData;
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        // Null or empty data is refused with an exception instead of building an empty row.
        if (tabEntitys == null || tabEntitys.size() == 0) throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        mTabEntitys = tabEntitys;
        if (mCurrentTabCT) mCurrentTab = 0;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        clearTabs();
        mIconViews.clear();
        for (int i = 0; i < mTabEntitys.size(); i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setGravity(Gravity.CENTER);
            boolean vertical = mIconGravity == Gravity.TOP || mIconGravity == Gravity.BOTTOM;
            tab.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
            TextView tv = new TextView(getContext());
            tv.setText(mTabEntitys.get(i).getTabTitle());
            tv.setSingleLine();
            ImageView iv = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Example: 2.5dp at density 3 is 7.5px, truncated to 7px.
            int m = (int) dp(mIconMargin);
            // TOP and LEFT put the icon before the title; the margin is on the icon's side facing
            // the title, e.g. bottom margin for TOP.
            boolean iconFirst = mIconGravity == Gravity.TOP || mIconGravity == Gravity.LEFT;
            if (vertical) lp.setMargins(0, iconFirst ? 0 : m, 0, iconFirst ? m : 0);
            else lp.setMargins(iconFirst ? 0 : m, 0, iconFirst ? m : 0, 0);
            if (iconFirst) tab.addView(iv, lp);
            tab.addView(tv);
            if (!iconFirst) tab.addView(iv, lp);
            mIconViews.add(iv);
            addTab(i, tab, tv);
        }
        // Keeps the selection inside the new tab range, falling back to the first tab.
        if (mCurrentTab >= mTabEntitys.size()) mCurrentTab = 0;
        updateTabStyles();
    }

    @Override
    protected void updateTabStyles() {
        super.updateTabStyles();
        // Bounded by both lists, so styling before any data is set does nothing here.
        for (int i = 0; i < mIconViews.size() && i < mTabEntitys.size(); i++) {
            CustomTabEntity e = mTabEntitys.get(i);
            int icon = i == mCurrentTab ? e.getTabSelectedIcon() : e.getTabUnselectedIcon();
            String url = null;
            if (e instanceof TabEntity) {
                url = i == mCurrentTab ? ((TabEntity) e).selectedIconUrl : ((TabEntity) e).unSelectedIconUrl;
            }
            // Example: a TabEntity built from urls has icon ids 0, so its url is passed to
            // BitmapManager.displayImage.
            if (icon != 0) mIconViews.get(i).setImageResource(icon);
            else if (url != null && url.length() > 0) BitmapManager.displayImage(mIconViews.get(i), url);
            else mIconViews.get(i).setImageDrawable(null);
        }
    }

    public void setIconGravity(int iconGravity) {
        mIconGravity = iconGravity;
        // Before any data there are no tabs to rebuild; the new value is used by the next
        // setTabData.
        if (mTabEntitys.size() > 0) notifyDataSetChanged();
    }

    public void setIconMargin(float dp) {
        mIconMargin = dp;
        if (mTabEntitys.size() > 0) notifyDataSetChanged();
    }
}
