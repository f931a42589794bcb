/*
 * Shows the user's recharge records as a paged pull-to-refresh list, or as an empty view with a
 * recharge button when the first load yields no items. doOnLoadData fetches the first page, and
 * initSucceedView builds the screen from it. Pull-down and pull-up run loadMore on a pool thread,
 * which calls loadDatas and hands the result to refreshUI on the main thread. The fields page,
 * hasNextPage, bean and items are shared across these steps: each load overwrites bean and items,
 * and each successful one moves page and hasNextPage to what the response reports.
 */
package cn.miritra.user.activity.car.fuelcar;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.bean.RechargeRecordItems;
import cn.miritra.user.bean.RechargeRecordListBean;
import cn.miritra.user.protocol.RechargeRecordPct;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.ThreadManager;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.allpullable.PullToRefreshLayout;
import cn.miritra.user.view.allpullable.PullableRecyclerview;
import cn.miritra.user.view.loading.PagerState;

import com.view.xrecycleview.RcyBaseHolder;
import com.view.xrecycleview.RcyQuickAdapter;

import java.util.List;

public class RechargeRecordAct extends TitleActivity {

    public RechargeRecordPct pct;
    public List<RechargeRecordItems> items;
    public RechargeRecordListBean bean;
    public RcyQuickAdapter<RechargeRecordItems> mAdapter;

    public PullableRecyclerview mRcyview;
    public PullToRefreshLayout mRefresh;
    /**
     * Page to request next, held as a string; "1" marks a load from the start, which makes
     * refreshUI clear the list first.
     */
    public String page = "1";
    public boolean hasNextPage = false;

    @Override
    public PagerState doOnLoadData() {
        try {
            loadDatas();
            // Advanced only once loadDatas returns; if it throws, the paging fields keep their old
            // values and the error state is shown.
            page = bean.data.nextPage;
            hasNextPage = bean.data.hasNextPage;
        } catch (Exception e) {
            e.printStackTrace();
            return PagerState.ERROR;
        }

        return PagerState.SUCCEED;
    }

    /**
     * Requests whatever page currently holds and leaves advancing it to the caller, so a failed
     * call does not move the paging position.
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
    public View initSucceedView() {
        // 有数据加载成功
        if (items != null && items.size() > 0) {
            // Only a non-empty first page gets the list layout; null or zero items fall through to
            // the empty view.
            View rootView = UIUtils.inflate(R.layout.pull_rv_layout);
            mRefresh = (PullToRefreshLayout) getView(rootView, R.id.id_refresh);
            mRcyview = (PullableRecyclerview) getView(rootView, R.id.id_rcyview);
            setViewDatas();
            return rootView;
        } else {
            return getEmptyView();
        }
    }

    private View getEmptyView() {
        View emptyView = UIUtils.inflate(R.layout.act_recharge_record_empty);
        emptyView.findViewById(R.id.m_btn_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OPUtil.startActivity(RechargeFuelCarAct.class);
                finish();
            }
        });
        return emptyView;
    }

    private void setViewDatas() {
        initRefresh();
        mRcyview.setBackgroundColor(UIUtils.getColor(R.color.bg_app));
        mRcyview.setLayoutManager(new LinearLayoutManager(UIUtils.getContext()));
        mAdapter = new RcyQuickAdapter<RechargeRecordItems>(items, R.layout.item_recharge_record_list) {
            @Override
            public void convert(RcyBaseHolder holder, RechargeRecordItems o, int position) {
                setItemDatas(holder, o, position);
            }
        };
        mRcyview.setAdapter(mAdapter);
    }

    private void setItemDatas(RcyBaseHolder holder, RechargeRecordItems o, int position) {
        holder.setText(R.id.m_tv_time, StringUtils.getTime(o.paidTime, "yyyy-MM-dd HH:mm"));
        holder.setText(R.id.m_tv_carnum, o.cardNo);
        holder.setText(R.id.m_tv_orderno, o.orderNumber);
        holder.setText(R.id.m_tv_price, o.paidFee);
        holder.setText(R.id.m_tv_pay_type, o.payType);
        holder.setText(R.id.m_tv_status, o.status);
    }

    private void initRefresh() {
        mRefresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Back to the first page with load-more re-enabled, so refreshUI replaces the old
                // rows.
                page = "1";
                mRcyview.setIsLoadMore(true);
                loadMore();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // With no next page, load-more is switched off and the footer is stopped at once
                // without a request.
                mRcyview.setIsLoadMore(hasNextPage);
                if (hasNextPage) {
                    loadMore();
                } else {
                    TSUtil.show("没有更多的数据了");
                    pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
            }
        });

    }

    private void loadMore() {
        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // mAdapter is set in setViewDatas, the same path that installs the refresh
                    // listener; if it is null, run returns here without loading or stopping the
                    // spinners.
                    if (mAdapter == null) return;

                    loadDatas();

                    refreshUI();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs whether or not the load threw, stopping both the refresh header and the
                // load-more footer with SUCCEED.
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        mRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
                        mRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                });
            }
        });
    }

    private void refreshUI() {
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                // page still names the page just fetched, since it is advanced only below: after a
                // pull-down it is "1", the rows are replaced, then page becomes the response's
                // nextPage, such as "2".
                if ("1".equals(page)) {
                    mAdapter.clear();
                }
                mAdapter.addAll(items);
                page = bean.data.nextPage;
                hasNextPage = bean.data.hasNextPage;
            }
        });
    }


    @Override
    public String setActTitle() {
        return "加油充值";
    }

}
