/*
 * Loads a paged goods list for one category and shows it in EverydayHolder with pull-to-refresh
 * and load-more. getInstance stores the category bean and a target id. doOnLoadData and loadMore
 * both call setPct to point NewCarPct at the current page, category and target, then call
 * loadData. The first load decides the page state. Later loads run on ThreadManager's normal pool,
 * replace the list when page is "1" and append otherwise, and post the pull layout's finish calls
 * back through UIUtils.post.
 */
package cn.miritra.user.activity;

import android.view.View;

import cn.miritra.user.bean.GoodsBean;
import cn.miritra.user.bean.GoodsCatListBean;
import cn.miritra.user.bean.NewCarBean;
import cn.miritra.user.biz.holder.EverydayHolder;
import cn.miritra.user.protocol.NewCarPct;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.ThreadManager;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.allpullable.PullToRefreshLayout;
import cn.miritra.user.view.loading.PagerState;

import java.util.List;

/**
 * 每日推荐
 */
public class EverydayFmt extends NoTitleFragment {
    /**
     * Must be set through getInstance, because setPct reads its goodsCatId on every load.
     */
    public GoodsCatListBean gcb;
    public NewCarPct pct;
    public NewCarBean bean;

    public List<GoodsBean> items;
    public EverydayHolder holder;
    public String targetGlobalId;
    public String pic_path;
    /**
     * The page to request, as a string: "1" on a refresh, otherwise the nextPage value from the
     * last successful reply.
     */
    public String page = "1";
    public boolean hasNextPage = false;

    private void setGoodsCatListBean(GoodsCatListBean goodsCatListBean) {
        gcb = goodsCatListBean;
    }

    private void setTargetGlobalId(String tag) {
        this.targetGlobalId = tag;
    }


    public static EverydayFmt getInstance(GoodsCatListBean goodsCatListBean, String targetGlobalId) {
        EverydayFmt f = new EverydayFmt();
        f.setGoodsCatListBean(goodsCatListBean);
        f.setTargetGlobalId(targetGlobalId);
        return f;
    }


    @Override
    public PagerState doOnLoadData() {

        try {
            setPct();
            bean = pct.loadData();
            // A reply without a head, with a bcode other than 1, or without data counts as an
            // error; a valid reply with no items counts as empty.
            if (bean == null || bean.head == null ||
                    bean.head.bcode != 1 || bean.data == null) {// 数据异常
                return PagerState.ERROR;
            }

            items = bean.data.items;
            if (items == null || items.size() <= 0) {
                return PagerState.EMPTY;
            }
            hasNextPage = bean.data.hasNextPage;
            // The paging flag is passed along as the text "true" or "false" in the first item's
            // des.
            items.get(0).des = hasNextPage + "";
        } catch (Exception e) {
            e.printStackTrace();
            return PagerState.ERROR;
        }

        return PagerState.SUCCEED;
    }

    /**
     * Creates the protocol object once and reuses it, updating page, category and target before
     * each load.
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
    public View initSucceedView() {
        holder = new EverydayHolder(UIUtils.getContext());
        holder.setData(items);
        holder.setBGALinstener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) { //下拉刷新
                page = "1";
                ThreadManager.getNormalPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        loadMore(pullToRefreshLayout);
                    }
                });
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) { //上拉加载
                // page advances to bean.data.nextPage only when the last reply said more pages
                // exist; otherwise the footer closes at once and no request is sent.
                if (hasNextPage) {
                    page = bean.data.nextPage;
                    ThreadManager.getNormalPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            loadMore(pullToRefreshLayout);
                        }
                    });
                } else {
                    //收起加载更多...
                    pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
            }
        });

        return holder.getRootView();
    }

    //加载更多
    private void loadMore(final PullToRefreshLayout pullToRefreshLayout) {

        setPct();
        try {
            NewCarBean result = pct.loadData();
            // Any unusable reply, including one with zero items, finishes both refresh and
            // load-more as SUCCEED and keeps the current list and paging state.
            if (result == null || result.head == null ||
                    result.head.bcode != 1 || result.data == null
                    || result.data.items == null
                    || result.data.items.size() == 0) {
                //收起加载更多...
                UIUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        if (pullToRefreshLayout != null) {
                            pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                        }
                    }
                });
                return;
            }
            bean = result;
            hasNextPage = bean.data.hasNextPage;

            // Page "1" means a pull-to-refresh, so the list is replaced; any other page appends.
            // For example, after page "1" reports nextPage "2", the next load-more appends page
            // 2's items.
            if ("1".equals(page)) {
                bean.data.items.get(0).des = hasNextPage + "";
                holder.refreshData(bean.data.items);
            } else {
                bean.data.items.get(0).des = hasNextPage + "";
                holder.setMoreData(bean.data.items);
            }
        } catch (Exception e) {
            e.printStackTrace();
            UIUtils.post(new Runnable() {
                @Override
                public void run() {
                    pullToRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                }
            });
        }

        // Runs after both the success path and the exception path, so the load-more footer is
        // closed in every case.
        UIUtils.post(new Runnable() {
            @Override
            public void run() {
                pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        });

    }

    @Override
    public void initEasyTracker() {
        StringUtils.easyTracker(getActivity(), "每日推荐");
    }
}
