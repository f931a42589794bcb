/*
 * Builds a horizontal row of equal-weight tab views from a TabAdapter and lays the adapter's
 * optional underline view over the row, pinned to the bottom-left of this frame. setAdapter
 * rebuilds everything and selects tab 0. Tab clicks go through select, which resets the old tab,
 * marks the new one and moves the line. mPosition is shared by select and moveLine. onLayout runs
 * moveLine again because tab positions exist only after layout.
 */
package cn.miritra.user.view.limit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Row of equal-width tabs from a TabAdapter, with the adapter's underline moved under the selected
 * tab. Tab 0 starts selected.
 */
public class TabLayoutView extends FrameLayout {
    private final LinearLayout mTabs;
    private TabAdapter mAdapter;
    private View mLine;
    /**
     * -1 means no tab is selected; select and moveLine both test for it.
     */
    private int mPosition = -1;

    public TabLayoutView(Context context) {
        this(context, null);
    }

    public TabLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTabs = new LinearLayout(context);
        mTabs.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabs, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TabAdapter adapter) {
        mAdapter = adapter;
        // Old tabs, the old line and the selection are cleared before rebuilding, so select(0)
        // below is not skipped as "already selected" when a second adapter is set.
        mTabs.removeAllViews();
        if (mLine != null) removeView(mLine);
        mPosition = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = adapter.getView(i, mTabs);
            // The loop index is copied into a final local so each anonymous listener captures its
            // own tab position.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                }
            });
            mTabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            // Every tab starts in its reset state; select(0) afterwards switches tab 0 to the
            // selected state.
            adapter.onTabReset(tab, i);
        }
        mLine = adapter.getTabBottomLineView();
        if (mLine != null) {
            ViewGroup.LayoutParams lp = mLine.getLayoutParams();
            // The line keeps the width and height from any layout params it already carries, else
            // wraps its content; bottom-left gravity means translationX alone sets its horizontal
            // place.
            addView(mLine, new LayoutParams(lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.width,
                    lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height, Gravity.BOTTOM | Gravity.LEFT));
        }
        // With zero tabs nothing is selected and mPosition stays -1, so moveLine does nothing.
        if (adapter.getCount() > 0) select(0);
    }

    @SuppressWarnings("unchecked")
    private void select(int position) {
        // Clicking the tab that is already selected does nothing.
        if (position == mPosition) return;
        if (mPosition >= 0) mAdapter.onTabReset(mTabs.getChildAt(mPosition), mPosition);
        mPosition = position;
        mAdapter.onTabSelected(mTabs.getChildAt(position), position);
        moveLine();
    }

    private void moveLine() {
        if (mLine == null || mPosition < 0) return;
        View tab = mTabs.getChildAt(mPosition);
        // Centres the line under the tab: tab left 200, tab width 100, line width 40 gives 200 +
        // (100 - 40) / 2 = 230. Before layout all widths are 0, which is why onLayout repeats
        // this.
        mLine.setTranslationX(tab.getLeft() + (tab.getWidth() - mLine.getWidth()) / 2f);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        moveLine();
    }
}
