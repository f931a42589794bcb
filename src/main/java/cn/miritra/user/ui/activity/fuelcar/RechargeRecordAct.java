/*
 * Shows the user's fuel-card recharge history as a paged list with pull-to-refresh and load-more.
 * The first page comes through doOnLoadData, and its result decides whether initSucceedView builds
 * the list or an empty screen that offers a recharge. Later pages are fetched by loadMore on a
 * ThreadManager pool thread and applied by refreshUI on the main thread. Both paths share the
 * fields page, hasNextPage, bean and items: each load writes bean and items, and the paging cursor
 * moves on only after a response has been applied.
 */
package cn.miritra.user.ui.activity.fuelcar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;
import cn.miritra.user.adapter.rcy.RcyBaseHolder;
import cn.miritra.user.adapter.rcy.RcyQuickAdapter;
import cn.miritra.user.bean.RechargeRecordItems;
import cn.miritra.user.bean.RechargeRecordListBean;
import cn.miritra.user.holder.RsViewHolder;
import cn.miritra.user.manager.ThreadManager;
import cn.miritra.user.protocol.RechargeRecordPct;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.view.loading.PagerState;

import java.util.List;

public class RechargeRecordAct extends TilteActivity {
    private BGARefreshLayout mRefresh;
    private RecyclerView mRcyview;
    private RcyQuickAdapter<RechargeRecordItems> mAdapter;
    private RechargeRecordPct pct;
    private RechargeRecordListBean bean;
    private List<RechargeRecordItems> items;
    /**
     * Page number sent to RechargeRecordPct as a string. It starts at "1", is reset to "1" by
     * pull-down refresh, and otherwise holds the server's nextPage from the last applied response.
     */
    private String page = "1";
    private boolean hasNextPage = false;

    @Override
    public PagerState doOnLoadData() {
        try {
            loadDatas();
            page = bean.data.nextPage;
            hasNextPage = bean.data.hasNextPage;
        } catch (Exception e) {
            e.printStackTrace();
            return PagerState.ERROR;
        }
        return PagerState.SUCCEED;
    }

    /**
     * Reuses one RechargeRecordPct across loads and sets the current page on it. The whole
     * response is kept in bean and its item list in items, for the caller to read.
     */
    private void loadDatas() throws Exception {
        if (pct == null) {
            pct = new RechargeRecordPct();
        }
        pct.setPage(page);
        bean = pct.loadData();
        items = bean.data.items;
    }

    @Override
    protected View initSucceedView() {
        View mView;
        // A null or empty first page shows the empty layout instead, so mRefresh, mRcyview and
        // mAdapter stay null in that case.
        if (items != null && items.size() > 0) {
            mView = AppUtils.inflate(R.layout.rfs_rv_layout);
            mRefresh = (BGARefreshLayout) getView(mView, R.id.id_refresh);
            mRcyview = (RecyclerView) getView(mView, R.id.id_rcyview);
            setViewDatas();
        } else {
            mView = getEmptyView();
        }
        return mView;
    }

    private View getEmptyView() {
        View mView = AppUtils.inflate(R.layout.act_recharge_record_empty);
        mView.findViewById(R.id.m_btn_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OPUtil.startActivity(RechargeFuelCarAct.class);
                // Closes the empty history screen so that going back from the recharge screen does
                // not return here.
                finish();
            }
        });
        return mView;
    }

    private void setViewDatas() {
        initRefresh();
        mRcyview.setBackgroundColor(AppUtils.getColor(R.color.bg_app));
        mRcyview.setLayoutManager(new LinearLayoutManager(AppUtils.getContext()));
        // The adapter is built over the first page's list; later pages are appended to it through
        // addAll in refreshUI.
        mAdapter = new RcyQuickAdapter<RechargeRecordItems>(items, R.layout.item_recharge_record_list) {
            @Override
            public void convert(RcyBaseHolder holder, RechargeRecordItems item, int position) {
                setItemDatas(holder, item, position);
            }
        };
        mRcyview.setAdapter(mAdapter);
    }

    private void setItemDatas(RcyBaseHolder holder, RechargeRecordItems item, int position) {
        holder.setText(R.id.m_tv_time, StringUtils.getTime(item.paidTime, "yyyy-MM-dd HH:mm"));
        holder.setText(R.id.m_tv_carnum, item.cardNo);
        holder.setText(R.id.m_tv_orderno, item.orderNumber);
        holder.setText(R.id.m_tv_price, item.paidFee);
        holder.setText(R.id.m_tv_pay_type, item.payType);
        holder.setText(R.id.m_tv_status, item.status);
    }


    private void initRefresh() {
        BGAMeiTuanRefreshViewHolder mHolder = new RsViewHolder(AppUtils.getContext(), true);
        mRefresh.setPullDownRefreshEnable(true);
        mRefresh.setRefreshViewHolder(mHolder);
        // Load-more is still triggered by the layout; only its footer view is hidden.
        mRefresh.setIsShowLoadingMoreView(false);
        mRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(final BGARefreshLayout refreshLayout) {
                page = "1";
                loadMore(refreshLayout);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // When the last response reported no further page, this returns false and calls
                // endLoadingMore, which ends the layout's load-more state at once.
                boolean should = false;
                if (hasNextPage) {
                    should = true;
                    loadMore(refreshLayout);
                } else {
                    refreshLayout.endLoadingMore();
                    should = false;
                }
                return should;
            }
        });
    }

    private void loadMore(final BGARefreshLayout refreshLayout) {
        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // mAdapter exists only when the list view was built, so a refresh gesture
                    // loads nothing otherwise.
                    if (mAdapter != null) {
                        loadDatas();
                        refreshUI(refreshLayout);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // On a failed request both indicators are stopped on the main thread. page and
                    // hasNextPage keep their old values, so the same page is requested again next
                    // time.
                    AppUtils.runInMainThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.endRefreshing();
                            refreshLayout.endLoadingMore();
                        }
                    });
                }
            }
        });
    }

    private void refreshUI(final BGARefreshLayout refreshLayout) {

        AppUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
                // page is "1" here after a pull-down refresh reset it, so the old rows are dropped
                // before the fresh first page is added. For later pages the rows are appended
                // instead.
                if ("1".equals(page)) {
                    mAdapter.clear();
                }
                mAdapter.addAll(items);
                // The cursor moves only after the rows are applied, which is why the "1" check
                // above sees the requested page rather than the next one.
                page = bean.data.nextPage;
                hasNextPage = bean.data.hasNextPage;
            }
        });
    }

    @Override
    protected String setActTitle() {
        return "加油充值";
    }

}
