/*
 * Shows a list of points-goods orders in a RecyclerView inside a pull-to-refresh layout, with each
 * row showing its goods, state text and up to two action buttons. initView inflates and binds the
 * views, creates the OrderModel, registers this holder as its listener and sets up the refresh
 * layout; refreshUI must come after it, since it uses lv to build a new adapter over the data it
 * receives. The row buttons branch on the order's status string: some open other screens, and
 * others ask the model to delete an order or confirm receipt, with the result arriving in
 * onSucceed. The flag field carries a row position from a delete confirmation to onSucceed, where
 * that row is removed. Load-more fetches items through a MoreLisenter on a pool thread and appends
 * them to the adapter on the main thread.
 */
package cn.miritra.user.holder.me;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;
import cn.miritra.user.adapter.rcy.RcyBaseHolder;
import cn.miritra.user.adapter.rcy.RcyQuickAdapter;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.bean.AppliyPayData;
import cn.miritra.user.bean.BaseData;
import cn.miritra.user.bean.MyOrderListRequ;
import cn.miritra.user.bean.MyOrderListResponse;
import cn.miritra.user.bean.score.ScoreCommitBack;
import cn.miritra.user.cons.AfterNetLisenter;
import cn.miritra.user.dialog.LoadingDialog;
import cn.miritra.user.manager.ThreadManager;
import cn.miritra.user.protocol.OrderModel;
import cn.miritra.user.ui.yacts.PayActiivty;
import cn.miritra.user.ui.yacts.aftersale.PraiseActivity;
import cn.miritra.user.ui.yacts.me.LogisticActivity;
import cn.miritra.user.ui.yacts.score.ScoreOrderDetailActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.BmUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.dialog.NormalDialg;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商品订单
 */
public class ScoreOrderHolder extends BaseHolder<List<MyOrderListResponse.Item>> implements
        BGARefreshLayout.BGARefreshLayoutDelegate, AfterNetLisenter {
    /**
     * Adapter position of the order whose delete was last confirmed; afterOkClick sets it before
     * sending the request, and onSucceed reads it to remove that row, so only the latest
     * confirmation's position is kept.
     */
    private int flag = 0;
    /**
     * Value returned to the refresh layout from onBGARefreshLayoutBeginLoadingMore; it turns false
     * after a load-more returns no items, and nothing in this class sets it back to true.
     */
    private boolean isLoadMore = true;
    @Bind(R.id.id_list_view)
    public RecyclerView lv;
    /**
     * Built anew on every refreshUI call; onSucceed and the load-more callback act on whichever
     * adapter is current at that moment.
     */
    RcyQuickAdapter<MyOrderListResponse.Item> mAdapter;

    /**
     * Shown by onBefore and suggsOut, and dismissed by onAfter and by suggsOut's delayed task.
     */
    LoadingDialog waitDia;

    @Bind(R.id.id_refresh)
    public BGARefreshLayout mRefresh;
    private BGAMeiTuanRefreshViewHolder mHolder;

    /**
     * Sends the delete and confirm-receipt requests; this holder is registered on it in initView
     * as its AfterNetLisenter.
     */
    OrderModel model;

    public ScoreOrderHolder(Context context) {
        super(context);
    }

    private List<MyOrderListResponse.Item> mDatas;

    private MyOrderListResponse nextRes;
    private MyOrderListResponse preRes;
    private MyOrderListRequ request;
    private MyOrderListResponse response;

    private int orType;

    @Override
    protected View initView(Context context) {
        // Inflated with no parent, so the layout params on the root of item_my_order are not
        // applied here.
        View rootv = LayoutInflater.from(context).inflate(R.layout.item_my_order, null);
        // Binding has to happen before initRefresh, because initRefresh dereferences mRefresh.
        ButterKnife.bind(this, rootv);
        model = new OrderModel();
        waitDia = new LoadingDialog(context);
        model.addLisenter(this);
        initRefresh();
        return rootv;
    }

    @Override
    protected void refreshUI(final List<MyOrderListResponse.Item> datas) {
        // Each time a row is bound, convert rewrites its texts, rebuilds its goods views and
        // resets its buttons, because rows are recycled between orders.
        mAdapter = new RcyQuickAdapter<MyOrderListResponse.Item>(datas, R.layout.item_my_order_item) {
            @Override
            public void convert(RcyBaseHolder helper, MyOrderListResponse.Item item, final int position) {
                // An exception anywhere in the binding, such as a null status reaching a string
                // switch, goes to the catch below, which leaves the row with empty state text and
                // no buttons.
                try {
                    helper.setText(R.id.tv_brand, "订单编号:" + item.orderNumber);
                    helper.setText(R.id.tv_toMon, "¥ " + StringUtils.format(item.totalFee));

                    // Tapping anywhere on the row opens the detail screen with this order's
                    // orderId.
                    helper.getView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, ScoreOrderDetailActivity.class);
                            intent.putExtra("orderId", item.orderId);
                            mContext.startActivity(intent);
                        }
                    });
                    // 添加商品信息
                    addGoods(helper, item);


                    // 处理状态和左右按钮操作
                    final TextView btn_gray = (TextView) helper.getView(R.id.btn_gray);
                    final TextView btn_red = (TextView) helper.getView(R.id.btn_red);
                    TextView tv_state = (TextView) helper.getView(R.id.tv_state);

                    // The click handlers below switch on the same status value, but a case there
                    // only takes effect when handleState has given that button a label; otherwise
                    // the button is GONE.
                    handleState(tv_state, btn_gray, btn_red, item.status);

                    // 左操作
                    btn_gray.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Left-button actions by status; handleState shows this button only
                            // for 待收货 (查看物流) and for 50 and 90 (删除订单).
                            switch (item.status) {
                                case "待发货":
                                    suggsOut();
                                    break;
                                case "待收货":
                                    mContext.startActivity(new Intent(mContext, LogisticActivity.class).putExtra("orderId", item.orderId));
                                    break;
                                case "50": {// 已取消,删除订单
                                    NormalDialg dialog = new NormalDialg(mContext) {

                                        @Override
                                        public void afterOkClick() {
                                            // The position is read from the holder when OK is
                                            // tapped, not when the row was bound, and onSucceed
                                            // uses it once the delete succeeds.
                                            flag = helper.getPosition();
                                            model.deleteOrder(item.orderId, 1);
                                        }

                                        @Override
                                        protected String setDialogTitle() {
                                            return "您确定要删除订单吗？";
                                        }

                                        @Override
                                        protected String setCancleText() {
                                            return "取消";
                                        }

                                        @Override
                                        protected String setOkText() {
                                            return "确定";
                                        }
                                    };
                                    dialog.show();
                                    break;
                                }// 已取消,删除订单
                                case "90": {// 待评价,删除订单
                                    NormalDialg dialog = new NormalDialg(mContext) {

                                        @Override
                                        public void afterOkClick() {
                                            flag = helper.getPosition();
                                            model.deleteOrder(item.orderId, 1);
                                        }

                                        @Override
                                        protected String setDialogTitle() {
                                            return "您确定要删除订单吗？";
                                        }

                                        @Override
                                        protected String setCancleText() {
                                            return "取消";
                                        }

                                        @Override
                                        protected String setOkText() {
                                            return "确定";
                                        }
                                    };
                                    dialog.show();
                                    break;
                                }// 待评价,删除订单
                                case "60":
                                    break;
                            }
                        }
                    });

                    // 右操作
                    btn_red.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Right-button actions by status; handleState labels this button only
                            // for 待付款, 待发货 and 待收货.
                            switch (item.status) {
                                case "待收货":
                                    // 商家已发货,确认收货
                                    NormalDialg dialog = new NormalDialg(mContext) {

                                        @Override
                                        public void afterOkClick() {
                                            // On success, onSucceed posts "refreshOrder" on
                                            // EventBus instead of changing this row directly.
                                            model.commitReceived(item.orderId, 1);
                                        }

                                        @Override
                                        protected String setCancleText() {
                                            return "我未收到";
                                        }

                                        @Override
                                        protected String setOkText() {
                                            return "我已收到";
                                        }
                                    };
                                    dialog.show();
                                    break;
                                case "90":// 待评价
                                    // This branch reads the first entry of orderGoods, which is a
                                    // different list from the cssOrderGoods shown in the row; it
                                    // runs on click, outside the try in convert.
                                    mContext.startActivity(new Intent(mContext, PraiseActivity.class)
                                            .putExtra("orderIcon", item.orderGoods.get(0).goodsImg)
                                            .putExtra("orderId", item.orderGoods.get(0).orderGoodsId));
                                    break;// 待评价
                                case "待付款":
                                    //去支付
                                    AppliyPayData data = new AppliyPayData();
                                    ArrayList<String> ids = new ArrayList<>();
                                    ids.add(item.orderId);
                                    data.amount = item.totalGoodsCashFee + "";
                                    data.type = "1";
                                    data.orderIds = ids;
                                    // The same order is also sent as a ScoreCommitBack, together
                                    // with type extra 2, next to the AppliyPayData under "data".
                                    ScoreCommitBack sData = new ScoreCommitBack();
                                    sData.orderId = item.orderId;
                                    sData.orderNumber = item.orderNumber;
                                    sData.totalFee = item.totalGoodsCashFee;

                                    Intent intent = new Intent(mContext, PayActiivty.class);
                                    intent.putExtra("data", data);
                                    intent.putExtra("orderData", sData);
                                    intent.putExtra("type", 2);
                                    mContext.startActivity(intent);
                                    break;
                                case "待发货":
                                    suggsOut();
                                    break;
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    // Clears the state text and hides the buttons so the row does not keep the
                    // previous order's state.
                    helper.setText(R.id.tv_state, "");
                    helper.getView(R.id.btn_gray).setVisibility(View.GONE);
                    helper.getView(R.id.btn_red).setVisibility(View.GONE);
                }
            }
        };

        // A new layout manager and a new adapter are set on every refreshUI call, and they replace
        // whatever the list had before.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        lv.setLayoutManager(manager);
        lv.setAdapter(mAdapter);
    }

    //提醒发货
    private void suggsOut() {
        // No request goes through the model: a pool thread sleeps one second, then the toast is
        // shown and the dialog dismissed on the main thread.
        waitDia.show();
        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(1000);
                AppUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        TSUtil.show("提醒发货成功");
                        waitDia.dismiss();
                    }
                });
            }
        });
    }

    /**
     * 添加商品信息
     */
    private void addGoods(RcyBaseHolder helper, MyOrderListResponse.Item item) {
        final LinearLayout ll_goods = (LinearLayout) helper.getView(R.id.ll_goods);
        // Cleared first because the recycled row would otherwise keep the previous order's goods
        // views.
        ll_goods.removeAllViews();
        // 获取商品集合
        List<MyOrderListResponse.OrderGood> goods = item.cssOrderGoods;
        // Orders without goods return here, after tv_total is set to zero.
        if (goods == null || goods.size() == 0) {
            helper.setText(R.id.tv_total, "共0件产品");
            return;
        }
        // 统计商品数量
        int num = 0;
        // 添加商品--设置数据
        for (int i = 0; i < goods.size(); i++) {
            // One detail view is inflated per goods entry, so each rebind creates new views
            // instead of reusing the old ones.
            MyOrderListResponse.OrderGood bean = goods.get(i);

            View view = View.inflate(mContext, R.layout.item_my_order_good_detail, null);
            ImageView iv = (ImageView) view.findViewById(R.id.iv_icon);
            // 设置图片
            BmUtils.displayImage(iv, bean.goodsThumb, R.drawable.trans);
            final TextView tv_scorePrice = (TextView) view.findViewById(R.id.tv_sale);
            tv_scorePrice.setVisibility(View.VISIBLE);
            // cashPrice is a boxed number; if it is null, this line throws, the catch in convert
            // handles it, and the row ends up with no state or buttons.
            tv_scorePrice.setText(StringUtils.format(bean.cashPrice.doubleValue()));
            // 商品标题
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            // 销售属性
            TextView tv_type = (TextView) view.findViewById(R.id.tv_type);
            // INVISIBLE instead of GONE, so the empty attribute line still takes up its space in
            // the layout.
            tv_type.setVisibility(View.INVISIBLE);
            // 商品价格
            TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
            // 商品数量
            TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
            // Quantities are summed across entries; for example, two entries with quantities 2 and
            // 3 give 共5件产品.
            num += Integer.valueOf(bean.goodsQuantity);

            // 设置数据
            tv_name.setText(bean.goodsName);
            // The points price goes in tv_price, and the cash price was already set in tv_sale
            // above.
            tv_price.setText(bean.integralPrice + "积分");
            tv_num.setText("x" + bean.goodsQuantity);
            ll_goods.addView(view);
        }
        // 统计商品总数量
        helper.setText(R.id.tv_total, "共" + num + "件产品");
    }

    /**
     * 处理状态 设置状态文本和左右按钮的显示隐藏
     *
     * @param status 订单状态
     */
    private void handleState(TextView tv, TextView btn_gray, TextView brn_red, String status) {
        String text = "";// 状态文本
        String gray = "";// 左按钮文本
        String red = "";// 右按钮文本

        LG.print("states="+status);
        // Statuses not listed, for example 60, fall to default and leave the text and both button
        // labels empty, so the row shows no state and both buttons are hidden.
        switch (status) {
            case "待付款":
                // 等待买家付款
                text = "等待买家付款";
                red = "去支付";
                break;
            case "待发货":
                // 等待发货
                text = "等待商家发货";
                red = "提醒发货";
                break;
            case "待收货":
                // 商家已发货
                text = "商家已发货";
                gray = "查看物流";
                red = "确认收货";
                break;
            case "30":
                // 退货
                text = "退货";
                break;
            case "31":
                // 换货
                text = "换货";
                break;
            case "32":
                // 维修
                text = "维修";
                break;
            case "40":
                // 退款
                text = "退款";
                break;
            case "50":
                // 已取消
                text = "已取消";
                gray = "删除订单";
                break;
            case "90":// 待评价
                text = "待评价";
                gray = "删除订单";
                break;
            case "100":
                // 已完成
                text = "已完成";
                break;
            default:
                break;
        }
        // 设置订单文本
        tv.setText(text);

        // Both buttons are made visible first, so a recycled row whose buttons were hidden for an
        // earlier order can show them again when this status needs them.
        brn_red.setVisibility(View.VISIBLE);
        btn_gray.setVisibility(View.VISIBLE);

        // 是否隐藏
        if (TextUtils.isEmpty(gray)) {
            btn_gray.setVisibility(View.GONE);
        } else {
            btn_gray.setText(gray);
        }
        if (TextUtils.isEmpty(red)) {
            brn_red.setVisibility(View.GONE);
        } else {
            brn_red.setText(red);
        }
    }

    private void initRefresh() {
        // Uses the application context from AppUtils, and the refreshing animation is looked up by
        // name at runtime instead of through R.
        mHolder = new BGAMeiTuanRefreshViewHolder(AppUtils.getContext(), true);
        mHolder.setPullDownImageResource(R.mipmap.anim01);
        mHolder.setChangeToReleaseRefreshAnimResId(AppUtils.getIdentifier("car_loding", "anim"));
        mHolder.setRefreshingAnimResId(AppUtils.getIdentifier("car_loding", "anim"));
        mRefresh.setRefreshViewHolder(mHolder);
        // The load-more footer is hidden, and the two end calls start the layout in an idle state.
        mRefresh.setIsShowLoadingMoreView(false);
        mRefresh.endRefreshing();
        mRefresh.endLoadingMore();

        // This holder receives the pull-down and load-more callbacks below.
        mRefresh.setDelegate(this);
    }

    @Override
    public void onSucceed(String url, BaseData response) {
        // Responses are told apart by URL suffix; the delete branch removes the row stored in
        // flag, so refreshUI must already have created mAdapter.
        if (url.endsWith("/capi/order/delete.json")) {
            mAdapter.remove(flag);
        } else if (url.endsWith("/capi/order/receipt/user/confirm.json")) {
            TSUtil.show("确认收货成功");
            // This holder does not reload anything itself; it only notifies subscribers with the
            // "refreshOrder" string.
            EventBus.getDefault().post("refreshOrder");
        }
    }

    @Override
    public void onFailed(String msg, boolean isShow) {
        // The default toast appears only when the message is empty and isShow is true; a non-empty
        // message is not shown here.
        if (StringUtils.isEmpty(msg) && isShow) {
            TSUtil.show();
        }

    }

    @Override
    public void onAfter() {
        // The isShowing check skips dismissing when the dialog was never shown or is already gone.
        if (waitDia != null && waitDia.isShowing()) {
            waitDia.dismiss();
        }
    }

    @Override
    public void onBefore() {
        if (waitDia != null) {
            waitDia.show();
        }
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onEmpty(String msg) {

    }

    public void setMoreLisenter(MoreLisenter moreLisenter) {
        this.moreLisenter = moreLisenter;
    }

    MoreLisenter moreLisenter;

    /**
     * getMoreData is called on a pool thread, so it may block; a null or empty result counts as
     * the end of the data.
     */
    public interface MoreLisenter {

        //获取加载更多的数据集合
        List<MyOrderListResponse.Item> getMoreData();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down refresh ends right away without reloading anything.
        mRefresh.endRefreshing();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // If moreLisenter is null, the task does nothing, and endLoadingMore is not called from
        // this path.
        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                if (moreLisenter != null) {
                    final List<MyOrderListResponse.Item> moreData = moreLisenter.getMoreData();
                    AppUtils.runInMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // An empty result shows a toast, ends loading and turns isLoadMore
                            // off; otherwise the items are appended to the current adapter.
                            if (moreData == null || moreData.size() == 0) {
                                TSUtil.show("没有更多数据了");
                                mRefresh.endLoadingMore();
                                isLoadMore = false;
                            } else {
                                mRefresh.endLoadingMore();
                                mAdapter.addAll(moreData);
                            }
                        }
                    });
                }
            }
        });
        // Returns the value from before this load finishes, because the task above runs
        // asynchronously; a false set by an empty result only affects later calls.
        return isLoadMore;
    }
}
