/*
 * Pages through the user's coupons of one filter type in a MyDiscountHolder list. The type travels
 * in the arguments Bundle set by getInstance and is read in onCreate. doOnLoadData fetches the
 * first page with a fresh CoupPct and stores the items and paging cursor, and initSucceedView
 * gives those items to the holder. Load-more runs on a pool thread, reuses the same CoupPct with
 * the updated page and replaces items with just the new page. endLoadMore then hands that page to
 * the holder on a posted runnable.
 */
package cn.miritra.user.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.bean.coup.CoupRData;
import cn.miritra.user.bean.coup.CouponBean;
import cn.miritra.user.bean.coup.CouponData;
import cn.miritra.user.holder.me.MyDiscountHolder;
import cn.miritra.user.manager.ThreadManager;
import cn.miritra.user.protocol.CoupPct;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.view.loading.PagerState;

import java.util.List;

public class CouponFmt extends NoTitleFragment {
    private String page = "1";
    private CoupPct pct;
    private boolean hasNextPage;
    private MyDiscountHolder holder;
    private String filterType;
    private List<CouponBean> items;

    /**
     * Public so the system can recreate it; callers use getInstance, which stores the filterType
     * argument that onCreate reads.
     */
    @SuppressLint("ValidFragment")
    public CouponFmt() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null for an instance not made by getInstance, so this line depends on
        // that factory.
        filterType = getArguments().getString("filterType");
    }

    /**
     * @param filterType 优惠券筛选类型
     * @return
     */
    public static CouponFmt getInstance(String filterType) {
        CouponFmt couponFmt = new CouponFmt();
        Bundle bd = new Bundle();
        bd.putString("filterType", filterType);
        couponFmt.setArguments(bd);
        return couponFmt;
    }

    @Override
    public PagerState doOnLoadData() {
        // Set to true before each first load and overwritten by the response once it parses.
        hasNextPage = true;
        pct = new CoupPct(page, filterType);
        // 加载数据
        try {
            CoupRData bean = (CoupRData) pct.loadData();
            CouponData data = bean.data;
            hasNextPage = data.hasNextPage;
            page = data.nextPage;
            items = data.items;
            // The response fields are read before bcode is checked, so a null bean, data, head or
            // item list throws and maps to ERROR. A bcode other than 1, or an empty list, maps to
            // EMPTY.
            if (bean.head.bcode != 1 || items.size() <= 0)
                return PagerState.EMPTY;
        } catch (Exception e) {
            e.printStackTrace();
            return PagerState.ERROR;
        }
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        holder = new MyDiscountHolder(getActivity(), filterType);
        holder.setData(items);
        holder.setBGALinstener(new BGARefreshLayout.BGARefreshLayoutDelegate() {

            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-to-refresh only stops its indicator; the list is not reloaded.
                refreshLayout.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(final BGARefreshLayout refreshLayout) {
                if (hasNextPage) {// 去加载更多数据
                    ThreadManager.getNormalPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Reuses the request built by doOnLoadData, so its filterType is
                                // kept and only the page changes.
                                pct.setPage(page);
                                CoupRData bean = (CoupRData) pct.loadData();
                                CouponData data = bean.data;
                                hasNextPage = data.hasNextPage;
                                page = data.nextPage;
                                items = data.items;
                                // Reached only after a successful response; a failure ends the
                                // loading indicator in the catch below.
                                endLoadMore(refreshLayout);
                            } catch (Exception e) {
                                e.printStackTrace();
                                AppUtils.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        refreshLayout.endLoadingMore();
                                    }
                                });
                            }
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
    private void endLoadMore(final BGARefreshLayout refreshLayout) {
        // holder.setLoadData receives only the latest page, because the load-more runnable
        // replaced items. The holder update and endLoadingMore run together in one posted
        // runnable.
        if (holder != null) {
            AppUtils.post(new Runnable() {
                @Override
                public void run() {
                    holder.setLoadData(items);
                    refreshLayout.endLoadingMore();
                }
            });
        }
    }
}
