/*
 * Builds a row of title views and an optional indicator from a CommonNavigatorAdapter and tracks
 * which page is selected. Every change to the adapter, to adjust mode or to the data rebuilds the
 * whole row through init, which keeps the selected index when it is still in range. init then
 * calls onPageSelected, which tells the selected title onSelected, tells the other titles
 * onDeselected once each as they lose selection, and passes the position to the indicator.
 */
package com.view.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of title views from a CommonNavigatorAdapter. In adjust mode the titles share the width
 * equally; otherwise the row scrolls. The selected title hears onSelected, the others onDeselected.
 */
public class CommonNavigator extends FrameLayout {
    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private final LinearLayout mTitleContainer;
    private final List<IPagerTitleView> mTitles = new ArrayList<>();
    /**
     * One flag per title, true once that title has heard onDeselected; init replaces it with an
     * all-false array sized to the title count.
     */
    private boolean[] mDeselected = new boolean[0];
    private IPagerIndicator mIndicator;
    /**
     * Survives rebuilds: init only resets it to 0 when the new count is too small for it.
     */
    private int mCurrentIndex;
    /**
     * Registered on the current adapter, so the adapter's notifyDataSetChanged rebuilds this row.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
        mTitleContainer = new LinearLayout(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
        init();
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        // Returning early for the same adapter keeps the observer from being registered twice,
        // which DataSetObservable rejects with an exception.
        if (mAdapter == adapter) return;
        // Unregistering first stops the old adapter's data changes from rebuilding this navigator.
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(mObserver);
        mAdapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(mObserver);
        init();
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    public void notifyDataSetChanged() {
        init();
    }

    public IPagerTitleView getPagerTitleView(int index) {
        return index >= 0 && index < mTitles.size() ? mTitles.get(index) : null;
    }

    private void init() {
        removeAllViews();
        // A view may have only one parent, and in scroll mode the container's parent is the scroll
        // view from the previous build, so it must be detached before it is added again.
        if (mTitleContainer.getParent() != null) ((ViewGroup) mTitleContainer.getParent()).removeView(mTitleContainer);
        mTitleContainer.removeAllViews();
        mTitles.clear();
        if (mAdjustMode) {
            addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            HorizontalScrollView scroll = new HorizontalScrollView(getContext());
            scroll.setHorizontalScrollBarEnabled(false);
            scroll.addView(mTitleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (mAdapter == null) return;
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(getContext(), i);
            mTitles.add(title);
            if (title instanceof View) {
                // With width 0 and weight 1 every title gets an equal share of the row, e.g. 3
                // titles in 900px get 300px each; otherwise each title wraps its content and the
                // row scrolls.
                LinearLayout.LayoutParams lp = mAdjustMode
                        ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                        : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                mTitleContainer.addView((View) title, lp);
            }
        }
        mIndicator = mAdapter.getIndicator(getContext());
        // Added after the titles' container, so it is the later child and is drawn over the
        // titles.
        if (mIndicator instanceof View) addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDeselected = new boolean[count];
        // Example: index 4 selected, then the data shrinks to 3 titles, so selection falls back to
        // 0.
        if (mCurrentIndex >= count) mCurrentIndex = 0;
        if (count > 0) onPageSelected(mCurrentIndex);
    }

    public void onPageSelected(int position) {
        int count = mTitles.size();
        // Out-of-range positions are ignored, so with no titles nothing happens.
        if (position < 0 || position >= count) return;
        mCurrentIndex = position;
        mTitles.get(position).onSelected(position, count);
        mDeselected[position] = false;
        // Example with 3 titles: selecting 0 deselects 1 and 2; then selecting 2 deselects only 0,
        // since 1 is already flagged.
        for (int i = 0; i < count; i++) {
            if (i != position && !mDeselected[i]) {
                mTitles.get(i).onDeselected(i, count);
                mDeselected[i] = true;
            }
        }
        if (mIndicator != null) mIndicator.onPageSelected(position);
    }
}
