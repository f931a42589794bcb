/*
 * Drives a pull-to-refresh header row and a load-more footer row for a ListView. The owning list
 * passes each touch to onTouch, which grows the header by half the finger's travel while the first
 * row is in view, and starts a refresh when the header is released taller than refreshHeight.
 * onScrollStateChanged and a footer click start a load-more once the last row shows. The
 * refreshing and loading flags block a second request until stopRefresh or stopLoadMore clears
 * them. A refresh started before any callback is set waits in pendingRefresh until setCallback.
 */
package com.view.xlistview;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The pull-to-refresh header and load-more footer that XListViewNew and XExpandableListViewNew
 * add to their list: pulling the first row down past the header height refreshes, reaching the
 * last row loads more.
 */
class PullHelper implements AbsListView.OnScrollListener {
    /**
     * Receives the requests; each list wrapper adapts its public listener to it.
     */
    interface Callback {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Package-visible so the wrapping lists can add them as rows.
     */
    final TextView header, footer;
    private final ListView list;
    private final int refreshHeight;
    /**
     * May be null: a refresh then waits in pendingRefresh, and a load-more request is dropped.
     */
    Callback callback;
    /**
     * The caller's scroll listener, set through the owning list; it gets every scroll event after
     * this class has looked at it.
     */
    AbsListView.OnScrollListener userScrollListener;
    /**
     * pullRefresh starts on and pullLoad off; refreshing and loading stay true until the matching
     * stop call.
     */
    boolean pullRefresh = true, pullLoad, refreshing, loading, pendingRefresh;
    /**
     * -1 marks that no finger position is known yet.
     */
    private float lastY = -1;
    /**
     * Set once per gesture, when the header first opens, so the cancel goes out only once.
     */
    private boolean pulled;

    PullHelper(ListView list) {
        this.list = list;
        // 50dp is both the release threshold and the footer height; at density 3 that is 150px.
        refreshHeight = (int) (50 * list.getResources().getDisplayMetrics().density);
        // The header starts at height 0, so it takes no space until pulled.
        header = line("下拉刷新", 0);
        footer = line("", refreshHeight);
        footer.setVisibility(View.GONE);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
    }

    private TextView line(String text, int height) {
        TextView tv = new TextView(list.getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xff999999);
        tv.setText(text);
        tv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
        return tv;
    }

    void setHeaderHeight(int height) {
        AbsListView.LayoutParams lp = (AbsListView.LayoutParams) header.getLayoutParams();
        // Negative heights, as from a fast upward drag, clamp to 0.
        lp.height = Math.max(0, height);
        header.setLayoutParams(lp);
    }

    void setPullLoadEnable(boolean enable) {
        pullLoad = enable;
        // Clearing loading lets a later enable load again without waiting for stopLoadMore.
        if (!enable) loading = false;
        footer.setVisibility(enable ? View.VISIBLE : View.GONE);
        footer.setText(enable ? "查看更多" : "");
    }

    void autoRefresh(int height) {
        if (!pullRefresh || refreshing) return;
        setHeaderHeight(height);
        // Scrolls to position 0 so the opened header is in view.
        list.setSelection(0);
        startRefresh();
    }

    private void startRefresh() {
        refreshing = true;
        header.setText("正在刷新...");
        if (callback != null) callback.onRefresh();
        else pendingRefresh = true;
    }

    void setCallback(Callback c) {
        callback = c;
        // Delivers, once, a refresh that started with no callback.
        if (pendingRefresh && c != null) {
            pendingRefresh = false;
            c.onRefresh();
        }
    }

    void startLoadMore() {
        // No load-more while a refresh runs or without a callback; unlike a refresh, such a
        // request is not kept for later.
        if (!pullLoad || loading || refreshing || callback == null) return;
        loading = true;
        footer.setText("正在加载...");
        callback.onLoadMore();
    }

    void stopRefresh() {
        refreshing = false;
        header.setText("下拉刷新");
        // Collapses the header, which a pulled refresh held at refreshHeight until now.
        setHeaderHeight(0);
    }

    void stopLoadMore() {
        loading = false;
        // A disabled footer keeps its empty text.
        if (pullLoad) footer.setText("查看更多");
    }

    /** Returns true when the move was taken by the header. */
    boolean onTouch(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture: remember where it starts and allow the cancel to be sent again.
                lastY = e.getRawY();
                pulled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A move with no known start (lastY is -1) measures from here, giving dy 0.
                if (lastY == -1) lastY = e.getRawY();
                float dy = e.getRawY() - lastY;
                lastY = e.getRawY();
                int h = header.getLayoutParams().height;
                // Only while the header row is the first visible row; dy > 0 opens it, and once it
                // is open an upward move shrinks it instead of scrolling the list.
                if (pullRefresh && !refreshing && list.getFirstVisiblePosition() == 0 && (dy > 0 || h > 0)) {
                    // Half the finger travel: a 100px drag adds 50px.
                    setHeaderHeight((int) (h + dy / 2));
                    // The label switches once the header passes refreshHeight, the point where a
                    // release refreshes.
                    header.setText(header.getLayoutParams().height > refreshHeight ? "释放立即刷新" : "下拉刷新");
                    if (header.getLayoutParams().height > 0 && !pulled) {
                        // Hand the list a cancel so it drops the pending tap and long press.
                        pulled = true;
                        e.setAction(MotionEvent.ACTION_CANCEL);
                        return false;
                    }
                    // While the header is open the move is consumed, so the list does not scroll;
                    // at height 0 moves fall through to the list again.
                    return header.getLayoutParams().height > 0;
                }
                break;
            default:
                // Up, cancel and every other action except down and move end the drag.
                lastY = -1;
                if (pullRefresh && !refreshing) {
                    // Example with refreshHeight 150: released at 180, the header snaps to 150 and
                    // refreshes; released at 120, it closes to 0.
                    if (header.getLayoutParams().height > refreshHeight) {
                        setHeaderHeight(refreshHeight);
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The count includes the header and footer rows, so with 20 items the count is 22 and last
        // position 21 triggers; startLoadMore then applies its own checks.
        if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() >= view.getCount() - 1) startLoadMore();
        if (userScrollListener != null) userScrollListener.onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only forwarded; load-more is decided when scrolling stops.
        if (userScrollListener != null) userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
}
