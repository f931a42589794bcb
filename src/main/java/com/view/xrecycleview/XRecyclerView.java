/*
 * Wraps the caller's adapter in a ConcatAdapter of four parts: a refresh header row, the added
 * header views, the caller's rows, and a load-more footer. onTouchEvent grows the refresh header
 * by half the finger travel while it sits at the top, and starts a refresh when it is released
 * taller than mRefreshHeight. onScrollStateChanged starts a load-more when scrolling stops near
 * the end. isRefreshing and isLoadingData block new requests until stopRefresh or stopLoadMore,
 * which hop to the main thread when needed. A refresh started before a LoadingListener is set
 * waits in pendingRefresh.
 */
package com.view.xrecycleview;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with a pull-to-refresh header, added header views and a load-more footer around
 * the caller's adapter. In a grid, headers and the footer span the row; with setIsMultl(true) only
 * items of view type 100 (IS_SPAN) take a single cell and every other type spans the row.
 */
public class XRecyclerView extends RecyclerView {
    /**
     * Only read by the span lookup, and only when isMultl is on.
     */
    public static final int IS_SPAN = 100;

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Told only when the refresh header changes between hidden and shown.
     */
    public interface OnRefreshHeaderLisenterHeight {
        void isRefreshHeaderShow(boolean isShow);
    }

    private final TextView mRefreshHeader;
    private final TextView mFooter;
    private final ViewsAdapter mTopAdapter;
    private final List<View> mHeaderViews = new ArrayList<>();
    /**
     * Shares mHeaderViews, so addHeaderView only has to notify it.
     */
    private final ViewsAdapter mHeaderAdapter = new ViewsAdapter(mHeaderViews);
    private final ViewsAdapter mFooterAdapter;
    /**
     * The caller's adapter, kept for the span lookup, which needs its item count and view types.
     */
    private Adapter mInner;
    private LoadingListener mLoadingListener;
    private OnRefreshHeaderLisenterHeight mHeaderHeightListener;
    private boolean pullRefreshEnabled = true, loadingMoreEnabled = true, isMultl;
    /**
     * headerShown remembers the last state sent to mHeaderHeightListener.
     */
    private boolean isRefreshing, isLoadingData, pendingRefresh, headerShown;
    private final int mRefreshHeight;
    /**
     * -1 marks that no finger position is known.
     */
    private float mLastY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRefreshHeight = (int) (50 * getResources().getDisplayMetrics().density);
        mRefreshHeader = line(context, "下拉刷新");
        // RecyclerView's LayoutParams with height 0, so the header takes no space until pulled.
        mRefreshHeader.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        mFooter = line(context, "正在加载...");
        // The footer is 50dp tall and stays hidden until a load-more starts.
        mFooter.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, mRefreshHeight));
        mFooter.setVisibility(GONE);
        List<View> top = new ArrayList<>();
        top.add(mRefreshHeader);
        mTopAdapter = new ViewsAdapter(top);
        List<View> bottom = new ArrayList<>();
        bottom.add(mFooter);
        mFooterAdapter = new ViewsAdapter(bottom);
    }

    private static TextView line(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xff999999);
        tv.setText(text);
        return tv;
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
        // Delivers, once, a refresh that started without a listener.
        if (pendingRefresh && listener != null) {
            pendingRefresh = false;
            listener.onRefresh();
        }
    }

    public void setOnRefreshHeaderLisenterHeight(OnRefreshHeaderLisenterHeight listener) {
        mHeaderHeightListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setPullLoadEnable(boolean enabled) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Views may only change on the main thread, so other threads re-post the call.
            post(() -> setPullLoadEnable(enabled));
            return;
        }
        loadingMoreEnabled = enabled;
        // Enabling shows nothing yet; the footer appears only when a load starts.
        if (!enabled) {
            isLoadingData = false;
            mFooter.setVisibility(GONE);
        }
    }

    public void setIsMultl(boolean isMultl) {
        this.isMultl = isMultl;
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        // Notifies only the header part; the ConcatAdapter passes the change on.
        mHeaderAdapter.notifyDataSetChanged();
    }

    public void autoRefresh() {
        autoRefresh(mRefreshHeight);
    }

    /** Shows the refresh header at the given height (px) and starts a refresh. */
    public void autoRefresh(int height) {
        // Ignored while pull-to-refresh is off or a refresh is running.
        if (!pullRefreshEnabled || isRefreshing) return;
        setHeaderHeight(height);
        startRefresh();
    }

    private void startRefresh() {
        isRefreshing = true;
        mRefreshHeader.setText("正在刷新...");
        if (mLoadingListener != null) mLoadingListener.onRefresh();
        else pendingRefresh = true;
    }

    public void stopRefresh() {
        // callers may stop it from the thread that loaded the page: the views change on the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(this::stopRefresh);
            return;
        }
        isRefreshing = false;
        mRefreshHeader.setText("下拉刷新");
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(this::stopLoadMore);
            return;
        }
        isLoadingData = false;
        // The footer shows only while a load runs.
        mFooter.setVisibility(GONE);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = mRefreshHeader.getLayoutParams();
        // Negative heights from an upward drag clamp to 0.
        lp.height = Math.max(0, height);
        mRefreshHeader.setLayoutParams(lp);
        boolean shown = lp.height > 0;
        // Only changes between 0 and positive reach the listener: 0 to 30 reports true, 30 to 60
        // reports nothing, 60 to 0 reports false.
        if (shown != headerShown) {
            headerShown = shown;
            if (mHeaderHeightListener != null) mHeaderHeightListener.isRefreshHeaderShow(shown);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mInner = adapter;
        // By default ConcatAdapter keeps each part's view types apart, so ViewsAdapter's types 0,
        // 1, ... cannot clash with the caller's. A null adapter clears the list.
        super.setAdapter(adapter == null ? null : new ConcatAdapter(mTopAdapter, mHeaderAdapter, adapter, mFooterAdapter));
        // Run both here and in setLayoutManager, so either call order installs the lookup.
        installSpanLookup();
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        installSpanLookup();
    }

    private int headerCount() {
        // The refresh header plus each added header view, all of which sit before the caller's
        // first row.
        return 1 + mHeaderViews.size();
    }

    private void installSpanLookup() {
        if (!(getLayoutManager() instanceof GridLayoutManager)) return;
        final GridLayoutManager grid = (GridLayoutManager) getLayoutManager();
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int inner = position - headerCount();
                // Example: 3 spans and 2 added headers give headerCount 3. Positions 0 to 2, and
                // the footer after the caller's rows, take all 3 spans; position 3 is the caller's
                // item 0.
                if (mInner == null || inner < 0 || inner >= mInner.getItemCount()) return grid.getSpanCount();
                // With isMultl, type IS_SPAN takes one cell and any other type fills the row.
                if (isMultl) return mInner.getItemViewType(inner) == IS_SPAN ? 1 : grid.getSpanCount();
                return 1;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Takes the current position when no start is known, so dy starts at 0.
        if (mLastY == -1) mLastY = e.getRawY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getRawY() - mLastY;
                mLastY = e.getRawY();
                // The header must be attached and at the very top, which holds only while the list
                // shows its first row; once it is open, upward moves shrink it.
                if (pullRefreshEnabled && !isRefreshing && mRefreshHeader.getParent() != null && mRefreshHeader.getTop() >= 0
                        && (dy > 0 || mRefreshHeader.getLayoutParams().height > 0)) {
                    // Half the finger travel: a 100px drag adds 50px.
                    setHeaderHeight((int) (mRefreshHeader.getLayoutParams().height + dy / 2));
                    mRefreshHeader.setText(mRefreshHeader.getLayoutParams().height > mRefreshHeight ? "释放立即刷新" : "下拉刷新");
                    // While the header is open the move skips RecyclerView, so the rows do not
                    // scroll with it.
                    if (mRefreshHeader.getLayoutParams().height > 0) return false;
                }
                break;
            default:
                // Up, cancel and every other action end the drag; outside a refresh, the header
                // snaps to mRefreshHeight if released above it, and closes otherwise.
                mLastY = -1;
                if (pullRefreshEnabled && !isRefreshing) {
                    if (mRefreshHeader.getLayoutParams().height > mRefreshHeight) {
                        setHeaderHeight(mRefreshHeight);
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || !loadingMoreEnabled || isLoadingData || isRefreshing)
            return;
        LayoutManager lm = getLayoutManager();
        int last;
        // GridLayoutManager extends LinearLayoutManager, so grids take this branch.
        if (lm instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            // One last position per span; the largest one counts.
            int[] into = ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null);
            last = 0;
            for (int p : into) last = Math.max(last, p);
        } else {
            // Other layout managers never trigger a load.
            return;
        }
        // Counts include the headers and the footer. With the refresh header, no added headers and
        // 10 items, the count is 12: the last item at position 10 reaches 12 - 2, and 12 > 2
        // ensures at least one caller item exists.
        if (lm.getChildCount() > 0 && last >= lm.getItemCount() - 2 && lm.getItemCount() > headerCount() + 1) {
            // Set before calling the listener, so a second idle event cannot start another load.
            isLoadingData = true;
            mFooter.setVisibility(VISIBLE);
            mLoadingListener.onLoadMore();
        }
    }

    /** Adapter over fixed views: one view type per view. */
    private static class ViewsAdapter extends Adapter<ViewHolder> {
        /**
         * Held by reference, so views added later show after a notify.
         */
        private final List<View> views;

        ViewsAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getItemViewType(int position) {
            // Each position is its own type, so onCreateViewHolder can pick the view by type.
            return position;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = views.get(viewType);
            // A view can have only one parent; when a new holder is made for a fixed view, as
            // after another setAdapter, the view is first removed from its old parent.
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            // Views added without RecyclerView params get them, at full width and keeping their
            // height.
            if (!(view.getLayoutParams() instanceof LayoutParams)) {
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, lp == null ? LayoutParams.WRAP_CONTENT : lp.height));
            }
            if (parent instanceof RecyclerView && ((RecyclerView) parent).getLayoutManager() instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(view.getLayoutParams());
                // In a staggered grid, the fixed views span all columns.
                lp.setFullSpan(true);
                view.setLayoutParams(lp);
            }
            ViewHolder holder = new ViewHolder(view) {
            };
            // Not recyclable, so RecyclerView does not put the holder in the pool for reuse.
            holder.setIsRecyclable(false);
            return holder;
        }

        /**
         * Nothing to bind: the fixed views are already filled in.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            // Reads the list live, so header views added later are counted.
            return views.size();
        }
    }
}
