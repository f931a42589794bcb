/*
 * Shows goods in a RecyclerView inside a pull-to-refresh layout, either as a one-column list or as
 * a two-column grid. refreshUI takes the first response and builds an adapter that picks each
 * row's layout from the GoodsBean's type field: 1 gives the list layout and 100 gives the grid
 * layout. setListShow rewrites that field on every item and swaps the layout manager. Pulling down
 * fetches the previous page through GoodListPro on a pool thread and inserts it at the top, and
 * loading more fetches the next page and appends it. Every UI change is posted back to the main
 * thread, and putData must supply the request and push data before either fetch runs.
 */
package cn.miritra.user.holder.good;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.SystemClock;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;
import cn.miritra.user.adapter.rcy.RcyBaseHolder;
import cn.miritra.user.adapter.rcy.RcyMultiItemTypeSupport;
import cn.miritra.user.adapter.rcy.RcyQuickAdapter;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.bean.GSPopBean;
import cn.miritra.user.bean.GoodListRequest;
import cn.miritra.user.bean.GoodListResponse;
import cn.miritra.user.bean.GoodPushData;
import cn.miritra.user.bean.GoodResponse;
import cn.miritra.user.bean.GoodsBean;
import cn.miritra.user.dialog.LoadingDialog;
import cn.miritra.user.manager.ThreadManager;
import cn.miritra.user.protocol.GoodDetailPro;
import cn.miritra.user.protocol.GoodListPro;
import cn.miritra.user.ui.yacts.GoodDetailActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.BmUtils;
import cn.miritra.user.utils.GsAttrUtils;
import cn.miritra.user.utils.HUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.pop.GSAttDetailPop;

import java.util.List;

/**
 * 列表，九宫格，商品界面
 */
public class GoodListHolder extends BaseHolder<GoodListResponse> implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * ButterKnife.bind in initView fills this field and mRefresh, so both are null until initView
     * runs.
     */
    @Bind(R.id.id_rcyview)
    public RecyclerView mRcv;
    @Bind(R.id.id_refresh)
    public BGARefreshLayout mRefresh;
    /**
     * Paging cursor for the earliest page loaded so far; its hasPrePage and prePage drive
     * pull-down refresh, while nextBean tracks the latest page for loading more.
     */
    private GoodListResponse prebean;
    private GoodListResponse nextBean;
    /**
     * Header view holder built and configured in initRefresh.
     */
    private BGAMeiTuanRefreshViewHolder mHolder;
    private BGAMeiTuanRefreshViewHolder mHolder1;
    /**
     * Supplies the url that GoodListPro uses for both previous-page and next-page fetches; putData
     * sets it.
     */
    private GoodPushData pushData;

    /**
     * Chooses list mode (true) or grid mode; it also decides the type stamped on every item
     * fetched later, so new pages match the current mode.
     */
    private boolean isList = true;

    public GoodListHolder(Context context, boolean isList) {
        super(context);
        this.isList = isList;
    }

    /**
     * 初始化界面
     */
    @Override
    protected View initView(Context context) {
        View view = AppUtils.getInflater().inflate(R.layout.item_good_list, null);
        // Binding must happen before initRefresh, because initRefresh calls methods on mRefresh.
        ButterKnife.bind(this, view);
        initRefresh();
        return view;
    }

    /**
     * 设置数据
     */
    @Override
    protected void refreshUI(GoodListResponse bean) {
        // Both cursors start at this response, so the first pull-down asks for its previous page
        // and the first load-more asks for its next page.
        prebean = bean;
        nextBean = bean;

        // The holder keeps its own reference to the shown items so setListShow can re-stamp them
        // and hand them back to the adapter.
        datas = bean.data.items;

        // Maps a view type to a row layout: 1 gives item_goodlist_lv, 100 gives item_goodlist_gv,
        // and any other value gives ll_empty.
        RcyMultiItemTypeSupport<GoodsBean> support = new RcyMultiItemTypeSupport<GoodsBean>() {
            @Override
            public int getLayoutId(int type) {
                int layout = R.layout.ll_empty;
                if (type == 1) {
                    layout = R.layout.item_goodlist_lv;
                } else if (type == 100) {
                    layout = R.layout.item_goodlist_gv;
                }

                return layout;
            }

            @Override
            public int getItemViewType(int postion, GoodsBean baseBean) {
                // The view type is read from the bean's type field, so changing that field before
                // replaceAll changes the layout each row is built with.
                return baseBean.type;
            }
        };

        mAdapter = new RcyQuickAdapter<GoodsBean>(datas, support) {
            @Override
            public void convert(RcyBaseHolder holder, final GoodsBean item, int position) {

                // The list and grid layouts hold the activity badge under different ids, so the id
                // depends on the item's type.
                ImageView ivAct;
                // 活动 的界面不一致
                if (item.type == 1) {
                    ivAct = holder.getView(R.id.id_iv_hot1);
                } else {
                    ivAct = holder.getView(R.id.id_iv_hot2);
                }

                // The badge is hidden explicitly when there is no icon, so a row reused by the
                // RecyclerView does not keep the badge of an earlier item.
                if (!StringUtils.isEmpty(item.activityIcon)) {
                    ivAct.setVisibility(View.VISIBLE);
                    BmUtils.displayImage(ivAct, item.activityIcon, R.drawable.trans);
                } else {
                    ivAct.setVisibility(View.GONE);
                }

                ImageView iv = holder.getView(R.id.id_iv_goods_icon);
                BmUtils.displayImage(iv, item.goodsImg);
                holder.setText(R.id.id_tv_goods_name, item.goodsName);
                holder.setText(R.id.id_tv_goods_price, "¥" + StringUtils.format(Double.valueOf(item.retailPrice)));
                holder.setText(R.id.id_tv_goods_sale, "销量：" + item.saleCount);

                // An empty or zero rate shows 100%. The && means Double.valueOf only runs on a
                // non-empty string. For example, "98.5" shows 好评：98.5%, while "0" or "" shows
                // 好评：100%.
                if (!TextUtils.isEmpty(item.positiveCommentRate) && Double.valueOf(item.positiveCommentRate) != 0) {
                    holder.setText(R.id.id_tv_goods_ping, "好评：" + item.positiveCommentRate + "%");
                } else {
                    holder.setText(R.id.id_tv_goods_ping, "好评：100%");
                }

                //商品点击监听
                holder.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when mContext is not
                        // an Activity.
                        Intent intent = new Intent(mContext, GoodDetailActivity.class);
                        intent.putExtra("good", item);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                });
                //列表模式显示划线的市场价
                if (item.type == 1) {
                    TextView tv_pr = holder.getView(R.id.id_tv_goods_price2);
                    tv_pr.setText("¥" + StringUtils.format(Double.valueOf(item.marketPrice)));
                    tv_pr.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }
                // The buy button opens the attribute pop-up for this item through buyNow, not the
                // detail screen.
                holder.setOnClickListener(R.id.id_btn_buy, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        buyNow(item);
                    }
                });
            }
        };
        mRcv.setAdapter(mAdapter);
        setListShow(isList);
    }

    /**
     * Each buyNow call replaces this single field with a new dialog.
     */
    private LoadingDialog dialog;

    /**
     * Shows a loading dialog, then loads the goods detail with GoodDetailPro on a pool thread. It
     * posts to the main thread to turn the detail into a GSPopBean and show GSAttDetailPop. The
     * dialog is dismissed whether loading succeeds or throws.
     */
    private void buyNow(final GoodsBean item) {
        dialog = new LoadingDialog(mContext);
        dialog.show();

        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    GoodDetailPro pro = new GoodDetailPro(item.goodsId);
                    final GoodResponse data = pro.loadData();

                    final GoodResponse.GoodDescro gd = data.data;
                    AppUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            GSPopBean gsPopBean = GsAttrUtils.getGSPopBean(gd);
                            GSAttDetailPop pop = new GSAttDetailPop(mContext, gsPopBean);
                            pop.show();
                        }
                    });
                    dialog.dismiss();
                } catch (Exception e) {
                    dialog.dismiss();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Stores the mode. If refreshUI has not set datas yet, it only logs. Otherwise it stamps every
     * item with 1 (list) or 100 (grid), sets a linear or two-column grid layout manager, and calls
     * replaceAll so rows are rebuilt with the new layouts. For example, switching three list items
     * to grid sets all three types to 100 and shows them two per row.
     */
    public void setListShow(boolean isShow) {
        isList = isShow;
        if (datas == null) {
            LG.print("空");
        } else {
            if (isList) {
                for (GoodsBean bean : datas) {
                    bean.type = 1;
                }
                mRcv.setLayoutManager(new LinearLayoutManager(mContext));
                mAdapter.replaceAll(datas);
            } else {
                GridLayoutManager myGrLienter = new GridLayoutManager(mContext, 2);
                mRcv.setLayoutManager(myGrLienter);
                for (GoodsBean bean : datas) {
                    bean.type = 100;
                }
                mAdapter.replaceAll(datas);
            }
        }
    }

    List<GoodsBean> datas;

    RcyQuickAdapter<GoodsBean> mAdapter;

    /**
     * 初始化BGA 刷新
     */
    private void initRefresh() {
        // Configures the pull-down header: a fixed pull image, and the "car_loding" animation,
        // looked up by name, for both the release and refreshing states. It then hides the
        // loading-more view and registers this holder as the delegate that receives both refresh
        // callbacks.
        mHolder = new BGAMeiTuanRefreshViewHolder(AppUtils.getContext(), true);

        mHolder.setPullDownImageResource(R.mipmap.anim01);

        mHolder.setChangeToReleaseRefreshAnimResId(AppUtils.getIdentifier("car_loding", "anim"));
        mHolder.setRefreshingAnimResId(AppUtils.getIdentifier("car_loding", "anim"));
        mRefresh.setRefreshViewHolder(mHolder);
        mRefresh.setIsShowLoadingMoreView(false);
        mRefresh.setDelegate(this);
    }


    //下拉刷新
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                //-- 上面没有数据
                if (!prebean.data.hasPrePage) {
                    //没有上一页时等待一秒再结束刷新
                    SystemClock.sleep(1000);
                    AppUtils.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            mRefresh.endRefreshing();
                        }
                    });
                } else {
                    try {
                        // The same request object serves both directions; only its page is changed
                        // before each fetch.
                        request.page = prebean.data.prePage;
                        GoodListPro listPro = new GoodListPro(request, pushData.url);
                        final GoodListResponse praiseListRes = listPro.loadData();
                        // A response that HUtils does not accept leaves the items and cursor
                        // unchanged and just ends the refresh.
                        if (HUtils.isSucceed(praiseListRes)) {
                            //主线程
                            AppUtils.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    // The cursor moves back only after a successful fetch, so the
                                    // next pull-down asks for the page before this one.
                                    prebean = praiseListRes;

                                    // Walking the page from last to first and inserting each item
                                    // at index 0 keeps its order. Page [a,b,c] above [d] goes to
                                    // [c,d], then [b,c,d], then [a,b,c,d].
                                    for (int i = praiseListRes.data.items.size() - 1; i >= 0; i--) {
                                        GoodsBean goodsBean1 = praiseListRes.data.items.get(i);

                                        // 1、区分列表还是格子
                                        if (isList) {
                                            goodsBean1.type = 1;
                                        } else {
                                            goodsBean1.type = 100;
                                        }
                                        mAdapter.addFirst(goodsBean1);
                                        // datas is updated together with the adapter, so a later
                                        // setListShow re-stamps and replaces the full set of
                                        // items.
                                        datas.add(0, goodsBean1);
                                    }
                                    mRefresh.endRefreshing();
                                }
                            });
                        } else {
                            AppUtils.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    mRefresh.endRefreshing();
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppUtils.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                // After a failed fetch a toast is shown on the main thread and the
                                // refresh still ends, so the header never stays open.
                                TSUtil.show();
                                mRefresh.endRefreshing();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 上拉加载更多
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Mirrors pull-down refresh for the next page. With no next page it ends loading at once.
        // Otherwise it fetches nextPage, stamps each new item with the current mode's type,
        // appends the items in order to the adapter and datas, and advances nextBean.
        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                if (!nextBean.data.hasNextPage) {
                    AppUtils.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            mRefresh.endLoadingMore();
                        }
                    });
                } else {
                    try {
                        request.page = nextBean.data.nextPage;
                        LG.print("URL===================" + pushData.url);
                        GoodListPro listPro = new GoodListPro(request, pushData.url);
                        final GoodListResponse praiseListRes = listPro.loadData();
                        if (HUtils.isSucceed(praiseListRes)) {
                            AppUtils.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    nextBean = praiseListRes;

                                    List<GoodsBean> items = praiseListRes.data.items;
                                    for (GoodsBean item : items) {
                                        if (isList) {
                                            item.type = 1;
                                        } else {
                                            item.type = 100;
                                        }
                                    }
                                    mAdapter.addAll(items);
                                    datas.addAll(items);
                                    mRefresh.endLoadingMore();
                                }
                            });
                        } else {
                            AppUtils.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    mRefresh.endLoadingMore();
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppUtils.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                TSUtil.show();
                                mRefresh.endLoadingMore();
                            }
                        });
                    }
                }
            }
        });
        // Returning true tells BGARefreshLayout that loading is under way; each posted
        // endLoadingMore call closes it.
        return true;
    }

    /**
     * Set through putData; both fetch paths overwrite only its page field.
     */
    private GoodListRequest request;

    /**
     * Must be called before any refresh callback, since both dereference request and pushData.
     */
    public void putData(GoodListRequest request, GoodPushData data) {
        this.request = request;
        this.pushData = data;
    }
}
