/*
 * Shows one goods category as a paged list through SpecialHolder. doOnLoadData fetches the first
 * page with NewCarPct into items, and initSucceedView hands those items to the holder. Pull-up
 * runs loadMore on a pool thread, and each further page is appended on the main thread. page and
 * hasNextPage form the cursor that both loads share, and setPct copies it into the reused request
 * before each call.
 */
package cn.miritra.user.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import cn.miritra.user.bean.GoodsBean;
import cn.miritra.user.bean.GoodsCatListBean;
import cn.miritra.user.bean.NewCarBean;
import cn.miritra.user.biz.holder.SpecialHolder;
import cn.miritra.user.protocol.NewCarPct;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.ThreadManager;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.loading.PagerState;

import com.view.xrecycleview.XRecyclerView;

import java.util.List;

/**
 * 商品分类列表
 */
public class BindFmt extends NoTitleFragment {
    /**
     * Paged goods list for one category. gcb and targetGlobalId are set through getInstance, which
     * also keeps them in the arguments that a fragment rebuilt by its activity reads back in onCreate.
     */
    public SpecialHolder holder;
    public String page = "1";
    public boolean hasNextPage = false;
    public NewCarPct pct;
    public GoodsCatListBean gcb;
    public String targetGlobalId;
    public List<GoodsBean> items;

    private void setGoodsCatListBean(GoodsCatListBean gcb) {
        this.gcb = gcb;
    }

    private void setTargetGlobalId(String targetGlobalId) {
        this.targetGlobalId = targetGlobalId;
    }

    /**
     * gcb must not be null, because its id and name are copied into the arguments here.
     */
    public static BindFmt getInstance(GoodsCatListBean gcb, String targetGlobalId) {
        BindFmt specialFmt = new BindFmt();
        specialFmt.setGoodsCatListBean(gcb);
        specialFmt.setTargetGlobalId(targetGlobalId);
        Bundle args = new Bundle();
        args.putString("goodsCatId", gcb.goodsCatId);
        args.putString("goodsCatName", gcb.goodsCatName);
        args.putString("targetGlobalId", targetGlobalId);
        specialFmt.setArguments(args);
        return specialFmt;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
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
        // A bad header code, missing data or an exception gives ERROR, and no items gives EMPTY.
        // The cursor moves only on success, but items is assigned before the empty check.
        NewCarBean newCarBean;
        try {
            setPct();
            newCarBean = pct.loadData();
            if (newCarBean == null || newCarBean.head == null || newCarBean.head.bcode != 1) {
                return PagerState.ERROR;
            }
            if (newCarBean.data == null) {
                return PagerState.ERROR;
            }

            items = newCarBean.data.items;
            if (items == null
                    || items != null && items.size() <= 0) {
                return PagerState.EMPTY;
            }
            hasNextPage = newCarBean.data.hasNextPage;
            page = newCarBean.data.nextPage;
        } catch (Exception e) {
            e.printStackTrace();
            return PagerState.ERROR;
        }
        return PagerState.SUCCEED;
    }

    /**
     * Creates the request object once and keeps it. Page, category id and target id are written
     * again before every call, so each request sends the current cursor.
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
        holder = new SpecialHolder(UIUtils.getContext());
        holder.setTitle(gcb.goodsCatName);
        holder.setData(items);
        // Pull-down does not reload anything: it only stops both indicators and turns pull-up back
        // on, even when hasNextPage is false.
        holder.setBGALinstener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (holder!=null){
                    holder.getRcyView().stopRefresh();
                    holder.getRcyView().stopLoadMore();
                    holder.getRcyView().setPullLoadEnable(true);
                }
            }

            @Override
            public void onLoadMore() {
                // With a next page, the fetch runs on the normal pool. Otherwise a toast says
                // there is no more data and pull-up is switched off.
                if (hasNextPage) {
                    ThreadManager.getNormalPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            loadMore();
                        }
                    });
                } else {
                    TSUtil.show("没有更多的数据了");
                    holder.getRcyView().stopLoadMore();
                    holder.getRcyView().setPullLoadEnable(false);
                }
            }
        });
        return holder.getRootView();
    }

    /**
     * Runs on a pool thread. The finally block posts to the main looper in every case, so the
     * indicators stop even after a failed request. Items are appended only when the server
     * returned a list.
     */
    private void loadMore() {
        setPct();

        List<GoodsBean> loaded = null;
        try {
            NewCarBean bcb = pct.loadData();
            if (bcb == null || bcb.head == null || bcb.head.bcode != 1) {
                return;
            }
            if (bcb.data == null) {
                return;
            }

            // The cursor moves before the items are checked, so the next pull-up asks for the
            // following page even if this one came back empty.
            hasNextPage = bcb.data.hasNextPage;
            page = bcb.data.nextPage;
            loaded = bcb.data.items;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            final List<GoodsBean> moreItems = loaded;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (moreItems != null) {
                        holder.setMoreData(moreItems);
                    }
                    holder.getRcyView().stopRefresh();
                    holder.getRcyView().stopLoadMore();
                    // hasNextPage is read when the posted runnable runs, not when it is posted.
                    holder.getRcyView().setPullLoadEnable(hasNextPage);
                }
            });
        }
    }

    @Override
    public void initEasyTracker() {
        // Tracking is skipped while the fragment has no activity. The category name, when it is
        // not empty, replaces the class name as the tracked name.
        if (getActivity() != null) {
        String className = BindFmt.class.getName();
        if (gcb != null) {
            String goodsCatName = gcb.goodsCatName;
            if (!StringUtils.isEmpty(goodsCatName)) {
                className = goodsCatName;
            }
        }
            StringUtils.easyTracker(getActivity(), className);
        }
    }
}
