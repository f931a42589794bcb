/*
 * Shows a list of goods in a two-column grid headed by a title row, and opens the goods detail
 * screen when an item is tapped. refreshUI tags every bean as a goods row and inserts a header
 * bean at the front. It then builds an adapter that picks a layout and fills it according to that
 * tag. setMoreData later appends further goods with the same tag. Pull-to-refresh is turned off,
 * and loading callbacks come from whatever listener setBGALinstener installs.
 */
package cn.miritra.user.biz.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.miritra.user.R;
import cn.miritra.user.activity.good.GoodDetailActivity;
import cn.miritra.user.adapter.rcy.MarginDecoration;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.bean.GoodsBean;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.UIUtils;

import com.view.xrecycleview.BaseBean;
import com.view.xrecycleview.RcyBaseHolder;
import com.view.xrecycleview.RcyMultiItemTypeSupport;
import com.view.xrecycleview.RcyQuickAdapter;
import com.view.xrecycleview.XRecyclerView;

import java.util.List;

public class SpecialHolder extends BaseHolder<List<GoodsBean>> {
    public XRecyclerView mRcyView;
    public RcyQuickAdapter<GoodsBean> mAdapter;
    /**
     * Read each time the header row is bound, not copied when refreshUI runs.
     */
    public String title;

    public SpecialHolder(Context context) {
        super(context);
    }

    @Override
    public View initView(Context context) {
        View inflate = UIUtils.inflate(R.layout.main_sticky_recycview);

        mRcyView = (XRecyclerView) inflate.findViewById(R.id.id_stickynavlayout_innerscrollview);
        mRcyView.setPullRefreshEnabled(false);
        mRcyView.setIsMultl(true);

        return inflate;
    }

    @Override
    public void refreshUI(final List<GoodsBean> data) {
        // The given list is changed in place: every item gets type 100 and a header bean is
        // inserted at index 0. The list must therefore be modifiable, and passing the same list
        // again adds a second header.
        if (data == null) return;

        for (BaseBean bean : data) {
            bean.type = 100;
        }
        GoodsBean mBanner = new GoodsBean();
        mBanner.type = 1;
        data.add(0, mBanner);

        // Type 1 maps to the header layout, 100 to a goods card, and any other value to an empty
        // layout.
        RcyMultiItemTypeSupport<GoodsBean> multiItemTypeSupport = new RcyMultiItemTypeSupport<GoodsBean>() {
            @Override
            public int getItemViewType(int position, GoodsBean nearGood) {
                return nearGood.type;
            }

            @Override
            public int getLayoutId(int itemType) {
                if (itemType == 1) {
                    return R.layout.item_special_rcyheader;
                } else if (itemType == 100) {
                    return R.layout.item_spc_rcy;
                }
                return R.layout.item_empty;
            }
        };

        mAdapter = new RcyQuickAdapter<GoodsBean>(data, multiItemTypeSupport) {
            @Override
            public void convert(RcyBaseHolder holder, final GoodsBean item, int poisiont) {
                int type = item.type;
                if (100 == type) {
                    holder.setImageUrl(R.id.m_iv_icon, item.goodsThumb, R.color.cf5);
                    holder.setText(R.id.m_tv_title, item.goodsName);

                    // Both prices go through StringUtils.format and get a yuan sign; the market
                    // price is then struck through so it reads as the former price.
                    holder.setText(R.id.m_tv_price, "￥" + StringUtils.format(item.retailPrice));
                    holder.setText(R.id.m_tv_del_price, "￥" + StringUtils.format(item.marketPrice));
                    // 已售多少件
                    holder.setText(R.id.m_tv_sale, "已售" + item.saleCount);

                    holder.getView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemClick(item);
                        }
                    });
                    //添加删除线
                    UIUtils.setStrikeText((TextView) holder.getView(R.id.m_tv_del_price));
                } else if (1 == type) {
                    // 标题
                    holder.setText(R.id.m_tv_title, title);
                }
            }
        };

        // 两列网格布局
        GridLayoutManager manager = new GridLayoutManager(UIUtils.getContext(), 2);
        mRcyView.setLayoutManager(manager);
        // refreshUI may run more than once on the same view; this check keeps margin decorations
        // from stacking up.
        if (mRcyView.getItemDecorationCount() == 0) {
            mRcyView.addItemDecoration(new MarginDecoration(UIUtils.getContext()));
        }

        mRcyView.setAdapter(mAdapter);
    }

    private void itemClick(GoodsBean item) {
        Intent intent = new Intent(mContext, GoodDetailActivity.class);
        intent.putExtra("goodsId", item.goodsId);
        // NEW_TASK lets startActivity work when mContext is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public void setBGALinstener(XRecyclerView.LoadingListener listener) {
        if (listener != null) {
            mRcyView.setLoadingListener(listener);
        }
    }

    /**
     * 加载更多数据
     */
    public void setMoreData(final List<GoodsBean> data) {
        // Requires refreshUI to have run first, since mAdapter is created there; a null or empty
        // list adds nothing.
        UIUtils.post(new Runnable() {
            @Override
            public void run() {
                if (data != null && data.size() > 0) {
                    // New items need type 100, or getLayoutId would give them the empty layout.
                    for (BaseBean banner : data) {
                        banner.type = 100;
                    }
                    mAdapter.addAll(data);
                }
            }
        });
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public XRecyclerView getRcyView() {
        return mRcyView;
    }
}
