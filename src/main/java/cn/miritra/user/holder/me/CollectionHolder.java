/*
 * Shows one kind of favorites list, chosen by type, in a swipe-to-delete ListView under a
 * pull-to-refresh layout. The caller builds it with a type of 1, 2 or 3, gives the list to
 * refreshUI and the protocol and response to putData, and may set a LoadMoreLisenter. Pull-down
 * loads the previous page through CollectionPct on a pool thread and posts the new items to the
 * main thread. Load-more asks the listener, also off the main thread. Tapping a row's delete view
 * closes the swipe, sends an un-favorite request for goods or shops, and drops the row.
 */
package cn.miritra.user.holder.me;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseBean;
import cn.miritra.user.adapter.swipe.CollArticleAdapter;
import cn.miritra.user.adapter.swipe.CollGoodAdapter;
import cn.miritra.user.adapter.swipe.CollShopAdapter;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.base.GoodCollectRequest;
import cn.miritra.user.bean.BaseResponse;
import cn.miritra.user.bean.CollectionVO;
import cn.miritra.user.bean.GoodsBean;
import cn.miritra.user.bean.store.CollecStoreItem;
import cn.miritra.user.bean.store.ShopDetailRequest;
import cn.miritra.user.manager.ThreadManager;
import cn.miritra.user.okhttp.BeanCallback;
import cn.miritra.user.okhttp.OkUtils;
import cn.miritra.user.okhttp.StrCallback;
import cn.miritra.user.protocol.CollectionPct;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.HUtils;
import cn.miritra.user.utils.JsonCyUtils;
import cn.miritra.user.utils.TSUtil;

import java.util.List;

import okhttp3.Call;

public class CollectionHolder extends BaseHolder<List<BaseBean>> implements BGARefreshLayout.BGARefreshLayoutDelegate,
        BGAOnItemChildClickListener {
    @Bind(R.id.lv)
    public ListView lv;
    @Bind(R.id.id_refresh)
    public BGARefreshLayout mRefresh;
    private BGAAdapterViewAdapter mAdapter;
    private BGAMeiTuanRefreshViewHolder mHolder;
    private int type;  //参数 1商品 2文章 3 店铺
    private CollectionPct proteocol;
    /**
     * Holds the last loaded page. Its hasPrePage and prePage fields steer pull-down refresh, and
     * each successful refresh replaces it.
     */
    private CollectionVO response;
    private LoadMoreLisenter moreLisenter;
    /**
     * Holds the list last given to refreshUI; onItemChildClick reads the clicked bean from it by
     * position.
     */
    private List<BaseBean> dadas;

    public CollectionHolder(Context context) {
        super(context);
    }

    /**
     * The type picks the adapter in refreshUI and the casts used in swipe handling; the
     * one-argument constructor leaves it at 0.
     */
    public CollectionHolder(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    protected View initView(Context context) {
        // The layout must contain the lv and id_refresh views, because the binder treats both as
        // required.
        View rootv = LayoutInflater.from(context).inflate(R.layout.item_coll_good, null);
        ButterKnife.bind(this, rootv);

        initRefresh();
        return rootv;
    }

    @Override
    protected void refreshUI(List<BaseBean> datas) {
        this.dadas = datas;
        // mAdapter is assigned only for types 1 to 3. Any other type keeps its earlier value,
        // which is null on the first call, and the next line dereferences it.
        switch (type) {
            case 1:
                mAdapter = new CollGoodAdapter(mContext);
                break;
            case 2:
                mAdapter = new CollArticleAdapter(mContext);
                break;
            case 3:
                mAdapter = new CollShopAdapter(mContext);
                break;
        }
        mAdapter.clear();
        mAdapter.setDatas(datas);
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When the user starts dragging, any swiped-open row is closed with animation. The
                // cast matches the adapter class that the switch above created for the same type.
                if (AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == scrollState) {
                    switch (type) {
                        case 1:
                            ((CollGoodAdapter) mAdapter).closeOpenedSwipeItemLayoutWithAnim();
                            break;
                        case 2:
                            ((CollArticleAdapter) mAdapter).closeOpenedSwipeItemLayoutWithAnim();

                            break;
                        case 3:
                            ((CollShopAdapter) mAdapter).closeOpenedSwipeItemLayoutWithAnim();
                            break;
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        mAdapter.setOnItemChildClickListener(this);
        lv.setAdapter(mAdapter);
    }

    private void initRefresh() {
        mHolder = new BGAMeiTuanRefreshViewHolder(AppUtils.getContext(), true);
        mHolder.setPullDownImageResource(R.mipmap.anim01);
        mHolder.setChangeToReleaseRefreshAnimResId(AppUtils.getIdentifier("car_loding", "anim"));
        mHolder.setRefreshingAnimResId(AppUtils.getIdentifier("car_loding", "anim"));
        mRefresh.setRefreshViewHolder(mHolder);
        mRefresh.setDelegate(this);

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // This runs on a pool thread because loadData blocks, and every view change is posted back
        // to the main thread. response must already be set through putData, since its data is read
        // first.
        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                if (!response.data.hasPrePage) {
                    // With no previous page, the header still shows for about a second before it
                    // is closed.
                    SystemClock.sleep(1000);
                    AppUtils.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            mRefresh.endRefreshing();
                        }
                    });
                } else {
                    try {
                        String page = response.data.prePage;
                        proteocol.setPage(page);
                        // prePage is set on the protocol before loadData, so the request fetches
                        // that page.
                        final CollectionVO data = (CollectionVO) proteocol.loadData();
                        if (HUtils.isSucceed(data)) {
                            AppUtils.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    response = data;
                                    mAdapter.clear();
                                    // The new page replaces the whole list. Walking items from
                                    // last to first with addFirstItem keeps their order: for A, B,
                                    // C it adds C, then B before it, then A, giving A, B, C.
                                    for (int i = response.data.items.size() - 1; i >= 0; i--) {
                                        mAdapter.addFirstItem(response.data.items.get(i));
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
                        // When loading throws, TSUtil.show is called and the header is closed on
                        // the main thread.
                        AppUtils.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                TSUtil.show();
                                mRefresh.endRefreshing();
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // getMore runs on a pool thread, so it may block; its result is applied on the main
        // thread.
        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                if (moreLisenter != null) {
                    final List<BaseBean> more = moreLisenter.getMore();
                    AppUtils.runInMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null or empty result just ends the load-more state; otherwise the
                            // items are appended first.
                            if (more == null || more.size() == 0) {
                                mRefresh.endLoadingMore();
                            } else {
                                mAdapter.addMoreDatas(more);
                                mRefresh.endLoadingMore();
                            }
                        }
                    });
                }
            }
        });
        return true;
    }

    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {
        // Only the delete view inside a row is handled; other child clicks do nothing.
        if (childView.getId() == R.id.tv_item_swipe_delete) {
            switch (type) {
                case 1:
                    ((CollGoodAdapter) mAdapter).closeOpenedSwipeItemLayout();

                    break;
                case 2:
                    ((CollArticleAdapter) mAdapter).closeOpenedSwipeItemLayout();
                    break;
                case 3:
                    ((CollShopAdapter) mAdapter).closeOpenedSwipeItemLayout();
                    break;
            }
            // position indexes dadas, so that list must line up with the adapter rows. A GoodsBean
            // sends a goods un-favorite request, a CollecStoreItem sends a shop one, and other
            // beans send none.
            BaseBean bean = dadas.get(position);
            if (bean instanceof GoodsBean) {
                GoodsBean b = (GoodsBean) bean;
                unCollect(b);
            } else if (bean instanceof CollecStoreItem) {
                CollecStoreItem b = (CollecStoreItem) bean;
                unCollStore(b);
            }
            // The row is removed locally at once, without waiting for the request's reply.
            mAdapter.removeItem(position);
        }
    }

    //取消收藏 店铺
    private void unCollStore(CollecStoreItem bean) {

        String unUrl = "http://api.shop.example/capi/favorite/business/disFavorite.json";
        ShopDetailRequest request = new ShopDetailRequest();
        request.businessId = bean.businessId;
        OkUtils.post(unUrl, JsonCyUtils.getDetaiShop(request), new BeanCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {

            }
        });
    }

    /**
     * Posts the goods id, serialized by JsonCyUtils.collect, to the goods un-favorite endpoint.
     */
    private void unCollect(GoodsBean bean) {
        String collUrl = "http://api.shop.example/capi/favorite/goods/disFavorite.json";
        GoodCollectRequest request = new GoodCollectRequest();
        request.goodsId = bean.goodsId;
        OkUtils.post(collUrl, JsonCyUtils.collect(request), new StrCallback() {
            @Override
            public void onSucceed(String json) {

            }

            @Override
            public void onError(Call request, Exception e) {

            }
        });
    }


    /**
     * Stores the protocol and last response that pull-down refresh needs. If protocol is not a
     * CollectionPct, neither field changes.
     */
    public void putData(BaseProtocol protocol, CollectionVO response) {
        if (protocol instanceof CollectionPct) {
            proteocol = (CollectionPct) protocol;
            this.response = response;
        }
    }


    public void setLoadMoreLisenter(LoadMoreLisenter moreLisenter) {
        this.moreLisenter = moreLisenter;
    }

    /**
     * Supplies further items for load-more; getMore is called on a pool thread, not the main
     * thread.
     */
    public interface LoadMoreLisenter {
        List<BaseBean> getMore();
    }
}
