/*
 * Shows a scrollable list of goods inside a pull-to-refresh layout. Each row shows an image, the
 * name, the retail price, the struck-through market price and the sale count, and a tap opens the
 * goods detail screen. initView inflates the layout and binds the two view fields. refreshUI then
 * builds an adapter over the given list, and refreshData and setMoreData later replace or append
 * rows through that adapter. On each of these paths, the first item's des string, parsed as a
 * boolean, decides whether loading more stays enabled.
 */
package cn.miritra.user.biz.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.activity.good.GoodDetailActivity;
import cn.miritra.user.adapter.rcy.MarginDecoration;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.bean.GoodsBean;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.allpullable.PullToRefreshLayout;
import cn.miritra.user.view.allpullable.PullableRecyclerview;

import com.view.xrecycleview.BaseBean;
import com.view.xrecycleview.RcyBaseHolder;
import com.view.xrecycleview.RcyQuickAdapter;

import java.util.List;

public class EverydayHolder extends BaseHolder<List<GoodsBean>> {

    @Bind(R.id.id_stickynavlayout_innerscrollview)
    public PullableRecyclerview mRcyView;
    @Bind(R.id.id_refresh)
    public PullToRefreshLayout mRefresh;
    public RcyQuickAdapter<GoodsBean> mAdapter;


    public EverydayHolder(Context context) {
        super(context);
    }

    @Override
    public View initView(Context context) {
        View view = UIUtils.inflate(R.layout.lv_sticky_item);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void refreshUI(final List<GoodsBean> data) {

        // A new adapter is built on every refreshUI call. refreshData and setMoreData work on
        // whichever adapter was set last, so refreshUI must run before them.
        mAdapter = new RcyQuickAdapter<GoodsBean>(data, R.layout.item_day_sugg_one) {

            @Override
            public void convert(RcyBaseHolder holder, final GoodsBean item, int position) {

                holder.setImageUrl(R.id.m_iv_icon, item.goodsThumb, R.color.cf5);
                holder.setText(R.id.m_tv_title, item.goodsName);
                holder.setText(R.id.m_tv_price, "￥" + StringUtils.format(item.retailPrice));
                holder.setText(R.id.m_tv_del_price, "￥" + StringUtils.format(item.marketPrice));
                holder.setText(R.id.m_tv_sale, "已售" + item.saleCount);
                // The listener is attached again on each bind, so a recycled row opens the item it
                // currently shows.
                holder.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClick(item);
                    }
                });

                // 加删除线
                UIUtils.setStrikeText((TextView) holder.getView(R.id.m_tv_del_price));
            }

        };

        // Checking the decoration count keeps repeated refreshUI calls from stacking another
        // MarginDecoration and adding the margin once more per call.
        if (mRcyView.getItemDecorationCount() == 0) {
            mRcyView.addItemDecoration(new MarginDecoration(UIUtils.getContext()));
        }
        mRcyView.setLayoutManager(new LinearLayoutManager(UIUtils.getContext()));
        mRcyView.setAdapter(mAdapter);
        // Expects a non-empty list, since the flag is read from element 0. Only the text "true",
        // in any letter case, enables loading more; any other text, or null, disables it.
        mRcyView.setIsLoadMore(Boolean.parseBoolean(((BaseBean) data.get(0)).des));
    }

    private void itemClick(GoodsBean item) {
        Intent intent = new Intent(mContext, GoodDetailActivity.class);
        intent.putExtra("goodsId", item.goodsId);
        // NEW_TASK lets startActivity work even when mContext is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * A null callback is ignored, which leaves any listener already set in place.
     */
    public void setBGALinstener(PullToRefreshLayout.OnRefreshListener callback) {
        if (callback != null) {
            mRefresh.setOnRefreshListener(callback);
        }
    }

    /****************************************
     * 刷新处理
     **********************************************/

    public void setMoreData(final List<GoodsBean> data) {
        // The update runs later through UIUtils.post. A null or empty page changes nothing, so the
        // load-more flag keeps its last value.
        UIUtils.post(new Runnable() {
            @Override
            public void run() {
                if (data != null && data.size() > 0) {
                    mRcyView.setIsLoadMore(Boolean.parseBoolean(data.get(0).des));
                    mAdapter.addAll(data);
                }
            }
        });
    }

    public void refreshData(final List<GoodsBean> data) {
        UIUtils.post(new Runnable() {
            @Override
            public void run() {
                if (data != null && data.size() > 0) {
                    mRcyView.setIsLoadMore(Boolean.parseBoolean(data.get(0).des));
                    // Clearing before adding replaces the whole list. This happens only for a
                    // non-empty page, so a null or empty refresh leaves the old rows on screen.
                    mAdapter.clear();
                    mAdapter.addAll(data);
                }
            }
        });
    }

}
