/*
 * Shows a paged list of goods for the intent's targetGlobalId, optionally narrowed by brand and
 * category. One reused NewCarPct carries every request, refilled by setPct from the page and
 * filter fields, and each successful reply stores hasNextPage and the server's nextPage for the
 * next call. doOnLoadData fetches the first page, load-more fetches following pages on a pool
 * thread, and the refresh overloads change a filter and reload from page 1 under the same lock as
 * loadMore.
 */
package cn.miritra.user.activity.home;

import android.content.Intent;
import android.view.View;

import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.bean.BrandBean;
import cn.miritra.user.bean.GoodsBean;
import cn.miritra.user.bean.GoodsCatListBean;
import cn.miritra.user.bean.NewCarBean;
import cn.miritra.user.biz.holder.NewCarNecessaryHolder;
import cn.miritra.user.protocol.NewCarPct;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.ThreadManager;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.loading.PagerState;

import com.view.xrecycleview.XRecyclerView;

import java.util.List;

public class NewCarNecessaryAct extends TitleActivity {

    /**
     * A string because later values come straight from the server's nextPage.
     */
    public String page = "1";
    public List<GoodsBean> items;
    public NewCarPct pct;
    public NewCarNecessaryHolder holder;
    public boolean hasNextPage = false;
    public String targetGlobalId;
    public String brandId;
    public String goodsCatId;
    public String userCarInfoId;

    @Override
    public void onCreateBefore() {
        Intent intent = getIntent();
        targetGlobalId = intent.getStringExtra("targetGlobalId");
    }

    /**
     * Called before every loadData because pct is reused and would otherwise send the previous
     * page and filters.
     */
    private void setPct() {
        if (pct == null)
            pct = new NewCarPct();
        pct.setPage(page);
        pct.setBrandId(brandId);
        pct.setGoodsCatId(goodsCatId);
        pct.setTargetGlobalId(targetGlobalId);
        pct.setUserCarInfoId(userCarInfoId);

    }

    @Override
    public PagerState doOnLoadData() {
        try {
            setPct();
            NewCarBean response = pct.loadData();
            // A missing response, head or data, or a bcode other than 1, gives ERROR; only a
            // successful reply with no items gives EMPTY, and then hasNextPage and page stay
            // unchanged.
            if (response != null && response.head != null) {
                // 正常
                if (response.head.bcode == 1) {
                    // 第0页没有数据 ---
                    if (response.data != null) {
                        items = response.data.items;
                        if (items == null || items.size() <= 0)
                            return PagerState.EMPTY;
                        // 还有没有下一页
                        hasNextPage = response.data.hasNextPage;
                        // 记录下一页
                        page = response.data.nextPage;
                    } else {
                        return PagerState.ERROR;
                    }
                } else {
                    return PagerState.ERROR;
                }
            } else {
                return PagerState.ERROR;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return PagerState.ERROR;
        }
        return PagerState.SUCCEED;
    }


    @Override
    public View initSucceedView() {
        setViewDatas();
        return holder.getRootView();
    }

    private void setViewDatas() {
        // The listener is set before setData hands over the first page; when that page had no
        // successor, load-more is ended before any pull.
        holder = new NewCarNecessaryHolder(this, targetGlobalId, goodsCatId);
        // 没有更多了
        if (!hasNextPage)
            holder.endLoadMore();
        // 添加事件
        holder.setBGALinstener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (holder == null) return;
                // Pull-to-refresh fetches nothing: after one second it only stops both indicators
                // and sets load-more enabled to hasNextPage.
                UIUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 结束刷新
                        holder.getmRcyview().stopRefresh();
                        holder.getmRcyview().stopLoadMore();
                        // 上拉加载更多
                        holder.getmRcyview().setPullLoadEnable(hasNextPage);
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                // 上拉加载更多
                holder.getmRcyview().setPullLoadEnable(hasNextPage);
                // 没有更多了
                if (!hasNextPage) {
                    // With no next page the pull is ended and a toast shown instead of a request.
                    if (holder != null) {
                        holder.getmRcyview().stopLoadMore();
                    }
                    TSUtil.show("没有更多的数据了");
                    return;
                }
                // 获取更多的数据
                ThreadManager.getNormalPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        loadMore();
                    }
                });

            }
        });
        // 设置数据
        holder.setData(items);
    }

    /**
     * Its lock is the activity, the same one refresh takes, so a filter reload cannot reset page
     * midway. The request sends the stored nextPage; a first reply with nextPage 2 makes this call
     * fetch page 2.
     */
    private synchronized void loadMore() {
        setPct();
        try {
            NewCarBean loadMore = pct.loadData();
            if (loadMore != null && loadMore.head != null) {
                // 正常
                if (loadMore.head.bcode == 1) {
                    // 第0页没有数据 ---
                    if (loadMore.data != null) {
                        // 还有没有下一页
                        hasNextPage = loadMore.data.hasNextPage;
                        // 记录下一页
                        page = loadMore.data.nextPage;
                        // items
                        List<GoodsBean> items = loadMore.data.items;
                        // Appends; the local list shadows the field items, which keeps the first
                        // page.
                        holder.setMoreData(items);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after success, failure or exception, so the spinner stops; a failed fetch leaves
        // page unchanged, so the next pull asks for the same page.
        if (holder != null)
            holder.getmRcyview().stopLoadMore();
    }

    @Override
    public String setActTitle() {
        String title = getIntent().getStringExtra("title");
        if (StringUtils.isEmpty(title))
            title = "爱车小屋";
        return title;
    }


    public void refresh(GoodsCatListBean goodsCatListBean) {
        goodsCatId = goodsCatListBean.goodsCatId;
        // -1 is stored as null so the next request drops this filter; the brand overload does the
        // same.
        if ("-1".equals(goodsCatId))
            goodsCatId = null;
        refresh();
    }

    public void refresh(BrandBean brandBean) {
        brandId = brandBean.brandId;
        if ("-1".equals(brandId))
            brandId = null;
        refresh();
    }

    private void refresh() {
        // Shown on the caller's thread and dismissed on the pool thread after the request
        // finishes.
        dialog.show();
        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (NewCarNecessaryAct.this) {
                // Page returns to 1 under the lock so no load-more sends an old page with the new
                // filter; a successful reply replaces the list through setData.
                page = "1";
                setPct();
                try {
                    NewCarBean response = pct.loadData();
                    if (response != null && response.head != null) {
                        // 正常
                        if (response.head.bcode == 1) {
                            // 第0页没有数据 ---
                            if (response.data != null) {
                                // 还有没有下一页
                                hasNextPage = response.data.hasNextPage;
                                // 记录下一页
                                page = response.data.nextPage;
                                // items
                                List<GoodsBean> items = response.data.items;
                                holder.setData(items);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                }
                dialog.dismiss();
            }
        });
    }


}
