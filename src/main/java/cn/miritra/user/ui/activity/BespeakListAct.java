/*
 * Lists the user's shop appointment orders with pull-down refresh and paged loading. doOnLoadData
 * fetches the first page into mDatas and creates the BespeakPct that loadMore later reuses, so
 * loadMore relies on doOnLoadData having run. loadMore works on a worker thread and moves each
 * result to the UI thread, where it either replaces the list (page "1") or appends to it, and then
 * stops the matching indicator. page and hasNextPage carry the paging position from one request to
 * the next. Starting a comment from a row saves that row in mItem, and a CommData event delivered
 * through EventBus then marks it as commented.
 */
package cn.miritra.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;
import cn.miritra.user.adapter.rcy.RcyBaseHolder;
import cn.miritra.user.adapter.rcy.RcyQuickAdapter;
import cn.miritra.user.bean.BespeakListBean;
import cn.miritra.user.bean.BespeakListData;
import cn.miritra.user.bean.BespeakListItems;
import cn.miritra.user.bean.CommData;
import cn.miritra.user.holder.RsViewHolder;
import cn.miritra.user.manager.ThreadManager;
import cn.miritra.user.protocol.BespeakPct;
import cn.miritra.user.ui.yacts.shop.ShopDetailActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.view.loading.PagerState;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约列表
 */
public class BespeakListAct extends TilteActivity {

    private BGARefreshLayout mRefresh;
    private RecyclerView mRcyview;
    /**
     * The list handed to the adapter; doOnLoadData fills it before the adapter is created.
     */
    private List<BespeakListItems> mDatas = new ArrayList<>();
    /**
     * Holds the next page to request, as the server gives it in nextPage; it is reset to "1" on
     * pull-down.
     */
    private String page = "1";
    /**
     * Set from each successful reply, and load-more only runs while this is true.
     */
    private boolean hasNextPage = false;
    private RcyQuickAdapter<BespeakListItems> mAdapter;
    /**
     * Created once in doOnLoadData and then shared by every later page request.
     */
    private BespeakPct pct;
    private BespeakListBean bean;
    /**
     * The row whose comment screen was opened last, kept so the comment event can update it.
     */
    private BespeakListItems mItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events only reach a live activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers CommData here on the main thread; the named row gets commentStatus "100",
     * which setItemDatas turns into a disabled comment button, and nothing changes if no row was
     * chosen.
     */
    public void onEventMainThread(CommData data) {
        if (data != null && mItem != null) {
            mItem.commentStatus = "100";
            mItem.status = "已完成";
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public PagerState doOnLoadData() {
        // A rejected reply or a thrown exception gives ERROR, and only an accepted reply with no
        // items gives EMPTY.
        try {
            pct = new BespeakPct();
            pct.setPage(page);
            bean = pct.loadData();
            if (bean != null && bean.head != null && bean.head.bcode == 1 && bean.data != null) {
                BespeakListData data = bean.data;
                List<BespeakListItems> items = data.items;
                if (data.items != null && data.items.size() > 0) {
                    // The list is cleared first, so a repeated load replaces rows instead of
                    // duplicating them.
                    mDatas.clear();
                    mDatas.addAll(items);
                    // Paging carries on from the server's nextPage rather than from a local
                    // counter.
                    page = bean.data.nextPage;
                    hasNextPage = bean.data.hasNextPage;
                    return PagerState.SUCCEED;
                } else {
                    return PagerState.EMPTY;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return PagerState.ERROR;
    }

    @Override
    protected View initSucceedView() {
        View mView = AppUtils.inflate(R.layout.rfs_rv_layout);
        mRefresh = (BGARefreshLayout) getView(mView, R.id.id_refresh);
        mRcyview = (RecyclerView) getView(mView, R.id.id_rcyview);
        setViewDatas();
        return mView;
    }

    protected void setViewDatas() {
        initRefresh();
        mAdapter = new RcyQuickAdapter<BespeakListItems>(mDatas, R.layout.item_bespeak_list) {
            @Override
            public void convert(RcyBaseHolder holder, BespeakListItems item, int position) {
                setItemDatas(holder, item);
            }
        };

        mRcyview.setBackgroundColor(AppUtils.getColor(R.color.bg_app));
        LinearLayoutManager manager = new LinearLayoutManager(AppUtils.getContext());
        mRcyview.setLayoutManager(manager);
        mRcyview.setAdapter(mAdapter);
    }

    /**
     * Holders are recycled, so every styled view is set on every bind, both for the default and
     * for the special case.
     */
    private void setItemDatas(RcyBaseHolder holder, final BespeakListItems item) {
        holder.setText(R.id.m_tv_serveUserName, item.serveUserName);
        holder.setText(R.id.m_tv_orderno, item.orderNumber);
        holder.setText(R.id.m_tv_status, item.status);

        BespeakListItems.SorderAddressBean users = item.sorderAddress;
        holder.setText(R.id.m_et_nickname, users.userName);
        holder.setText(R.id.m_et_phone, users.userPhone);
        String orderRemarks;
        // A null or empty remark is shown as "无".
        if (StringUtils.isEmpty(item.orderRemarks)) {
            orderRemarks = "无";
        } else {
            orderRemarks = item.orderRemarks;
        }
        holder.setText(R.id.m_et_msg, orderRemarks);

        // expectServeTime is formatted through StringUtils with the pattern "yyyy-MM-dd HH:mm".
        String time = StringUtils.getTime(item.expectServeTime, "yyyy-MM-dd HH:mm");
        holder.setText(R.id.m_tv_time, time);

        List<BespeakListItems.SorderServicesBean> services = item.sorderServices;
        // Only the first service of the order is shown.
        if (services != null && services.size() > 0) {
            BespeakListItems.SorderServicesBean ssb = services.get(0);
            holder.setText(R.id.m_tv_parentName, ssb.parentName);
            holder.setText(R.id.m_tv_serviceName, ssb.serviceName);
            holder.setText(R.id.m_tv_serviceSpec, ssb.serviceSpec);
        }
        Button mBtnPing = (Button) holder.getView(R.id.m_btn_ping);
        // The comment button is first reset to its active red style, so a recycled holder that
        // showed a commented row does not stay disabled.
        mBtnPing.setTextColor(AppUtils.getColor(R.color.color_red_dd38));
        mBtnPing.setBackgroundResource(R.drawable.circle_white_dd38_04bg);
        mBtnPing.setEnabled(true);
        //已评价
        if ("100".equals(item.commentStatus)) {
            mBtnPing.setTextColor(AppUtils.getColor(R.color.c99));
            mBtnPing.setBackgroundResource(R.drawable.circle_btn_ee);
            mBtnPing.setEnabled(false);
        }

        Button mBtnCode = (Button) holder.getView(R.id.m_btn_code);
        mBtnCode.setTextColor(AppUtils.getColor(R.color.color_red_dd38));
        mBtnCode.setBackgroundResource(R.drawable.circle_white_dd38_04bg);
        // Any value other than "1" only gives the code button muted colors; its click listener is
        // still set below, so it still opens the code page.
        if (!"1".equals(item.isCouponCodeShow)) {
            mBtnCode.setTextColor(AppUtils.getColor(R.color.c66));
            mBtnCode.setBackgroundResource(R.drawable.circle_white_d7_bg);
        }

        mBtnCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BespeakListAct.this, BespeakCodeAct.class);
                intent.putExtra("item", item);
                startActivity(intent);
            }
        });
        mBtnPing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ping(item);
            }
        });
        // The button is shown by default and hidden only when commentStatus is null or empty,
        // again undoing a recycled state.
        mBtnPing.setVisibility(View.VISIBLE);
        if (StringUtils.isEmpty(item.commentStatus)) {
            mBtnPing.setVisibility(View.GONE);
        }

        holder.setOnClickListener(R.id.m_rl_shop, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BespeakListAct.this, ShopDetailActivity.class);
                intent.putExtra("businessId", item.serveUserId);
                startActivity(intent);
            }
        });
    }

    /**
     * mItem must be saved before the comment screen opens, or the returning CommData event would
     * find nothing to update.
     */
    private void ping(BespeakListItems item) {
        mItem = item;
        Intent intent = new Intent(this, StorePing.class);
        intent.putExtra("item", item);
        startActivity(intent);
    }

    private void initRefresh() {
        BGAMeiTuanRefreshViewHolder mHolder = new RsViewHolder(AppUtils.getContext(), true);
        // Pull-down is enabled and the built-in load-more view is hidden.
        mRefresh.setPullDownRefreshEnable(true);
        mRefresh.setRefreshViewHolder(mHolder);
        mRefresh.setIsShowLoadingMoreView(false);
        mRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // A refresh restarts paging, and the "1" passed to loadMore also makes it clear
                // the list before adding.
                page = "1";
                loadMore(refreshLayout, "1");
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // When no page is left, the load-more indicator is stopped at once and false is
                // returned, so no request is made.
                if (hasNextPage) {
                    loadMore(refreshLayout, page);
                } else {
                    refreshLayout.endLoadingMore();
                    return false;
                }
                return true;
            }
        });
    }

    /**
     * pager "1" marks a refresh and any other value marks an append; the same test picks which
     * indicator to stop on every exit path.
     */
    private void loadMore(final BGARefreshLayout refreshLayout, final String pager) {
        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                final List<BespeakListItems> items;
                final BespeakListBean bean;
                try {
                    // Reuses the shared protocol object, setting the page just before the request.
                    pct.setPage(pager);
                    bean = pct.loadData();
                    if (bean != null && bean.head != null && bean.head.bcode == 1 && bean.data != null) {
                        BespeakListData data = bean.data;
                        items = data.items;
                        if (data.items != null && data.items.size() > 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A refresh clears the rows only once new items have arrived,
                                    // so an empty or failed refresh keeps the old list on screen.
                                    if ("1".equals(pager)) {
                                        mAdapter.clear();
                                    }
                                    mAdapter.addAll(items);
                                    // Paging state is changed on the UI thread together with the
                                    // rows, so the next load-more reads values that match the
                                    // shown list.
                                    page = bean.data.nextPage;
                                    hasNextPage = bean.data.hasNextPage;
                                    if ("1".equals(pager)) {
                                        endRefersh();
                                    } else {
                                        end(refreshLayout);
                                    }
                                }
                            });
                            // Returns here because the UI runnable already stops the indicator;
                            // falling through would stop it a second time.
                            return;
                        }
                    }
                    // nothing loaded: still stop the refresh / load-more indicator
                    if ("1".equals(pager)) {
                        endRefersh();
                    } else {
                        end(refreshLayout);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if ("1".equals(pager)) {
                        endRefersh();
                    } else {
                        end(refreshLayout);
                    }
                }
            }
        });
    }

    /**
     * Called from the worker thread, so the stop goes through AppUtils.post instead of touching
     * the layout directly.
     */
    private void end(final BGARefreshLayout refreshLayout) {
        AppUtils.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.endLoadingMore();
            }
        });
    }

    /**
     * Runs on the UI thread because loadMore calls it from a worker thread.
     */
    private void endRefersh() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRefresh.endRefreshing();
            }
        });
    }

    @Override
    protected String setActTitle() {
        return "门店预约订单";
    }
}
