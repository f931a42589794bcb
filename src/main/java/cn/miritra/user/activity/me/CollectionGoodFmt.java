/*
 * Shows the user's favorited goods in a paged pull-to-refresh list whose rows swipe open to reveal
 * a delete button. Paging works through nextPage and hasNextPage: a refresh resets to page "1",
 * and the success handler clears the adapter for that page, appends items and stores the next
 * page. Open swipe rows are tracked in mOpenedSil so that opening, starting to open or scrolling
 * closes the others. A response that is a Boolean rather than a CollectionVO triggers a reload
 * from page one, and failures show a retry view.
 */
package cn.miritra.user.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.miritra.user.R;
import cn.miritra.user.activity.good.GoodDetailActivity;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.base.BaseFragment;
import cn.miritra.user.bean.CollectionData;
import cn.miritra.user.bean.CollectionVO;
import cn.miritra.user.bean.GoodsBean;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.loading.LoadingAndRetryManager;
import cn.miritra.user.view.loading.OnLoadingAndRetryListener;

import com.view.xlistview.DelSwipeItemLayout;
import com.view.xlistview.XListViewNew;
import com.view.xrecycleview.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏商品
 */

public class CollectionGoodFmt extends BaseFragment {
    public XListViewNew mListView;
    public QuickAdapter<BaseBean> mAdapter;
    public LoadingAndRetryManager mManager;
    /**
     * Page number for the next request; "1" means the response replaces the rows.
     */
    public String nextPage = "1";
    public boolean hasNextPage;
    /**
     * Swipe rows reported open by their delegate and not yet reported closed; they are closed with
     * animation whenever another row starts opening or the user starts scrolling.
     */
    public List<DelSwipeItemLayout> mOpenedSil = new ArrayList<>();

    public static CollectionGoodFmt newInstance() {
        Bundle bundle = new Bundle();
        CollectionGoodFmt instance = new CollectionGoodFmt();
        instance.setArguments(bundle);
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the tabbed list layout with its tab bar hidden.
        View view = UIUtils.inflate(R.layout.main_toptab1_listview);
        View tab_layout = view.findViewById(R.id.tab_layout);
        tab_layout.setVisibility(View.GONE);
        mListView = (XListViewNew) view.findViewById(R.id.id_listview);
        mListView.setVisibility(View.VISIBLE);

        mAdapter = new QuickAdapter<BaseBean>(getContext(), R.layout.coll_good_item, null) {
            @Override
            public void convert(BaseAdapterHelper helper,  BaseBean item) {
                setItemDatas(helper, item);
            }

            public void setItemDatas(BaseAdapterHelper helper, BaseBean item) {
                // Each row is cast to GoodsBean with no guard, unlike the article list, so a
                // different item type would throw here.
                final GoodsBean bean = (GoodsBean) item;
                helper.setImageUrl(R.id.id_iv_goods_icon, bean.goodsThumb);

                helper.setText(R.id.id_tv_goods_name, bean.goodsName);
                // The price is shown with a currency sign, a space and the text returned by
                // StringUtils.format.
                helper.setText(R.id.id_tv_goods_price, "￥ " + StringUtils.format(bean.retailPrice));
                // The iv_no marker shows when the good is off sale (isSale 0) or deleted (isDelete
                // 1); both conditions are checked each bind, so recycled rows also hide it again.
                helper.setVisible(R.id.iv_no, bean.isSale == 0 || bean.isDelete == 1);
                helper.setText(R.id.tv_brand, bean.brandName);
                // The row's root view must be a DelSwipeItemLayout for this cast to work.
                DelSwipeItemLayout sil = (DelSwipeItemLayout) helper.getView();
                sil.setDelegate(new DelSwipeItemLayout.BGASwipeItemLayoutDelegate() {
                    @Override
                    public void onBGASwipeItemLayoutOpened(DelSwipeItemLayout swipeItemLayout) {
                        // Other open rows are closed before this one is recorded, so normally only
                        // the latest opened row stays open.
                        closeOpenedSwipeItemLayoutWithAnim();
                        mOpenedSil.add(swipeItemLayout);
                    }

                    @Override
                    public void onBGASwipeItemLayoutClosed(DelSwipeItemLayout swipeItemLayout) {
                        // Removing on close keeps the list from closing rows that are already
                        // shut.
                        mOpenedSil.remove(swipeItemLayout);
                    }

                    @Override
                    public void onBGASwipeItemLayoutStartOpen(DelSwipeItemLayout swipeItemLayout) {
                        closeOpenedSwipeItemLayoutWithAnim();
                    }
                });
                helper.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the row or its buy button opens the same detail screen with the
                        // good's id.
                        CollectionGoodFmt.this.mContext.startActivity(new Intent(CollectionGoodFmt.this.mContext, GoodDetailActivity.class).putExtra("goodsId", bean.goodsId));
                    }
                });
                helper.getView(R.id.id_btn_buy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CollectionGoodFmt.this.mContext.startActivity(new Intent(CollectionGoodFmt.this.mContext, GoodDetailActivity.class).putExtra("goodsId", bean.goodsId));
                    }
                });
                helper.getView(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the request is sent here; the rows are not changed locally, and the
                        // list updates when a Boolean result arrives in netRequestSuccessed.
                        ajson.favoritegoodsdisFavorite(bean.goodsId);
                    }
                });
            }
        };
        // Registers the refresh and load-more listener and the scroll listener that closes open
        // rows.
        setRigthDel();
        // Load-more stays off until a response reports hasNextPage.
        mListView.setPullLoadEnable(false);
        mListView.setAdapter(mAdapter);
        mManager = LoadingAndRetryManager.generate(mListView, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
            }

            @Override
            public View generateRetryLayout() {
                View retry = View.inflate(mContext, R.layout.act_order_empty, null);
                String retryInfo = "哎呀～加载不动了～\n请您重试下哦";
                TextView content = ((TextView) retry.findViewById(R.id.id_tv_content));
                content.setText(retryInfo);
                ImageView iv_loading = ((ImageView) retry.findViewById(R.id.id_iv_loading));
                iv_loading.setImageResource(R.drawable.anim01);
                retry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The retry tap shows loading and restarts through initNet.
                        mManager.showLoading();
                        initNet();
                    }
                });
                return retry;
            }

            @Override
            public View generateEmptyLayout() {
                View err = View.inflate(mContext, R.layout.act_order_empty, null);
                TextView content = ((TextView) err.findViewById(R.id.id_tv_content));
                ImageView iv_loading = ((ImageView) err.findViewById(R.id.id_iv_loading));
                iv_loading.setImageResource(R.drawable.null_data_pic2x);
                content.setText("暂无收藏");
                return err;
            }
        });
        mManager.showContent();
        // Loading starts here through the list's auto-refresh.
        initNet();
        return view;
    }

    private void setRigthDel() {
        mListView.setXListViewListener(new XListViewNew.IXListViewListener() {
            @Override
            public void onRefresh() {
                nextPage = "1";
                // Resetting to "1" makes the success handler clear the old rows.
                ajson.favoritegoodslist(nextPage);
            }

            @Override
            public void onLoadMore() {
                ajson.favoritegoodslist(nextPage);
            }
        });

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only the start of a finger-driven scroll closes open rows; flings and idle
                // states leave them alone.
                if (AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == scrollState) {
                    closeOpenedSwipeItemLayoutWithAnim();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    public void closeOpenedSwipeItemLayoutWithAnim() {
        // Iterates over the tracked rows without removing them; removal happens when each row
        // reports that it closed.
        for (DelSwipeItemLayout sil : mOpenedSil) {
            sil.closeWithAnim();
        }
    }

    @Override
    public void initEasyTracker() {
    }

    @Override
    public void initNet() {
        // Starts loading through the list's autoRefresh, given 50dp converted to pixels.
        mListView.autoRefresh(UIUtils.dip2px(50));
    }

    @Override
    public void netRequestFialed() {
        // Shows the retry view and stops both indicators; nextPage is left unchanged.
        mManager.showRetry();
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    @Override
    public void netRequestSuccessed(String method, Object object) {
        mManager.showContent();
        if (object instanceof CollectionVO) {
            CollectionVO model = (CollectionVO) object;
            // 加载首页
            if ("1".equals(nextPage)) {
                // Checked before nextPage is replaced, so it tests the page just requested.
                // Example: nextPage "1" clears the rows, then a response with nextPage "2" and
                // hasNextPage true turns on load-more for page two.
                mAdapter.clear();
            }
            // 获取数据中信息
            CollectionData data = model.data;
            nextPage = data.nextPage;
            hasNextPage = data.hasNextPage;
            List<GoodsBean> items = data.items;
            if (items != null && items.size() > 0) {
                // 遍历数据
                for (GoodsBean bean : items) {
                    mAdapter.add(bean);
                }
            } else if (mAdapter.getCount() == 0) {
                // An empty page only switches to the empty layout when nothing is listed yet; an
                // empty later page keeps the current rows.
                mManager.showEmpty();
            }

        } else if (object instanceof Boolean) {
            // A Boolean carries no items; the list is reloaded from page one, and the stop calls
            // below still run for the finished request.
            nextPage = "1";
            ajson.favoritegoodslist(nextPage);
        }
        mListView.stopRefresh();
        mListView.stopLoadMore();
        // In the Boolean case hasNextPage still holds the value from the last page response.
        mListView.setPullLoadEnable(hasNextPage);
    }
}
