/*
 * Shows a list of goods in a RecyclerView inside a refresh layout with pull-down refresh turned
 * off. initView inflates the layout and binds the fields, refreshUI sets up the refresh layout and
 * an adapter over the given list, and setMoreData later appends pages to that adapter. A tap on a
 * row opens the goods detail screen. Its buy button either sends a user who is not logged in to
 * login, or loads the goods detail on a worker pool and then shows the attribute pop. The refresh
 * callbacks come from whoever calls setBGALinstener.
 */
package cn.miritra.user.holder;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;
import cn.miritra.user.adapter.rcy.MarginDecoration;
import cn.miritra.user.adapter.rcy.RcyBaseHolder;
import cn.miritra.user.adapter.rcy.RcyQuickAdapter;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.bean.GSPopBean;
import cn.miritra.user.bean.GoodResponse;
import cn.miritra.user.bean.GoodsBean;
import cn.miritra.user.dialog.LoadingDialog;
import cn.miritra.user.manager.ThreadManager;
import cn.miritra.user.protocol.GoodDetailPro;
import cn.miritra.user.ui.activity.login.LoginActivity;
import cn.miritra.user.ui.yacts.GoodDetailActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.GsAttrUtils;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.view.pop.GSAttDetailPop;

import java.util.List;

public class AbroadHolder extends BaseHolder<List<GoodsBean>> {
    @Bind(R.id.id_stickynavlayout_innerscrollview)
    RecyclerView mRcyView;
    @Bind(R.id.id_refresh)
    BGARefreshLayout mRefresh;
    RcyQuickAdapter<GoodsBean> mAdapter;

    public AbroadHolder(Context context) {
        super(context);
    }

    @Override
    protected View initView(Context context) {
        View mView = AppUtils.inflate(R.layout.lv_sticky_item);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    protected void refreshUI(final List<GoodsBean> data) {
        initRefresh();
        // Each call builds a new adapter over the caller's list and stores it in mAdapter.
        // setMoreData appends to whichever adapter was built last, so refreshUI has to run before
        // any page is appended.
        mAdapter = new RcyQuickAdapter<GoodsBean>(data, R.layout.item_abroad_rcy) {
            @Override
            public void convert(RcyBaseHolder holder, final GoodsBean item, final int position) {
                holder.setImageUrl(R.id.m_iv_icon, item.goodsThumb, R.color.cf5);
                holder.setText(R.id.m_tv_title, item.goodsName);
                // Both prices pass through StringUtils.format with a yuan sign prepended, and the
                // market price view is struck through further down.
                holder.setText(R.id.m_tv_price, "￥" + StringUtils.format(item.retailPrice));
                holder.setText(R.id.m_tv_del_price, "￥" + StringUtils.format(item.marketPrice));
                holder.setText(R.id.m_tv_sale, "已售" + item.saleCount);
                // A tap anywhere on the row opens the detail screen, while the buy button has its
                // own listener, so a tap on it runs buyNow instead.
                holder.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClick(item);
                    }
                });
                //中间带横线的价格
                TextView mTvDel = (TextView) holder.getView(R.id.m_tv_del_price);
                AppUtils.setStrikeText(mTvDel);
                holder.setOnClickListener(R.id.m_btn_buy, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        buyNow(item);
                    }
                });
            }
        };
        mRcyView.addItemDecoration(new MarginDecoration(AppUtils.getContext()));
        mRcyView.setLayoutManager(new LinearLayoutManager(AppUtils.getContext()));
        mRcyView.setAdapter(mAdapter);
    }

    private void itemClick(GoodsBean item) {
        // The tapped GoodsBean travels as the "good" extra, and FLAG_ACTIVITY_NEW_TASK lets
        // startActivity work when mContext is not an Activity.
        Intent intent = new Intent(mContext, GoodDetailActivity.class);
        intent.putExtra("good", item);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * A user who is not logged in goes to LoginActivity and nothing is loaded. Otherwise a loading
     * dialog covers the fetch of the goods detail by goodsId.
     */
    private void buyNow(final GoodsBean item) {
        // 判断是否登录
        if (!StringUtils.isLogin()) {
            OPUtil.startActivity(LoginActivity.class);
        } else {
            final LoadingDialog dialog = new LoadingDialog(mContext);
            this.dialog = dialog;
            dialog.show();
            // loadData runs on the normal pool, off the calling thread, and only building and
            // showing the pop is handed to AppUtils.post.
            ThreadManager.getNormalPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        GoodDetailPro pro = new GoodDetailPro(item.goodsId);
                        final GoodResponse data = pro.loadData();
                        // If loadData throws or returns null, reading data.data throws here and
                        // control jumps to the catch, which dismisses the dialog and posts a
                        // failure toast.
                        final GoodResponse.GoodDescro gd = data.data;
                        AppUtils.post(new Runnable() {
                            public void run() {
                                // 弹出Pop
                                GSPopBean gsPopBean = GsAttrUtils.getGSPopBean(gd);
                                GSAttDetailPop pop = new GSAttDetailPop(mContext, gsPopBean);
                                pop.show();
                            }
                        });
                        dialog.dismiss();
                    } catch (Exception e) {
                        dialog.dismiss();
                        e.printStackTrace();
                        AppUtils.post(new Runnable() {
                            public void run() {
                                Toast.makeText(mContext, "获取商品信息失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Holds the dialog that buyNow opened most recently; each worker dismisses its own dialog.
     */
    private LoadingDialog dialog;

    private void initRefresh() {
        BGAMeiTuanRefreshViewHolder mHolder = new RsViewHolder(AppUtils.getContext(), true);
        // Pull-down refresh is off and the load-more view is hidden, and RsViewHolder supplies the
        // refresh header on the application context.
        mRefresh.setPullDownRefreshEnable(false);
        mRefresh.setRefreshViewHolder(mHolder);
        mRefresh.setIsShowLoadingMoreView(false);
    }

    /**
     * 外部设置监听器
     *
     * @param mLinstener
     */
    public void setBGALinstener(BGARefreshLayout.BGARefreshLayoutDelegate mLinstener) {
        // A null delegate is ignored, leaving any delegate set earlier in place.
        if (mLinstener != null) {
            mRefresh.setDelegate(mLinstener);
        }
    }

    /**
     * 加载更多数据
     *
     * @param data
     */
    public void setMoreData(final List<GoodsBean> data) {
        // The append goes through AppUtils.post rather than running on the caller's thread, and a
        // null or empty page is dropped without touching the adapter.
        AppUtils.post(new Runnable() {
            @Override
            public void run() {
                if (data != null && data.size() > 0) {
                    mAdapter.addAll(data);
                }
            }
        });
    }
}
