/*
 * Shows a paged browsing-history list of goods in a popup one third of the screen wide, pinned to
 * the right edge. The constructor inflates and binds the layout, builds the header and adapter,
 * and then requests page "1". Pull-to-refresh resets page to "1" and load-more sets it to the
 * server's nextPage; both re-run the same POST. The response callback keeps the latest page data
 * in bean, which onLoadMore and onAfter read to decide whether more pages exist. Showing fades and
 * dims the host activity window, and onDismiss undoes that.
 */
package cn.miritra.user.view.pop;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.activity.good.GoodDetailActivity;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.BaseRequest;
import cn.miritra.user.bean.GoodListResponse;
import cn.miritra.user.bean.GoodsBean;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.PhoneUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.utils.okhttp.BeanCallback;
import cn.miritra.user.utils.okhttp.OkUtils;
import cn.miritra.user.view.allpullable.PullToRefreshLayout;
import cn.miritra.user.view.allpullable.PullableListView;

import com.view.xrecycleview.BitmapManager;

import java.util.List;

import okhttp3.Call;

public class GoodHistoryPop implements PopupWindow.OnDismissListener, PullToRefreshLayout.OnRefreshListener {
    public Activity mContext;
    public PopupWindow mPopupWindow;
    /**
     * Not assigned before showList runs, so the adapter is built with a null list; rows arrive
     * later through mAdapter.addAll.
     */
    public List<GoodsBean> datas;

    public QuickAdapter<GoodsBean> mAdapter;

    @Bind(R.id.id_rcyview)
    public PullableListView mLv;
    @Bind(R.id.id_refresh)
    public PullToRefreshLayout mRefresh;
    @Bind(R.id.fl_ey)
    public FrameLayout flEy;
    /**
     * Page sent to the server as a string; "1" marks a first-page load, which clears the list and
     * decides whether the empty view is shown.
     */
    public String page = "1";
    /**
     * Data from the last successful response; it stays null until one arrives, and its hasNextPage
     * and nextPage drive paging.
     */
    public GoodListResponse.GoodListData bean;
    public View headView;

    public GoodHistoryPop(Activity context) {
        mContext = context;
        init();

        initDatas();
    }

    private void initDatas() {
        String url = Keys.BASE_URL + "/capi/goods/browsingHistory/list.json";
        // The request carries the current page, so callers set page before calling this method.
        BaseRequest request = new BaseRequest(page);
        String mainMore = JsonUtils.getMainMore(request);
        OkUtils.post(url, mainMore, new BeanCallback<GoodListResponse>() {
            @Override
            public void onResponse(GoodListResponse response) {
                try {
                    // Success needs bcode 1 and non-null data; otherwise only a first-page load
                    // reacts, by showing the empty view.
                    if (response.head.bcode == 1 && response.data != null) {
                        bean = response.data;
                        if ("1".equals(page)) {
                            // Clearing only on page "1" lets refresh replace the rows while
                            // load-more appends to them.
                            mAdapter.clear();
                            if (bean.items == null || bean.items.size() == 0) {
                                flEy.setVisibility(View.VISIBLE);
                                // With no items the header title is removed so only the empty view
                                // remains.
                                mLv.removeHeaderView(headView);
                            } else {
                                flEy.setVisibility(View.GONE);
                                // Re-attach the header in case an earlier empty response removed it.
                                mLv.removeHeaderView(headView);
                                mLv.addHeaderView(headView);
                            }
                        }
                        // Runs for every page, so later pages are appended after the rows already
                        // shown.
                        mAdapter.addAll(bean.items);
                    } else {
                        if ("1".equals(page)) {
                            flEy.setVisibility(View.VISIBLE);
                            mLv.removeHeaderView(headView);
                        }
                    }
                } catch (Exception e) {
                    // Errors while applying the response are only printed; the list keeps whatever
                    // it already showed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // Stops both the refresh and the load-more indicators so neither keeps spinning
                // after a failed request; SUCCEED is passed here as well.
                if (mRefresh != null) {
                    mRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    mRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
            }

            @Override
            public void onAfter() {
                // Skipped until a first response sets bean; after that, the list's load-more
                // ability follows the latest hasNextPage.
                if (mLv != null && bean != null) {
                    mLv.setIsLoadMore(bean.hasNextPage);
                }
                if (mRefresh != null) {
                    mRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    mRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
            }
        });
    }

    private void init() {
        // Popup width is a third of the screen width, e.g. 1080 px gives 360 px; its height fills
        // the parent.
        int mobileWidth = PhoneUtils.getMobileWidth(mContext) / 3;
        mPopupWindow = new PopupWindow(getShowView(), mobileWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setBackgroundDrawable(UIUtils.getDrawable(R.drawable.trans));
        mPopupWindow.setOutsideTouchable(false);
        // Focusable with outside touches off, so the popup takes key input such as back, which
        // dismisses it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setOnDismissListener(this);
    }

    private View getShowView() {
        View inflate = UIUtils.inflate(R.layout.activity_refresh_title);
        // Binding must happen before showList and initRefresh, which use mLv, flEy and mRefresh.
        ButterKnife.bind(this, inflate);
        try {
            // A failure while building the list is printed and swallowed, so the popup still gets
            // its content view.
            showList();
        } catch (Exception e) {
            e.printStackTrace();
        }

        initRefresh();
        return inflate;
    }

    private void initRefresh() {
        mRefresh.setOnRefreshListener(this);
    }

    private void showList() {
        View emp = UIUtils.inflate(R.layout.item_good_his_emp);
        // The empty layout is added once; later responses only toggle flEy's visibility.
        flEy.addView(emp);

        headView = UIUtils.inflate(R.layout.item_good_his_head);
        TextView tv_title = (TextView) headView.findViewById(R.id.tv_title);
        tv_title.setText("浏览历史");
        // Header starts attached; responses later remove it or re-add it depending on whether page
        // "1" has items.
        mLv.addHeaderView(headView);

        mAdapter = new QuickAdapter<GoodsBean>(mContext, R.layout.item_good_his, datas) {

            @Override
            public void convert(BaseAdapterHelper helper, final GoodsBean item) {
                try {
                    BitmapManager.displayImage((ImageView) helper.getView(R.id.iv), item.goodsImg, R.drawable.trans);
                    helper.setText(R.id.tvName, item.goodsName);
                    // Price is shown with a yen sign in front of the formatted retailPrice.
                    helper.setText(R.id.tvPrice, "\u00a5" + StringUtils.format(item.retailPrice));

                    helper.getView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the detail page for the tapped good, passing its goodsId, then
                            // closes the popup.
                            mContext.startActivity(new Intent(mContext, GoodDetailActivity.class)
                                    .putExtra("goodsId", item.goodsId));
                            dismiss();
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        mLv.setAdapter(mAdapter);
        mLv.setBackgroundColor(UIUtils.getColor(R.color.white));
        // During construction bean is still null because initDatas runs after init, so this branch
        // applies only to a later call.
        if (bean != null) {
            mLv.setIsLoadMore(bean.hasNextPage);
        }
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public void show() {
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            mPopupWindow.setAnimationStyle(R.style.anim_pop_right_in);
            // Anchored on the decor view at the top-right corner, using the right-slide-in
            // animation.
            mPopupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.RIGHT | Gravity.TOP, 0, 0);
            // 改变背景颜色
            WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
            // Window alpha 0.7 together with FLAG_DIM_BEHIND darkens the activity while the popup
            // is up; onDismiss restores both.
            lp.alpha = 0.7f;
            mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            mContext.getWindow().setAttributes(lp);
        }
    }

    public void show(View v) {
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            mPopupWindow.setAnimationStyle(R.style.anim_pop_slide);
            // The vertical offset is 1.7 times the anchor's measured height, truncated to int,
            // e.g. 100 px gives 170 px; an anchor not yet measured gives 0.
            mPopupWindow.showAtLocation(v, Gravity.RIGHT | Gravity.TOP, 0, (int) (v.getMeasuredHeight() * 1.7));
            // 改变背景颜色
            WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
            lp.alpha = 0.7f;
            mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            mContext.getWindow().setAttributes(lp);
        }
    }

    @Override
    public void onDismiss() {
        // Clears the dim flag and resets alpha to 1, undoing either show overload.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lp.alpha = 1f;
        mContext.getWindow().setAttributes(lp);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Resetting to "1" makes the response clear the list and re-check the empty state.
        page = "1";
        initDatas();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // With no data yet or no next page, the load-more indicator is simply stopped and no
        // request is sent.
        if (bean == null || bean.hasNextPage == false) {
            pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
        } else {
            // The server's nextPage string is used as-is for the next request.
            page = bean.nextPage;
            initDatas();
        }
    }
}
