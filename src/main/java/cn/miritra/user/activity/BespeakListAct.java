/*
 * Lists the user's service orders page by page, filtered by the "filterType" extra. doOnLoadData
 * fetches the first page through BespeakPct into mDatas, the list the RcyQuickAdapter from
 * setViewDatas is built on. Refreshes and later pages go through loadMore on a pool thread; it
 * shares pct, page and hasNextPage with the first load and applies its results on the UI thread.
 * Each row's statusType decides which buttons show and where taps lead: payment, order detail,
 * refund view or the store page. EventBus events of type CommData, ServerPayAct or
 * ServerOrderDetailActMdf reload from page one, between registration in onCreate and
 * unregistration in onDestroy.
 */
package cn.miritra.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.miritra.user.R;
import cn.miritra.user.activity.login.LoginActivity;
import cn.miritra.user.activity.server_order.SeeServerReturnAct;
import cn.miritra.user.activity.server_order.ServerOrderDetailActMdf;
import cn.miritra.user.activity.server_order.ServerPayAct;
import cn.miritra.user.activity.shop.ShopDetailActivity;
import cn.miritra.user.bean.BespeakListBean;
import cn.miritra.user.bean.BespeakListData;
import cn.miritra.user.bean.BespeakListItems;
import cn.miritra.user.bean.CommData;
import cn.miritra.user.bean.store.CommitData;
import cn.miritra.user.bean.store.SorderServiceVOs;
import cn.miritra.user.protocol.BespeakPct;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.ThreadManager;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.loading.PagerState;

import com.view.xrecycleview.BitmapManager;
import com.view.xrecycleview.RcyBaseHolder;
import com.view.xrecycleview.RcyQuickAdapter;
import com.view.xrecycleview.XRecyclerView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务订单
 */
public class BespeakListAct extends TitleActivity {
    public XRecyclerView mRcyview;
    public BespeakListBean bean;
    public List<BespeakListItems> mDatas = new ArrayList<>();
    public RcyQuickAdapter<BespeakListItems> mAdapter;
    public BespeakPct pct;
    /**
     * String cursor for the next request: "1" for the first page, then whatever nextPage the
     * server last returned.
     */
    public String page = "1";
    /**
     * Starts false and is overwritten by every successful response.
     */
    public boolean hasNextPage = false;
    /**
     * Read in onCreateBefore and set on pct in doOnLoadData; loadMore reuses that pct, so each
     * later request keeps the same filter.
     */
    public String filterType;
    public BespeakListItems mItem;

    @Override
    public void onCreateBefore() {
        filterType = getIntent().getStringExtra("filterType");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 刷新数据
     */
    public void onEventMainThread(CommData data) {
            // A CommData event resets the cursor and reloads page one only while mItem is
            // non-null; otherwise the event is ignored.
            if (data != null && mItem != null) {
                page = "1";
                loadMore("1");
            }
    }

    public void onEventMainThread(ServerPayAct act) {
        if (act != null) {
            page = "1";
            loadMore("1");
        }
    }

    public void onEventMainThread(ServerOrderDetailActMdf act) {
        if (act != null) {
            page = "1";
            loadMore("1");
        }
    }

    @Override
    public PagerState doOnLoadData() {
        try {
            // A new BespeakPct is made on each full load, and loadMore reuses this instance, so
            // pct stays null until this method has run.
            pct = new BespeakPct();
            pct.setFilterType(filterType);
            pct.setPage(page);
            bean = pct.loadData();
            // A header code other than 1, missing data or any exception gives ERROR; a null or
            // empty items list gives EMPTY.
            if (bean == null || bean.head == null || bean.head.bcode != 1) {
                return PagerState.ERROR;
            }
            if (bean.data == null) {
                return PagerState.ERROR;
            }
            BespeakListData data = bean.data;
            List<BespeakListItems> items = data.items;
            if (items == null || items != null && items.size() <= 0) {
                return PagerState.EMPTY;
            }
            // Only on success is mDatas refilled and the cursor moved to nextPage; on ERROR or
            // EMPTY both keep their earlier values.
            mDatas.clear();
            mDatas.addAll(items);
            page = bean.data.nextPage;
            hasNextPage = bean.data.hasNextPage;

        } catch (Exception e) {
            e.printStackTrace();
            return PagerState.ERROR;
        }
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        View view = UIUtils.inflate(R.layout.main_recycleview);
        mRcyview = (XRecyclerView) getView(view, R.id.xrecyce_view);
        setViewDatas();
        return view;
    }

    @Override
    public View getMyEmptyView() {
        View view = View.inflate(mContext, R.layout.act_order_empty, null);
        TextView content = (TextView) view.findViewById(R.id.id_tv_content);
        content.setText("您还没有相关订单哦\n快为自己的爱车做下保养吧");
        return view;
    }

    public void setViewDatas() {
        // Needs mRcyview, which initSucceedView looks up before calling this method.
        initRefresh();

        mAdapter = new RcyQuickAdapter<BespeakListItems>(mDatas, R.layout.item_bespeak_list_mdf) {
            @Override
            public void convert(RcyBaseHolder holder, BespeakListItems item, int position) {
                try {
                    // Any exception while binding one row is swallowed, so a row with bad data is
                    // left partly filled instead of stopping the whole list.
                    setItemDatasMdf(holder, item);
                } catch (Exception e) {

                }
            }
        };
        mRcyview.setBackgroundColor(UIUtils.getColor(R.color.bg_app));
        mRcyview.setLayoutManager(new LinearLayoutManager(UIUtils.getContext()));
        mRcyview.setAdapter(mAdapter);
    }

    private void setItemDatasMdf(RcyBaseHolder holder,
                                 final BespeakListItems item) {
        // 门店名称:
        holder.setText(R.id.m_tv_serveUserName, item.serveUserName);
        // 对应的事件
        holder.setOnClickListener(R.id.m_rl_shop, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openShop(item);
            }
        });

        holder.setText(R.id.m_tv_status, item.status);
        // 门店Img
        ImageView imgView = (ImageView) holder.getView(R.id.m_tv_icon);
        BitmapManager.displayImage(imgView, item.serveUserImg);

        // 服务项目
        List<BespeakListItems.SorderServicesBean> sorderServices = item.sorderServices;
        // Only the first service's name is shown; with no services, the field is not set.
        if (sorderServices != null && sorderServices.size() > 0) {
            holder.setText(R.id.m_tv_server_prj, sorderServices.get(0).serviceName);
        }

        // 价格
        holder.setText(R.id.m_tv_price, "￥" + StringUtils.format(item.serveFee));
        // 两个按钮
        Button btn_red = (Button) holder.getView(R.id.m_btn_red);
        Button btn_rebuy = (Button) holder.getView(R.id.m_btn_rebuy);

        // 再次购买: statusType 为 0、3、4、5、6 时显示
        btn_rebuy.setVisibility(View.GONE);
        // Rebuy appears for statusType 0, 3, 4, 5 and 6, and it opens the store page through
        // openPay. For example, "5" shows both 再次购买 and 去评价.
        if ("0".equals(item.statusType) || "3".equals(item.statusType) || "4".equals(item.statusType) || "5".equals(item.statusType)
                || "6".equals(item.statusType)) {
            btn_rebuy.setVisibility(View.VISIBLE);
            btn_rebuy.setText("再次购买");
            btn_rebuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPay(item);
                }
            });

        }

        // 去支付 查看券码 查看退款 去评价 显示
        btn_red.setVisibility(View.GONE);
        // The red button covers statusType 1 to 5, and both "3" and "4" get 查看退款. A status of "0"
        // or "6" shows only rebuy, and any other value shows neither button.
        if ("1".equals(item.statusType)// 去支付
                || "2".equals(item.statusType)// 查看券码
                || "3".equals(item.statusType) // 查看退款
                || "4".equals(item.statusType) // 查看退款
                || "5".equals(item.statusType)) // 去评价
        {
            btn_red.setVisibility(View.VISIBLE);
            if ("1".equals(item.statusType)) {
                btn_red.setText("去支付");
            } else if ("2".equals(item.statusType)) {
                btn_red.setText("查看券码");
            } else if ("5".equals(item.statusType)) {
                btn_red.setText("去评价");
            } else if ("3".equals(item.statusType)
                    || "4".equals(item.statusType)) {
                btn_red.setText("查看退款");
            }

            btn_red.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 按钮点击事件
                    btnClick(item);
                }
            });
        }

        // item点击事件: 打开服务订单详情页
        holder.setOnClickListener(R.id.m_ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the row opens the order detail, the same target as 查看券码 and
                // 去评价.
                openServerPayDetail(item.sorderId, item);
            }
        });
    }

    // 按钮点击事件
    private void btnClick(BespeakListItems item) {
        // Follows the labels chosen in setItemDatasMdf: 去支付 goes through rebuy, 查看券码 and 去评价 open
        // the detail, and 查看退款 opens the refund page.
        if ("1".equals(item.statusType)) {
            // 去支付
            rebuy(item);
        } else if ("2".equals(item.statusType)) {
            // 查看券码
            openServerPayDetail(item.sorderId, item);
        } else if ("5".equals(item.statusType)) {
            // 去评价
            openServerPayDetail(item.sorderId, item);
        } else if ("3".equals(item.statusType) || "4".equals(item.statusType)) {
            // 查看退款
            openReturnAct(item.sorderId);
        }
    }

    // 退款页面
    private void openReturnAct(String sorderId) {
        Intent intent = new Intent(BespeakListAct.this,
                SeeServerReturnAct.class);
        intent.putExtra("orderId", sorderId);
        startActivity(intent);
    }

    // 打开订单详情页面
    private void openServerPayDetail(String sorderId, BespeakListItems item) {
        Intent intent = new Intent(BespeakListAct.this,
                ServerOrderDetailActMdf.class);
        intent.putExtra("item", item);
        intent.putExtra("orderId", sorderId);
        startActivity(intent);
    }

    private void openShop(BespeakListItems item) {
        Intent intent = new Intent(BespeakListAct.this,
                ShopDetailActivity.class);
        intent.putExtra("businessId", item.serveUserId);
        startActivity(intent);
    }

    /**
     * Builds a CommitData from the list item for the payment screen. orderNumber is copied only
     * for statusType "1". The first entry of sorderServices supplies the service id and the order
     * remark, so the item must carry at least one service.
     */
    private void rebuy(BespeakListItems item) {
        CommitData data = new CommitData();
        // 服务人身份
        data.serveUserType = item.serveUserType;
        data.serveFee = item.serveFee;
        data.userName = item.serveUserName;
        data.serveUserId = item.serveUserId;
        if ("1".equals(item.statusType)) {
            data.orderNumber = item.orderNumber;
        }
        List<SorderServiceVOs> xmList = new ArrayList<>();
        SorderServiceVOs xmd = new SorderServiceVOs();
        xmd.serviceId = item.sorderServices.get(0).serviceId;

        data.orderRemarks = item.sorderServices.get(0).serviceName;
        xmList.add(xmd);
        data.sorderServiceVOs = xmList;

        Intent intent = new Intent(BespeakListAct.this, ServerPayAct.class);
        intent.putExtra("data", data);
        startActivity(intent);
    }

    private void openPay(BespeakListItems item) {
        // When not logged in, this opens the login screen and returns without opening the store.
        if (!StringUtils.isLogin()) {
            Intent intent = new Intent(BespeakListAct.this, LoginActivity.class);
            startActivity(intent);
            return;
        }
        openShop(item);
    }

    private void initRefresh() {
        mRcyview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-down always restarts from page "1"; pull-up passes the stored cursor
                // instead.
                page = "1";
                loadMore("1");
            }

            @Override
            public void onLoadMore() {
                // Without a next page, pull-up only stops the loading footer.
                if (hasNextPage) {
                    loadMore(page);
                } else {
                    mRcyview.stopLoadMore();
                }
            }
        });
    }

    /**
     * Fetches one page off the main thread. The page parameter hides the field, which is written
     * as BespeakListAct.this.page. Locking on the activity runs overlapping refresh and load-more
     * requests one after another, so their updates to page and hasNextPage do not interleave.
     */
    private void loadMore(final String page) {

        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (BespeakListAct.this) {
                try {
                    pct.setPage(page);
                    BespeakListBean bean = pct.loadData();
                    if (bean == null || bean.head == null || bean.head.bcode != 1) {
                        return;
                    }
                    if (bean.data == null) {
                        return;
                    }
                    BespeakListData data = bean.data;
                    final List<BespeakListItems> items = data.items;
                    if (items == null
                            || (items != null && items != null && items.size() <= 0)) {
                        // An empty first page clears the list and turns off further loading. An
                        // empty later page leaves both the list and hasNextPage as they were.
                        if ("1".equals(page)) {
                            hasNextPage = false;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mAdapter.clear();
                                }
                            });
                        }
                        return;
                    }

                    BespeakListAct.this.page = bean.data.nextPage;
                    hasNextPage = bean.data.hasNextPage;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Page "1" replaces the adapter's contents and any other page appends.
                            // For example, a refresh after three loaded pages leaves only the new
                            // page one.
                            if ("1".equals(page)) {
                                mAdapter.clear();
                            }
                            mAdapter.addAll(items);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The finally block also runs after the early returns, so the indicators stop
                    // even when a request fails. hasNextPage is copied here because the UI
                    // runnable runs later.
                    final boolean more = hasNextPage;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mRcyview.stopRefresh();
                            mRcyview.stopLoadMore();
                            mRcyview.setPullLoadEnable(more);
                        }
                    });
                }
                }
            }
        });
    }

    @Override
    public String setActTitle() {
        return "服务订单";
    }
}
