/*
 * Pages through the goods of one category for a SpecialHolder list titled with the category name.
 * getInstance keeps the category bean and target id in fields and also copies the category id,
 * name and target id into the arguments Bundle; onCreate reads them back when the fragment was
 * rebuilt without them. doOnLoadData fetches the first page through setPct and stores the items
 * and the paging cursor. The holder's load-more callback then runs loadMore on a pool thread to
 * fetch and append each following page.
 */
package cn.miritra.user.ui.fragment;

import android.os.Bundle;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.bean.GoodsBean;
import cn.miritra.user.bean.GoodsCatListBean;
import cn.miritra.user.bean.NewCarBean;
import cn.miritra.user.holder.SpecialHolder;
import cn.miritra.user.manager.ThreadManager;
import cn.miritra.user.protocol.NewCarPct;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.view.loading.PagerState;

import java.util.List;

public class BindFmt extends NoTitleFragment {
    private GoodsCatListBean gcb;
    private boolean hasNextPage = false;
    private String page = "1";
    private String targetGlobalId;
    private NewCarPct pct;
    private List<GoodsBean> items;
    private SpecialHolder holder;
    private String pic_path;

    private void setGoodsCatListBean(GoodsCatListBean gcb) {
        this.gcb = gcb;
    }

    private void setTargetGlobalId(String targetGlobalId) {
        this.targetGlobalId = targetGlobalId;
    }

    public static BindFmt getInstance(GoodsCatListBean gcb, String targetGlobalId) {
        BindFmt aFmt = new BindFmt();
        aFmt.setGoodsCatListBean(gcb);
        aFmt.setTargetGlobalId(targetGlobalId);
        Bundle args = new Bundle();
        args.putString("goodsCatId", gcb.goodsCatId);
        args.putString("goodsCatName", gcb.goodsCatName);
        args.putString("targetGlobalId", targetGlobalId);
        aFmt.setArguments(args);
        return aFmt;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only the three Bundle values come back, so the rebuilt bean carries just goodsCatId and
        // goodsCatName. This runs before super.onCreate so gcb and targetGlobalId are filled
        // before the base fragment's own onCreate.
        if (gcb == null) {// 旋转或进程恢复后由空构造重建
            gcb = new GoodsCatListBean();
            gcb.goodsCatId = getArguments().getString("goodsCatId");
            gcb.goodsCatName = getArguments().getString("goodsCatName");
            targetGlobalId = getArguments().getString("targetGlobalId");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public PagerState doOnLoadData() {
        try {
            setPct();
            // 加载数据
            NewCarBean bean = pct.loadData();
            // Only a response with non-null head and data and bcode 1 is accepted. Anything else,
            // or a thrown exception, maps to ERROR, while an accepted response with no items maps
            // to EMPTY.
            if (bean == null || bean.head == null || bean.head.bcode != 1 || bean.data == null) {
                return PagerState.ERROR;
            }
            // 数据
            items = bean.data.items;
            if (items == null || items.size() <= 0) {
                return PagerState.EMPTY;
            }
            hasNextPage = bean.data.hasNextPage;
            // Paging state moves only after a non-empty first page; an EMPTY or ERROR result
            // leaves page and hasNextPage unchanged.
            page = bean.data.nextPage;
        } catch (Exception e) {
            e.printStackTrace();
            return PagerState.ERROR;
        }
        return PagerState.SUCCEED;
    }

    /**
     * Creates the request object once and reapplies page, category id and target id before every
     * load, so the next request uses the cursor from the last accepted response.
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
        holder = new SpecialHolder(AppUtils.getContext());
        holder.setTitle(gcb.goodsCatName);
        holder.setData(items);
        holder.setBGALinstener(new BGARefreshLayout.BGARefreshLayoutDelegate() {

            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(final BGARefreshLayout refreshLayout) {
                // Returning true keeps the indicator running until loadMore posts endLoadingMore;
                // without a next page it is ended at once and false is returned.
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
        // Posted after every attempt, whether it succeeded, was rejected or threw, so the
        // indicator always stops.
        AppUtils.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.endLoadingMore();
            }
        });
    }
}
