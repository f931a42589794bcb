/*
 * Puts PullHelper's refresh header and load-more footer around an ExpandableListView. The
 * constructor adds the header and makes the helper the list's real scroll listener, setAdapter
 * adds the footer, and each touch goes to the helper before the list. Callers start requests
 * through the helper's triggers and end them with stopRefresh and stopLoadMore.
 */
package com.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * ExpandableListView with pull-to-refresh and load-more (see PullHelper). Load-more starts disabled.
 */
public class XExpandableListViewNew extends ExpandableListView {
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private final PullHelper mPull;

    public XExpandableListViewNew(Context context) {
        this(context, null);
    }

    public XExpandableListViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPull = new PullHelper(this);
        // Through super, because the override below only stores the caller's listener for the
        // helper to forward to.
        super.setOnScrollListener(mPull);
        // Added as not selectable, so tapping the header row does nothing.
        addHeaderView(mPull.header, null, false);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        // The footer count check keeps repeated setAdapter calls from adding the footer twice.
        if (getFooterViewsCount() == 0) addFooterView(mPull.footer, null, false);
        super.setAdapter(adapter);
    }

    /** Sets the adapter; with expandAll every group is opened at once. */
    public void setAdapter(boolean expandAll, ExpandableListAdapter adapter) {
        setAdapter(adapter);
        // Groups are expanded after the adapter is set, since only then do they exist; indexes run
        // from 0 to getGroupCount() - 1.
        if (expandAll) {
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                expandGroup(i);
            }
        }
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mPull.userScrollListener = l;
    }

    public void setXListViewListener(final IXListViewListener l) {
        // A null listener clears the callback; otherwise a refresh that autoRefresh started
        // earlier is delivered now.
        mPull.setCallback(l == null ? null : new PullHelper.Callback() {
            @Override
            public void onRefresh() {
                l.onRefresh();
            }

            @Override
            public void onLoadMore() {
                l.onLoadMore();
            }
        });
    }

    public void setPullRefreshEnable(boolean enable) {
        // Read on the next touch or autoRefresh; a header that is already open stays as it is.
        mPull.pullRefresh = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mPull.setPullLoadEnable(enable);
    }

    public void autoRefresh() {
        // 50dp, the same as the helper's release threshold: 100px at density 2.
        autoRefresh((int) (50 * getResources().getDisplayMetrics().density));
    }

    /** Shows the refresh header at the given height (px) and starts a refresh. */
    public void autoRefresh(int height) {
        mPull.autoRefresh(height);
    }

    public void stopRefresh() {
        mPull.stopRefresh();
    }

    public void stopLoadMore() {
        mPull.stopLoadMore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // True means the header took the move, so the list must not scroll with it.
        if (mPull.onTouch(ev)) return true;
        return super.onTouchEvent(ev);
    }
}
