/*
 * Shows one order: loads it by id, maps the server status to a local order_type, fills the views
 * and starts the countdown, then gives the two bottom buttons actions that depend on that type.
 * doOnLoadData stores response, bean and order_type, and handleView reads all three, so loading
 * has to finish before the view is built. The actions either post to the order API or open the
 * payment, review, logistics, product or chat screens. When an action succeeds, the screen posts
 * "refreshOrder" on EventBus and closes itself.
 */
package cn.miritra.user.ui.yacts.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.bean.AppliyPayData;
import cn.miritra.user.bean.BaseOrderRequest;
import cn.miritra.user.bean.BaseResponse;
import cn.miritra.user.bean.MyOrderDetailResponse;
import cn.miritra.user.bean.MyOrderListResponse;
import cn.miritra.user.manager.ThreadManager;
import cn.miritra.user.okhttp.BeanCallback;
import cn.miritra.user.okhttp.OkUtils;
import cn.miritra.user.protocol.MyOrderDetailPro;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.ui.yacts.GoodDetailActivity;
import cn.miritra.user.ui.yacts.PayActiivty;
import cn.miritra.user.ui.yacts.aftersale.PraiseActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.BmUtils;
import cn.miritra.user.utils.JsonCyUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.countdown.CountdownView;
import cn.miritra.user.view.dialog.NormalDialg;
import cn.miritra.user.view.loading.PagerState;

import de.greenrobot.event.EventBus;

import easeui.domain.OrderMessageEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
public class MyOrderDetailActivity extends TilteActivity {
    /**
     * These fields are public or package-private because the generated ViewBinder assigns them
     * directly; a private field would break that code.
     */
    @Bind(R.id.ll_reason)
    public LinearLayout ll_reason;
    @Bind(R.id.tv_state)
    public TextView tv_state;
    @Bind(R.id.btn_gray)
    public Button btn_gray;
    @Bind(R.id.btn_red)
    public Button btn_red;
    @Bind(R.id.iv_state)
    public ImageView iv_state;
    @Bind(R.id.tv_time)
    public TextView tv_time;
    @Bind(R.id.tv_orderId)
    public TextView tv_order_id;
    @Bind(R.id.tv_price_logis)
    public TextView tv_price_logis;
    @Bind(R.id.tv_price_total)
    public TextView tv_price_total;
    @Bind(R.id.tv_name)
    public TextView tv_Addrname;
    @Bind(R.id.tv_phone)
    public TextView tv_AddrPhone;
    @Bind(R.id.tv_addr)
    public TextView tv_AddrDetail;
    @Bind(R.id.lv)
    public ListView lv;

    @Bind(R.id.tv_cancle)
    public TextView tv_cancle;
    @Bind(R.id.tv_invoice)
    public TextView tv_invoice;
    @Bind(R.id.id_tv_inv_taitou)
    public TextView mTvInvTaitou;
    @Bind(R.id.id_tv_inv_mingx)
    public TextView mTvInvMingx;
    @Bind(R.id.m_cdv)
    CountdownView mCv;
    @Bind(R.id.ll_time)
    LinearLayout llTime;//倒计时之前的布局
    @Bind(R.id.tv_time_type)
    TextView tvTimeType;//倒计时名称
    // 0 是 60 等待买家付款
    // 1 是 70 等待商家发货
    // 2 是 80 商家已发货
    // 3 是 90 待评价
    // 4 申请失败
    // 5 是 100  交易成功
    // 6 是 50  交易关闭
    int order_type; // 订单状态
    /**
     * mContext is set to this in initSucceedView. The cancel dialogs and the goods-row click use
     * it, so they rely on the succeed view having been built.
     */
    private Context mContext;
    /**
     * One drawable for each order_type from 0 to 6, in the same order as the states titles.
     */
    private int[] pics = new int[]{
            R.mipmap.orderdetails_daifukuan2x, // 等待买家付款
            R.mipmap.orderdetails_daifahuo2x, // 待发货
            R.mipmap.orderdetails_daifahuo2x,// 已发货
            R.mipmap.orderdetails_daiqueren2x, // 待评价
            R.mipmap.orderdetails_daisongchu2x, //申请失败
            R.mipmap.orderdetails_jiaoyichenggong2x, // 交易成功
            R.mipmap.orderdetails_jiaoyiguangbi2x,// 交易关闭
    };

    /**
     * states, orderStates and orderHandles are indexed by order_type and hold nine entries each (0
     * to 8). doOnLoadData only produces 0, 1, 2, 3, 5 and 6. For example, order_type 1 gives the
     * title "等待商家发货" and the gray-button label "提醒发货".
     */
    private String[] states = new String[]{"等待买家付款", "等待商家发货", "商家已发货", "待评价", "申请失败", "交易成功", "交易关闭", "退款中", "退款中"};
    private String[] orderStates = new String[]{"", "取消订单", "申请售后", "申请售后", "申请失败", "申请售后", "退款成功", "填写物流", "处理中"};
    /**
     * These labels set btn_gray's text, but graySet has branches only for order_type 0 to 3.
     */
    private String[] orderHandles = new String[]{"取消订单", "提醒发货", "查看物流", "查看物流", "再次申请", "删除订单", "删除订单", "再次申请", "再次申请"};
    /**
     * response keeps its head so handleView can read the server's responseTime for the countdown;
     * bean is its data part, the order itself.
     */
    MyOrderDetailResponse response;
    private MyOrderDetailResponse.OrderDataBean bean;
    /**
     * Read from the launching Intent's "orderId" extra. The order-level review in redSet passes
     * this value, while the network calls and logistics use bean.orderId.
     */
    public String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // orderId is set before super.onCreate, so it is already available if the base class
        // starts loading from there.
        this.orderId = getIntent().getStringExtra("orderId");
        super.onCreate(savedInstanceState);
    }

    /**
     * Fetches the order through MyOrderDetailPro and derives order_type. A null data part returns
     * EMPTY. Any exception, including a null response or a null status in the switch, returns
     * ERROR.
     */
    @Override
    public PagerState doOnLoadData() {
        try {
            MyOrderDetailPro pro = new MyOrderDetailPro(orderId);
            response = pro.loadData();
            if (response.data == null) {
                return PagerState.EMPTY;
            }

            bean = response.data;
            LG.print("DATA===" + bean.status);
            // Maps server status codes to order_type; for example "80" becomes 2 and "100" becomes
            // 5. "10" becomes 6 only when orderStatus is also "10". Any unlisted status leaves
            // order_type as it was, which is 0 on a new activity.
            switch (bean.status) {
                case "60": // 等待买家付款
                    order_type = 0;
                    break;
                case "70": // 70 待发货
                    order_type = 1;
                    break;
                case "80": // 80 已发货
                    order_type = 2;
                    break;
                case "90": // 90 已收货
                    order_type = 3;
                    break;
                case "100":
                    order_type = 5;
                    break;
                case "50":
                    order_type = 6;// 交易关闭
                    break;
                case "10":
                    if ("10".equals(bean.orderStatus)) {
                        order_type = 6;// 交易关闭
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return PagerState.ERROR;
        }

        return PagerState.SUCCEED;
    }

    /**
     * Inflates and binds the layout, then fills it. handleView runs inside a try, so a failure
     * there (such as a responseTime that Long.parseLong rejects) still returns the view, only
     * partly filled.
     */
    @Override
    protected View initSucceedView() {
        mContext = this;
        View rootv = AppUtils.inflate(R.layout.activity_my_order_detail);
        ButterKnife.bind(this, rootv);
        try {
            handleView();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootv;
    }

    //初始化控件
    private void handleView() {
        //倒计时只有待支付和已发货才显示
        llTime.setVisibility(order_type == 0 || order_type == 2 ? View.VISIBLE : View.INVISIBLE);
        // For an unpaid order, counts down the one-day payment window from createTime. It uses the
        // server's responseTime as the current time instead of the device clock.
        if (order_type == 0) {
            //=============================
            //判断状态  等待买家付款，下单后一天内可付款
            long ss = 86400000L - (Long.parseLong(response.head.responseTime) - bean.createTime);
            // Example: an order created 3,600,000 ms before responseTime gives 86,400,000 −
            // 3,600,000 = 82,800,000 ms, or 23 hours. Once the window has passed, ss is zero or
            // negative, the digits switch to colorPrimary, and start still receives that value.
            if (ss <= 0) {
                mCv.setTimeTextColor(getResources().getColor(R.color.colorPrimary));
            }
            mCv.customTimeShow(false, true, true, false, false);
            mCv.start(ss);//单位毫秒
            tvTimeType.setText("付款剩余时间：");
        } else if (order_type == 2) {
            //=============================
            //判断状态  已发货
            long ss = bean.autoConfirmReceiptTime - Long.parseLong(response.head.responseTime);
            // For a shipped order, ss is the time left until autoConfirmReceiptTime, again
            // measured against responseTime. A deadline two hours after responseTime gives
            // 7,200,000 ms. The two branches differ in customTimeShow only in its first flag.
            LG.print("SS==" + ss);
            if (ss <= 0) {
                mCv.setTimeTextColor(getResources().getColor(R.color.colorPrimary));
            }
            mCv.customTimeShow(true, true, true, false, false);
            mCv.start(ss);//单位毫秒
            tvTimeType.setText("自动收货剩余时间：");
        }
        //加载具体数据
        tv_time.setText(StringUtils.getTime(bean.createTime));
        // Prefixing "" makes setText always receive a String; a null field shows as "null".
        tv_order_id.setText("" + bean.orderNumber);
        tv_price_logis.setText("¥" + StringUtils.format(bean.deliverFee));
        tv_price_total.setText("¥" + StringUtils.format(bean.payFee));
        // Each invoice line shows "无" when orderInvoice is null or its field is empty, so a
        // missing invoice cannot fail here.
        mTvInvTaitou.setText("发票抬头：" + (bean.orderInvoice == null || TextUtils.isEmpty(bean.orderInvoice.invoiceClient)
                ? "无" : bean.orderInvoice.invoiceClient));
        mTvInvMingx.setText("发票内容：" + (bean.orderInvoice == null || TextUtils.isEmpty(bean.orderInvoice.invoiceContent)
                ? "无" : bean.orderInvoice.invoiceContent));
        // Without an address, the three address views keep their layout text.
        if (bean.orderAddress != null) {
            tv_Addrname.setText("" + bean.orderAddress.userName);
            tv_AddrDetail.setText("" + bean.orderAddress.fullPath);
            tv_AddrPhone.setText("" + bean.orderAddress.userPhone);
        }
        if (bean.orderInvoice != null) {
            String invoiceType = bean.orderInvoice.invoiceType;
            // invoiceType "1" shows "不开发票"; every other value, including null, shows "增值税发票". When
            // orderInvoice is null, tv_invoice keeps its layout text.
            tv_invoice.setText("1".equals(invoiceType) ? "不开发票" :
                    "4".equals(invoiceType) ? "增值税发票" : "增值税发票"
            );
        }
        tv_state.setText(states[order_type]);
        // The reason row appears only for a closed order (order_type 6).
        ll_reason.setVisibility(order_type == 6 ? View.VISIBLE : View.GONE);
        btn_gray.setText(orderHandles[order_type]);

        // Only types 0, 1 and 2 get a red-button label. The empty labels in the other cases make
        // setBtnRed hide the button.
        switch (order_type) {
            case 0:
                setBtnRed("去支付");
                break;
            case 1:
                setBtnRed("取消订单");
                break;
            case 2:
                setBtnRed("确认收货");
                break;
            case 3:
                setBtnRed("");
                break;
            case 4:
                setBtnRed("");
                break;
            case 5:
                setBtnRed("");
                break;
            case 6:
                setBtnRed("");
                break;
            case 7:
                setBtnRed("");
                break;
            case 8:
                setBtnRed("");
                break;
        }

        // Lists the order's goods. The item parameter is also named bean, so inside convert, bean
        // means one good and not the order field.
        QuickAdapter<MyOrderListResponse.OrderGood> mAdapter = new QuickAdapter<MyOrderListResponse.OrderGood>(this,
                R.layout.item_order_state, bean.orderGoods) {
            @Override
            protected void convert(BaseAdapterHelper helper, final MyOrderListResponse.OrderGood bean) {
                ImageView iv = helper.getView(R.id.iv_icon);
                BmUtils.displayImage(iv, bean.goodsImg, R.drawable.trans);
                helper.setText(R.id.tv_name, bean.goodsName);
                helper.setText(R.id.tv_num, bean.goodsNum);
                // retailPrice goes through Double.valueOf, so a null or non-numeric price throws
                // while the row is drawn.
                helper.setText(R.id.tv_money, "¥" + StringUtils.format(Double.valueOf(bean.retailPrice)) + "元");
                // The review button appears only for order_type 3. It opens PraiseActivity with
                // the row's orderGoodsId under "orderId" and request code 99, which
                // onActivityResult checks.
                helper.setVisible(R.id.btn_order, order_type == 3); // 已完成
                helper.setText(R.id.btn_order, "评价晒单");
                helper.setOnClickListener(R.id.btn_order, new View.OnClickListener() { // 评价、售后
                    @Override
                    public void onClick(View v) {
                        startActivityForResult(new Intent(MyOrderDetailActivity.this, PraiseActivity.class)
                                .putExtra("orderId", bean.orderGoodsId)
                                .putExtra("orderIcon", bean.goodsImg), 99);
                    }
                });
                // Builds one "attrName:name" line per attribute value and joins them with
                // newlines. For example, values colour/red and size/L give "colour:red" and
                // "size:L" on two lines. With no attributes the text stays empty.
                String text = "";
                MyOrderListResponse.GoodsAttribute goodsAttribute = bean.goodsAttribute;
                if (goodsAttribute != null) {
                    List<MyOrderListResponse.GoodsAttributeValue> gavs = goodsAttribute.goodsAttributeValues;
                    if (gavs != null && gavs.size() > 0) {
                        for (MyOrderListResponse.GoodsAttributeValue gav : gavs) {
                            if (StringUtils.isEmpty(text)) {
                                text = gav.attributeItem.attribute.attrName
                                        + ":" + gav.attributeItem.name;
                            } else {
                                text += "\n" + gav.attributeItem.attribute.attrName + ":"
                                        + gav.attributeItem.name;
                            }
                        }
                    }
                }
                helper.setText(R.id.tv_type, text);
                // Tapping the row outside the button opens GoodDetailActivity for that good's
                // goodsId.
                helper.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mContext, GoodDetailActivity.class)
                                .putExtra("goodsId", bean.goodsId));
                    }
                });
            }
        };
        lv.setAdapter(mAdapter);
    }

    @Override
    protected String setActTitle() {
        return "订单详情";
    }

    /**
     * An empty or null label sets btn_red to GONE, so it takes no space; any other label shows the
     * button with that text.
     */
    private void setBtnRed(String content) {
        if (TextUtils.isEmpty(content)) {
            btn_red.setVisibility(View.GONE);
        } else {
            btn_red.setVisibility(View.VISIBLE);
            btn_red.setText(content);
        }
    }

    /**
     * The red button's action depends on order_type: 0 pays, 1 asks and then cancels, 2 asks and
     * then confirms receipt, and 3 opens the order-level review. Other types do nothing.
     */
    @OnClick(R.id.btn_red)
    public void redSet(View v) {
        //处理右边按钮逻辑
        if (order_type == 0) {
            // 付款
            ArrayList<String> ids = new ArrayList<>();
            ids.add(bean.orderId);
            // Builds the payment request with type "1", a one-element list holding this order's
            // id, and orderFee as text. Request code 3 matches the branch in onActivityResult that
            // refreshes and closes.
            AppliyPayData pushData = new AppliyPayData();
            pushData.type = "1";
            pushData.orderIds = ids;
            pushData.amount = "" + bean.orderFee;
            startActivityForResult(new Intent(this, PayActiivty.class)
                    .putExtra("data", pushData).putExtra("type", 3), 3);
        } else if (order_type == 2) {
            // 确认交易
            NormalDialg dialog = new NormalDialg(this) {
                @Override
                public void afterOkClick() {
                    commitReceived();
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
        } else if (order_type == 3) { // 待评价
            // 评价晒单
            startActivityForResult(new Intent(this, PraiseActivity.class)
                    .putExtra("orderId", orderId), 99);
        } else if (order_type == 1) { // 待发货
            // 取消订单
            NormalDialg dialog = new NormalDialg(mContext) {
                @Override
                public void afterOkClick() {
                    cancleAfterPayOrder();
                }

                @Override
                protected String setDialogTitle() {
                    return "您确定要取消订单吗？";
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
        }
    }

    /**
     * The gray button's action: types 2 and 3 open logistics for bean.orderId, 0 asks and then
     * cancels the unpaid order, and 1 runs the shipping reminder.
     */
    @OnClick(R.id.btn_gray)
    public void graySet(View v) {
        // 处理左边按钮逻辑
        if (order_type == 2 || order_type == 3) {// 已发货 已完成
            // 查看物流
            startActivity(new Intent(this, LogisticActivity.class)
                    .putExtra("orderId", bean.orderId));
        } else if (order_type == 0) {// 待付款
            // 取消订单
            NormalDialg dialog = new NormalDialg(mContext) {
                @Override
                public void afterOkClick() {
                    cancleOrder();
                }

                @Override
                protected String setDialogTitle() {
                    return "您确定要取消订单吗？";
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
        } else if (order_type == 1) { // 待发货
            // 提醒发货
            dialog.show();
            // The reminder shows dialog, sleeps one second on a pool thread so the UI thread stays
            // free, then shows the toast and dismisses dialog back on the UI thread, the only
            // thread that may touch views.
            ThreadManager.getNormalPool().execute(new Runnable() {
                @Override
                public void run() {
                    SystemClock.sleep(1000);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            TSUtil.show("提醒发货成功");
                            dialog.dismiss();
                        }
                    });
                }
            });
        }
    }

    // 取消订单
    private void cancleOrder() {
        // Posts the order id as JSON to the cancel endpoint, with dialog shown until onAfter. Only
        // bcode 1 counts as success: it posts "refreshOrder" for that event's subscribers and
        // closes this screen. Any other code shows the server's bmessage and keeps the screen
        // open.
        String url = "https://capi.shop-api.example/capi/order/cancel/unpaid.json";
        dialog.show();
        OkUtils.post(url, JsonCyUtils.changeOrder(
                new BaseOrderRequest(bean.orderId)),
                new BeanCallback<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response) {
                        if (response.head.bcode != 1) {
                            TSUtil.show(response.head.bmessage);
                        } else {
                            TSUtil.show("取消成功");
                            // 发 event 取消成功了， 刷新界面 ，条目刷新
                            EventBus.getDefault().post("refreshOrder");

                            finish();
                        }
                    }

                    @Override
                    public void onAfter() {
                        // Dismissing in onAfter, not inside onResponse's branches, gives one
                        // dismiss point for both outcomes.
                        super.onAfter();
                        dialog.dismiss();
                    }
                });
    }

    // 取消订单
    private void cancleAfterPayOrder() {
        // Uses the same endpoint, body and reply handling as cancleOrder; redSet calls it for
        // order_type 1.
        String url = "https://capi.shop-api.example/capi/order/cancel/unpaid.json";
        dialog.show();
        OkUtils.post(url, JsonCyUtils.changeOrder(
                new BaseOrderRequest(bean.orderId)),
                new BeanCallback<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response) {
                        if (response.head.bcode != 1) {
                            TSUtil.show(response.head.bmessage);
                        } else {
                            TSUtil.show("取消成功");
                            // 发 event 取消成功了， 刷新界面 ，条目刷新
                            EventBus.getDefault().post("refreshOrder");
                            finish();
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        dialog.dismiss();
                    }
                });
    }

    // 确认交易
    private void commitReceived() {
        // Confirms receipt through the confirm endpoint. The body and reply handling match the
        // cancel calls; only the success toast differs.
        String url = "https://capi.shop-api.example/capi/order/receipt/user/confirm.json";
        dialog.show();
        OkUtils.post(url, JsonCyUtils.changeOrder(
                new BaseOrderRequest(bean.orderId)),
                new BeanCallback<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response) {
                        if (response.head.bcode != 1) {
                            TSUtil.show(response.head.bmessage);
                        } else {
                            TSUtil.show("确认收货成功");
                            // 发 event 确认收货成功了， 刷新界面 ，条目刷新
                            EventBus.getDefault().post("refreshOrder");
                            finish();
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        dialog.dismiss();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 99 (review) and 3 (payment) are used as both the request code and the expected
        // result code. A result with any other code leaves the screen open and unchanged.
        if (requestCode == 99 && resultCode == 99) {
            // 发 event 评价后， 刷新界面 ，条目刷新
            EventBus.getDefault().post("refreshOrder");
            finish();
        } else if (requestCode == 3 && resultCode == 3) {
            // 发 event 付款后，刷新界面 ，条目刷新
            EventBus.getDefault().post("refreshOrder");
            finish();
        }
    }

    boolean isGift;

    /**
     * Opens a chat with the supplier about this order, using the first good for the message card.
     */
    @OnClick(R.id.ll_zixun)
    public void kefu(View view) {
        // orderGoods must be non-empty and supplier non-null, or this method throws. The message
        // entity is built before the supplier check runs.
        MyOrderListResponse.OrderGood orderGood = bean.orderGoods.get(0);
        OrderMessageEntity entity = new OrderMessageEntity(orderGood.goodsId, orderGood.goodsName,
                "订单号：" + bean.orderNumber,
                "￥" + StringUtils.format(Double.valueOf(orderGood.retailPrice)),
                orderGood.goodsName, orderGood.goodsImg, orderGood.goodsImg);
        LG.print(bean.supplier.IMSupplierName + "===" + bean.supplier.nickName);
        // The chat opens only when both IMSupplierName and nickName are non-empty; otherwise a
        // toast is shown.
        if (TextUtils.isEmpty(bean.supplier.IMSupplierName) || TextUtils.isEmpty(bean.supplier.nickName)) {
            TSUtil.show("当前商家并未开通客服服务，敬请稍后");
            return;
        }
        OPUtil.openChatActivity(bean.supplier.IMSupplierName, bean.supplier.nickName, entity, "track");
    }
}
