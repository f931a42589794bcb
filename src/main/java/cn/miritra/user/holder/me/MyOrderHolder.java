/*
 * Shows orders in a RecyclerView inside a refresh layout. Each row has the order number, the paid
 * amount, a nested list of goods with their attributes, a status label and up to two buttons
 * chosen by the status code. Button actions either open other screens or call
 * OrderModel.deleteOrder and commitReceived. This holder is registered as the model's listener, so
 * results come back through onBefore, onAfter, onSucceed and onFailed. Load-more asks a
 * MoreLisenter for the next page on a pool thread and appends it on the main thread. refreshUI
 * depends on the views, model and dialog that initView creates.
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
import cn.miritra.user.cons.AfterNetLisenter;
import cn.miritra.user.dialog.LoadingDialog;
import cn.miritra.user.manager.ThreadManager;
import cn.miritra.user.protocol.OrderModel;
import cn.miritra.user.ui.yacts.PayActiivty;
import cn.miritra.user.ui.yacts.aftersale.PraiseActivity;
import cn.miritra.user.ui.yacts.me.LogisticActivity;
import cn.miritra.user.ui.yacts.me.MyOrderDetailActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.BmUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.dialog.NormalDialg;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class MyOrderHolder extends BaseHolder<List<MyOrderListResponse.Item>> implements
        BGARefreshLayout.BGARefreshLayoutDelegate, AfterNetLisenter {
    @Bind(R.id.id_list_view)
    public RecyclerView lv;
    @Bind(R.id.id_refresh)
    public BGARefreshLayout mRefresh;
    RcyQuickAdapter<MyOrderListResponse.Item> mAdapter;
    LoadingDialog waitDia;
    OrderModel model;
    /**
     * Holds only one position. Each confirmed delete overwrites it, and onSucceed removes whatever
     * position it holds when the delete result arrives.
     */
    private int flag = 0;// 待删除条目的位置
    private List<MyOrderListResponse.Item> mDatas;
    private BGAMeiTuanRefreshViewHolder mHolder;
    /**
     * Becomes false after the first empty load-more result and is never set back to true in this
     * class.
     */
    private boolean isLoadMore = true;
    MoreLisenter moreLisenter;
    /**
     * Compared only against 1, in addGoods, to decide whether each goods row shows its tv_sale
     * view.
     */
    private int orType;
    private MyOrderListRequ request;
    private MyOrderListResponse response, preRes, nextRes;
    public MyOrderHolder(Context context) {
        super(context);
    }
    public MyOrderHolder(Context context,int orderType) {
        super(context);
        this.orType=orderType;
    }


    @Override
    protected View initView(Context context) {
        View rootv = LayoutInflater.from(context).inflate(R.layout.item_my_order, null);
        ButterKnife.bind(this, rootv);
        // The model and the loading dialog are created before registering the listener and before
        // any row can call deleteOrder or commitReceived. The callbacks use waitDia and mAdapter.
        model = new OrderModel();
        waitDia = new LoadingDialog(context);
        model.addLisenter(this);
        initRefresh();
        return rootv;
    }

    @Override
    protected void refreshUI(List<MyOrderListResponse.Item> datas) {
        mAdapter = new RcyQuickAdapter<MyOrderListResponse.Item>(datas,
                R.layout.item_my_order_item) {
            @Override
            public void convert(final RcyBaseHolder helper,
                                final MyOrderListResponse.Item item, int position) {
                // Everything in the row is bound inside this try. An exception, such as a null
                // status reaching a string switch or a non-numeric goodsNum in addGoods, is only
                // printed, and the row stays partly bound.
                try {
                    helper.setText(R.id.tv_brand, "订单编号:" + item.orderNumber);
                    helper.setText(R.id.tv_toMon, "¥" + StringUtils.format(item.payFee));
                    helper.getView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, MyOrderDetailActivity.class);
                            intent.putExtra("orderId", item.orderId);
                            mContext.startActivity(intent);

                        }
                    });
                    final TextView btn_gray = (TextView) helper.getView(R.id.btn_gray);
                    final TextView btn_red = (TextView) helper.getView(R.id.btn_red);
                    TextView tv_state = (TextView) helper.getView(R.id.tv_state);
                    // Decides the label and which buttons show before the click listeners are
                    // attached. The listeners switch on the same status code, so a button visible
                    // for a status has a matching case below.
                    handleState(tv_state, btn_gray, btn_red, item.status);

                    /**
                     * 点击左侧灰色按钮
                     */
                    btn_gray.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Statuses 50 and 90 both confirm and then delete, 80 opens the
                            // logistics screen for this order, and 70 runs suggsOut. Other codes
                            // have no gray button, so they never reach here.
                            switch (item.status) {
                                case "80":
                                    // 查看物流
                                    mContext.startActivity(new Intent(mContext,
                                            LogisticActivity.class).putExtra("orderId", item.orderId));

                                    break;
                                case "70":
                                    // 提醒发货
                                    suggsOut();
                                    break;
                                case "50":
                                    // 删除订单
                                    NormalDialg dialog1 = new NormalDialg(mContext) {
                                        @Override
                                        public void afterOkClick() {
                                            // Records the row position at the moment OK is
                                            // pressed, not at bind time. That is the position
                                            // onSucceed later removes from the adapter.
                                            flag = helper.getPosition();
                                            model.deleteOrder(item.orderId, 0);

                                        }

                                        @Override
                                        protected String setOkText() {
                                            return "确定";

                                        }

                                        @Override
                                        protected String setCancleText() {
                                            return "取消";

                                        }

                                        @Override
                                        protected String setDialogTitle() {
                                            return "您确定要删除订单吗？";

                                        }
                                    };
                                    dialog1.show();
                                    break;
                                case "90":
                                    NormalDialg dialog3 = new NormalDialg(mContext) {
                                        @Override
                                        public void afterOkClick() {
                                            flag = helper.getPosition();
                                            model.deleteOrder(item.orderId, 0);

                                        }

                                        @Override
                                        protected String setOkText() {
                                            return "确定";

                                        }

                                        @Override
                                        protected String setCancleText() {
                                            return "取消";

                                        }

                                        @Override
                                        protected String setDialogTitle() {
                                            return "您确定要删除订单吗？";

                                        }
                                    };
                                    dialog3.show();
                                    break;

                                default:
                                    break;
                            }
                        }
                    });

                    btn_red.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Status 70 has a case here, but handleState gives it no red button.
                            // Clicks on the red button are therefore only expected for 60, 80 and
                            // 90.
                            switch (item.status) {
                                case "80":
                                    // 确认收货
                                    NormalDialg dialog = new NormalDialg(mContext) {
                                        @Override
                                        public void afterOkClick() {
                                            // Runs only when the user presses OK. The result comes
                                            // back through onSucceed on the confirm.json URL.
                                            model.commitReceived(item.orderId, 0);
                                        }

                                        @Override
                                        protected String setOkText() {
                                            return "我已收到";

                                        }

                                        @Override
                                        protected String setCancleText() {
                                            return "我未收到";

                                        }

                                    };
                                    dialog.show();
                                    break;
                                case "70":
                                    break;
                                case "60":
                                    // 去支付
                                    AppliyPayData data = new AppliyPayData();
                                    ArrayList<String> ids = new ArrayList<>();
                                    ids.add(item.orderId);
                                    // The amount is the plain string form of payFee, not the
                                    // formatted text shown in the row. type "1" marks the payment
                                    // data as order payment.
                                    data.amount = "" + item.payFee;
                                    data.type = "1";
                                    // 添加订单id
                                    data.orderIds = ids;

                                    // 切换到支付页面
                                    Intent intent = new Intent(mContext, PayActiivty.class);
                                    intent.putExtra("data", data);
                                    // 订单支付
                                    intent.putExtra("type", 1);
                                    mContext.startActivity(intent);
                                    break;
                                case "90":
                                    // 去评价
                                    mContext.startActivity(new Intent(mContext,
                                            PraiseActivity.class).putExtra(
                                            "orderIcon", item.orderGoods.get(0).goodsImg)
                                            .putExtra("orderId",
                                                    item.orderGoods.get(0).orderGoodsId));
                                    break;

                                default:
                                    break;
                            }
                        }
                    });
                    addGoods(helper, item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // A new LinearLayoutManager and adapter replace the old ones on every refreshUI, so rows
        // are rebuilt from the new list.
        LinearLayoutManager manager=new LinearLayoutManager(mContext);
        lv.setLayoutManager(manager);
        lv.setAdapter(mAdapter);
    }

    /**
     * 提醒发货
     */
    private void suggsOut() {
        // Shows the loading dialog, waits one second on a pool thread, then shows the success
        // toast and dismisses the dialog on the main thread. Nothing in between contacts the
        // model.
        waitDia.show();
        ThreadManager.getNormalPool().execute(new Runnable() {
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
     * 添加展开的商品
     */
    private void addGoods(RcyBaseHolder helper, MyOrderListResponse.Item item) {
        LinearLayout ll_goods = (LinearLayout) helper.getView(R.id.ll_goods);
        // 移除所有商品
        ll_goods.removeAllViews();
        View view = null;
        ImageView iv;
        TextView tv_name;
        TextView tv_type;
        TextView tv_price;
        TextView tv_num;
        TextView tv_scorePrice;
        List<MyOrderListResponse.OrderGood> goods = item.orderGoods;
        int num = 0;
        for (int i = 0; i < goods.size(); i++) {
            MyOrderListResponse.OrderGood bean = goods.get(i);
            view = View.inflate(mContext, R.layout.item_my_order_good_detail, null);
            iv = (ImageView) view.findViewById(R.id.iv_icon);
            BmUtils.displayImage(iv, bean.goodsImg, R.drawable.trans);
            tv_scorePrice = (TextView) view.findViewById(R.id.tv_sale);
            // The branch sets visibility both ways, because a recycled goods view must not keep
            // the state of an earlier order type.
            if (orType != 1) {
                tv_scorePrice.setVisibility(View.GONE);
            }else {
                tv_scorePrice.setVisibility(View.VISIBLE);
            }

            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_type = (TextView) view.findViewById(R.id.tv_type);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
            // Parses the quantity as an integer and sums it. Goods with goodsNum "2" and "3" give
            // num 5, and the footer reads "共5件产品".
            num += Integer.valueOf(bean.goodsNum);
            tv_name.setText(bean.goodsName);
            // retailPrice is parsed as a double before formatting, so a non-numeric value throws
            // and is caught by the try in convert.
            tv_price.setText("¥" + StringUtils.format(Double.valueOf(bean.retailPrice)));
            tv_num.setText("x" + bean.goodsNum);
            String text = "";
            MyOrderListResponse.GoodsAttribute goodsAttribute = bean.goodsAttribute;
            if (goodsAttribute != null) {
                List<MyOrderListResponse.GoodsAttributeValue> gavs = goodsAttribute.goodsAttributeValues;
                if (gavs != null && gavs.size() > 0) {
                    for (MyOrderListResponse.GoodsAttributeValue gav : gavs) {
                        // The first attribute starts the text, and later ones are added after five
                        // spaces. Two values become "attrName1:name1     attrName2:name2", and
                        // with no attributes the text stays empty.
                        if (StringUtils.isEmpty(text)) {
                            text = gav.attributeItem.attribute.attrName + ":" + gav.attributeItem.name;
                        } else {
                            text += "     " + gav.attributeItem.attribute.attrName + ":"
                                    + gav.attributeItem.name;
                        }
                    }
                }
            }
            tv_type.setText(text);
            ll_goods.addView(view);
        }
        helper.setText(R.id.tv_total, "共" + num + "件产品");
    }

    /**
     * 处理状态
     */
    private void handleState(TextView tv, TextView btn_gray, TextView brn_red, String status) {
        // Each status sets a label and up to two button texts. An empty button text means that
        // button is hidden. An unknown status leaves all three empty, which gives a blank label
        // and no buttons.
        String text = "";
        String gray = "";
        String red = "";
        switch (status) {
            // Statuses 30, 31, 32, 40 and 100 set only a label, so rows with these statuses show
            // no buttons.
            case "30":
                text = "退货";
                break;
            case "31":
                text = "换货";
                break;
            case "32":
                text = "维修";
                break;
            case "40":
                text = "退款";
                break;
            case "50":
                text = "已取消";
                gray = "删除订单";
                break;
            case "60":
                text = "等待买家付款";
                red = "去支付";
                break;
            case "70":
                text = "等待商家发货";
                gray = "提醒发货";
                break;
            case "80":
                text = "商家已发货";
                gray = "查看物流";
                red = "确认收货";
                break;
            case "90":
                text = "待评价";
                gray = "删除订单";
                red = "去评价";
                break;
            case "100":
                text = "已完成";
                break;
            default:
                break;
        }
        tv.setText(text);
        // Both buttons are first set back to visible. A recycled row may have hidden them for an
        // earlier status, and the checks below hide only the ones this status leaves empty.
        brn_red.setVisibility(View.VISIBLE);
        btn_gray.setVisibility(View.VISIBLE);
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

    /**
     * 初始化刷新控件
     */
    private void initRefresh() {
        mHolder = new BGAMeiTuanRefreshViewHolder(AppUtils.getContext(), true);
        // 设置下拉刷新时的中间图片资源
        mHolder.setPullDownImageResource(R.mipmap.anim01);
        mHolder.setChangeToReleaseRefreshAnimResId(AppUtils.getIdentifier("car_loding", "anim"));
        mHolder.setRefreshingAnimResId(AppUtils.getIdentifier("car_loding", "anim"));

        mRefresh.setRefreshViewHolder(mHolder);
        // Hides the footer shown while loading more. The delegate below is still called for
        // load-more and still appends data.
        mRefresh.setIsShowLoadingMoreView(false);
        // Ends any refresh or load-more state before the delegate is attached, so the layout
        // starts idle.
        mRefresh.endRefreshing();
        mRefresh.endLoadingMore();
        mRefresh.setDelegate(this);

    }

    @Override
    public void onSucceed(String url, BaseData response) {
        // Picks the handler by the URL suffix of the finished request. A delete removes the row at
        // flag, and a confirmed receipt shows a toast and posts the string "refreshOrder" on the
        // default EventBus. Any other URL is ignored.
        if (url.endsWith("/capi/order/delete.json")) {
            // 删除订单
            mAdapter.remove(flag);
        } else if (url.endsWith("/capi/order/receipt/user/confirm.json")) {
            // 确认收货
            TSUtil.show("确认收货成功");
            // 刷新订单
            EventBus.getDefault().post("refreshOrder");
        }
    }

    @Override
    public void onFailed(String msg, boolean isShow) {
        // Stays silent unless isShow is set. When the message is empty, the no-argument
        // TSUtil.show is used instead of an empty text.
        if (isShow) {
            if (StringUtils.isEmpty(msg)) {
                TSUtil.show();
            } else {
                TSUtil.show(msg);
            }
        }
    }

    @Override
    public void onAfter() {
        // Dismisses only a dialog that is showing, so onAfter is harmless when no onBefore came
        // first or when suggsOut has already closed the dialog.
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

    /**
     * 加载更多
     */
    public interface MoreLisenter {
        List<MyOrderListResponse.Item> getMoreData();
    }

    public void setMoreLisenter(MoreLisenter moreLisenter) {
        this.moreLisenter = moreLisenter;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing( BGARefreshLayout refreshLayout) {
        mRefresh.endRefreshing();

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {

                // With no MoreLisenter set, nothing is scheduled on the main thread, so
                // endLoadingMore is not called by this method.
                if (moreLisenter != null) {
                    final List<MyOrderListResponse.Item> moreData = moreLisenter.getMoreData();
                    AppUtils.runInMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // Null and empty results are treated the same way: a "no more data"
                            // toast, the end of loading, and isLoadMore set to false for later
                            // calls.
                            if (moreData == null
                                    || moreData.size() == 0) {
                                TSUtil.show("没有更多数据了");
                                mRefresh.endLoadingMore();
                                isLoadMore = false;
                            } else {
                                    mRefresh
                                            .endLoadingMore();
                                    // Adds the new page to the end of the current adapter. The
                                    // adapter must be the one created by refreshUI.
                                    mAdapter.addAll(moreData);
                            }
                        }
                    });
                }
            }
        });
        // Returned before the background page arrives, so it reflects earlier calls only. After
        // the first empty page, the next call still schedules a fetch but returns false.
        return isLoadMore;
    }

}
