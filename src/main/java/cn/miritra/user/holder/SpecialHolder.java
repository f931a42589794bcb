/*
 * Shows a titled two-column grid of goods inside a refresh layout with pull-down refresh turned
 * off. refreshUI configures the refresh view, builds a new adapter from the list, and attaches a
 * header showing the title, while setMoreData appends later pages. setTitle must come before
 * refreshUI, because the header reads title only there, and setMoreData needs mAdapter, which
 * refreshUI creates. Tapping a cell opens the detail screen with that goods item as an extra.
 */
package cn.miritra.user.holder;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;
import cn.miritra.user.adapter.rcy.MarginDecoration;
import cn.miritra.user.adapter.rcy.RcyBaseHolder;
import cn.miritra.user.adapter.rcy.RcyQuickAdapter;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.bean.GoodsBean;
import cn.miritra.user.ui.yacts.GoodDetailActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.view.RecyclerViewHeader;

import java.util.List;

public class SpecialHolder extends BaseHolder<List<GoodsBean>> {

    @Bind(R.id.id_stickynavlayout_innerscrollview)
    RecyclerView mRcyView;
    @Bind(R.id.id_refresh)
    BGARefreshLayout mRefresh;

    RcyQuickAdapter<GoodsBean> mAdapter;

    private TextView mTvTitle;
    private String title;

    public SpecialHolder(Context context) {
        super(context);
    }


    @Override
    protected View initView(Context context) {
        View mView = AppUtils.inflate(R.layout.lv_sticky_item);
        ButterKnife.bind(this, mView);
        return mView;
    }


    @Override
    protected void refreshUI(List<GoodsBean> data) {
        // 初始化刷新控件
        initRefresh();

        // 2.初始化RecyclerView
        mAdapter = new RcyQuickAdapter<GoodsBean>(data, R.layout.item_spc_rcy) {
            @Override
            public void convert(RcyBaseHolder holder, final GoodsBean item, int position) {
                holder.setImageUrl(R.id.m_iv_icon, item.goodsThumb, R.color.cf5);
                holder.setText(R.id.m_tv_title, item.goodsName);
                // Both prices are prefixed with the fullwidth yen sign U+FFE5 and formatted by
                // StringUtils.format.
                holder.setText(R.id.m_tv_price, "\uffe5" + StringUtils.format(item.retailPrice));
                holder.setText(R.id.m_tv_del_price, "\uffe5" + StringUtils.format(item.marketPrice));
                holder.setText(R.id.m_tv_sale, "已售" + item.saleCount);
                // item点击事件
                holder.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClick(item);
                    }
                });
                TextView mTvDel = (TextView) holder.getView(R.id.m_tv_del_price);
                AppUtils.setStrikeText(mTvDel);
            }
        };
        // 设置分割线
        if (mRcyView.getItemDecorationCount() == 0) {
            mRcyView.addItemDecoration(new MarginDecoration(AppUtils.getContext()));
        }
        // 两列网格
        mRcyView.setLayoutManager(new GridLayoutManager(AppUtils.getContext(), 2));
        mRcyView.setAdapter(mAdapter);

        // 3.添加 RecyclerView 头部
        RecyclerViewHeader header = RecyclerViewHeader.fromXml(AppUtils.getContext(), R.layout.item_special_rcyheader);
        mTvTitle = (TextView) header.findViewById(R.id.m_tv_title);
        header.attachTo(mRcyView);
        //  4.设置标题
        setText(mTvTitle, title);
    }

    private void itemClick(GoodsBean item) {
        Intent intent = new Intent(mContext, GoodDetailActivity.class);
        intent.putExtra("good", item);
        // NEW_TASK lets startActivity work even when mContext is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    private void initRefresh() {
        BGAMeiTuanRefreshViewHolder mHolder = new RsViewHolder(AppUtils.getContext(), true);
        mRefresh.setPullDownRefreshEnable(false);
        mRefresh.setRefreshViewHolder(mHolder);
        mRefresh.setIsShowLoadingMoreView(false);
    }

    public void setBGALinstener(BGARefreshLayout.BGARefreshLayoutDelegate mLinstener) {
        // A null delegate is ignored and leaves any earlier delegate in place.
        if (mLinstener != null)
            mRefresh.setDelegate(mLinstener);
    }

    public void setMoreData(final List<GoodsBean> data) {
        // The append runs later through AppUtils.post rather than inline. By then refreshUI must
        // have created mAdapter, or addAll throws a NullPointerException.
        AppUtils.post(new Runnable() {
            @Override
            public void run() {
                // Null or empty pages add nothing.
                if (data != null && data.size() > 0) {
                    mAdapter.addAll(data);
                }
            }
        });
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
