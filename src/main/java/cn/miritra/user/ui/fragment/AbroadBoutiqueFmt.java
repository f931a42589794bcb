/*
 * Lists the goods of one category in a paged list with load-more. getInstance stores the category
 * bean and target global id. doOnLoadData fetches the first page and keeps the items plus the
 * paging cursor, and initSucceedView hands those items to an AbroadHolder and wires its load-more
 * callback. That callback runs loadMore on a pool thread to fetch the next page and append it.
 * Both loads go through setPct, so the request object, page and hasNextPage are shared state that
 * each successful response advances.
 */
package cn.miritra.user.ui.fragment;

import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.bean.GoodsBean;
import cn.miritra.user.bean.GoodsCatListBean;
import cn.miritra.user.bean.NewCarBean;
import cn.miritra.user.holder.AbroadHolder;
import cn.miritra.user.manager.ThreadManager;
import cn.miritra.user.protocol.NewCarPct;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.view.loading.PagerState;

import java.util.List;

public class AbroadBoutiqueFmt extends NoTitleFragment {
    private GoodsCatListBean gcb;
    private boolean hasNextPage = false;
    /**
     * Paging cursor for the next request. It starts at "1" and is replaced by the server's
     * nextPage after each accepted response, so a failed load retries the same page.
     */
    private String page = "1";
    private AbroadHolder holder;
    private String targetGlobalId;
    private NewCarPct pct;
    private List<GoodsBean> items;

    private void setGoodsCatListBean(GoodsCatListBean gcb) {
        this.gcb = gcb;
    }

    private void setTargetGlobalId(String targetGlobalId) {
        this.targetGlobalId = targetGlobalId;
    }

    public static AbroadBoutiqueFmt getInstance(GoodsCatListBean gcb, String targetGlobalId) {
        AbroadBoutiqueFmt aFmt = new AbroadBoutiqueFmt();
        aFmt.setGoodsCatListBean(gcb);
        aFmt.setTargetGlobalId(targetGlobalId);
        return aFmt;
    }

    @Override
    public PagerState doOnLoadData() {
        try {
            setPct();
            NewCarBean bean = pct.loadData();
            // Only a response with non-null head and data and bcode 1 is accepted. Any other
            // response, or a thrown exception, maps to ERROR, while an accepted response with no
            // items maps to EMPTY.
            if (bean == null || bean.head == null || bean.head.bcode != 1 || bean.data == null) {
                return PagerState.ERROR;
            }
            // 数据
            items = bean.data.items;
            if (items == null || items.size() <= 0) {
                return PagerState.EMPTY;
            }
            hasNextPage = bean.data.hasNextPage;
            page = bean.data.nextPage;
        } catch (Exception e) {
            e.printStackTrace();
            return PagerState.ERROR;
        }
        return PagerState.SUCCEED;
    }

    /**
     * Creates the request object once and reapplies page, category id and target id before every
     * load, so each call asks for whatever page the last accepted response pointed to.
     */
    private void setPct() {
        if (pct == null) {
            pct = new NewCarPct();
        }
        pct.setPage(page);
        pct.setGoodsCatId(gcb.goodsCatId);
        pct.setTargetGlobalId(targetGlobalId);
    }

    @Override
    protected View initSucceedView() {
        // holder
        holder = new AbroadHolder(getActivity());
        holder.setData(items);
        holder.setBGALinstener(new BGARefreshLayout.BGARefreshLayoutDelegate() {

            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(final BGARefreshLayout refreshLayout) {
                // Returning true keeps the indicator running until loadMore posts endLoadingMore;
                // with no next page the indicator is ended here and false is returned.
                if (hasNextPage) {// 去加载更多数据
                    ThreadManager.getNormalPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            loadMore(refreshLayout);
                        }
                    });
                    return true;
                } else {
                    refreshLayout.endLoadingMore();
                    return false;
                }
            }
        });
        return holder.getRootView();
    }

    /**
     * 更多数据
     *
     * @param refreshLayout
     */
    private void loadMore(final BGARefreshLayout refreshLayout) {
        setPct();
        try {
            // 加载数据
            NewCarBean bean = pct.loadData();
            if (bean != null && bean.head != null && bean.head.bcode == 1 && bean.data != null) {
                // 数据
                hasNextPage = bean.data.hasNextPage;
                page = bean.data.nextPage;
                // 添加数据
                holder.setMoreData(bean.data.items);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posted whether the request succeeded, was rejected or threw, so the load-more indicator
        // always stops.
        AppUtils.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.endLoadingMore();
            }
        });
    }
}
