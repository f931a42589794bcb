/*
 * Shows one order's details and offers the next actions for its status. onCreate reads orderId
 * from the Intent. doOnLoadData then fetches the order through ScoreOrderDetailPro, keeps it in
 * response and bean, and turns bean.status into order_type. initSucceedView inflates and binds the
 * layout, and handleView fills the text fields, the goods list and the two buttons from bean and
 * order_type. Clicks on btn_red and btn_gray branch on the same order_type to start payment,
 * logistics or review screens, confirm receipt, cancel the order or show a delivery reminder. A
 * successful server action posts "refreshOrder" on EventBus and closes the screen.
 */
package cn.miritra.user.ui.yacts.score;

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
import cn.miritra.user.bean.GoodsBean;
import cn.miritra.user.bean.MyOrderDetailResponse;
import cn.miritra.user.bean.score.ScoreCommitBack;
import cn.miritra.user.manager.ThreadManager;
import cn.miritra.user.okhttp.BeanCallback;
import cn.miritra.user.okhttp.OkUtils;
import cn.miritra.user.protocol.ScoreOrderDetailPro;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.ui.yacts.PayActiivty;
import cn.miritra.user.ui.yacts.aftersale.PraiseActivity;
import cn.miritra.user.ui.yacts.me.LogisticActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.BmUtils;
import cn.miritra.user.utils.JsonCyUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.countdown.CountdownView;
import cn.miritra.user.view.dialog.NormalDialg;
import cn.miritra.user.view.loading.PagerState;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 积分订单详情
 */
public class ScoreOrderDetailActivity extends TilteActivity {
    /**
     * 订单id
     */
    public String orderId;
    /**
     * Filled by ButterKnife.bind in initSucceedView; these views are null until then.
     */
    @Bind(R.id.tv_state)
    public TextView tv_state;//状态

    @Bind(R.id.btn_gray)
    public Button btn_gray;
    @Bind(R.id.btn_red)
    public Button btn_red;
    @Bind(R.id.tv_time)
    public TextView tv_time;//时间
    @Bind(R.id.tv_orderId)
    public TextView tv_order_id;//订单编号
    @Bind(R.id.tv_price_logis)
    public TextView tv_price_logis;//物流费用
    @Bind(R.id.tv_price_total)
    public TextView tv_price_total;//合计费用

    @Bind(R.id.tv_name)
    public TextView tv_Addrname;//地址name
    @Bind(R.id.tv_phone)
    public TextView tv_AddrPhone;//地址电话
    @Bind(R.id.tv_addr)
    public TextView tv_AddrDetail;//地址详情

    @Bind(R.id.tv_pay_way)
    public TextView tv_pay_way;//支付方式

    @Bind(R.id.tv_remark)
    TextView tvRemark;//购买备注

    @Bind(R.id.tv_time_type)
    TextView tvTimeType;//类型

    @Bind(R.id.tv_time_last)
    CountdownView tvTimeLast;//倒计时
    @Bind(R.id.ll_time)
    LinearLayout ll_time;//倒计时布局

    @Bind(R.id.tv_total_price)
    public TextView tvTotalMoney;//总金额

    @Bind(R.id.lv)
    public ListView lv;
    /**
     * Set to this in initSucceedView and used as the Context for the goods-row Intents and the
     * cancel dialog.
     */
    private Context mContext;

    /**
     * 0.待支付
     * 1,待发货
     * 2,待收货
     * 3,待评价
     * 4,售后中
     * 5, 已完成
     * 6, 已关闭
     */
    private String[] states = { "等待买家付款", "等待商家发货", "商家已发货", "待评价", "申请失败", "交易成功", "交易关闭", "退款中", "退款中" };
    private String[] orderStates = { "", "取消订单", "申请售后", "申请售后", "申请失败", "申请售后", "退款成功", "填写物流", "处理中" };
    /**
     * Indexed by order_type to give btn_gray its label. The empty entries at 0 and 1 make
     * handleView hide btn_gray. Its nine entries cover indexes 0 to 8.
     */
    private String[] orderHandles = { "", "", "查看物流", "查看物流", "再次申请", "删除订单", "删除订单", "再次申请", "再次申请" };

    /**
     * Index into orderHandles and the key for both button handlers. doOnLoadData assigns 0, 1, 2,
     * 3, 5 or 6 for the statuses it matches, and 4 for any other status.
     */
    int order_type;
    /**
     * The whole detail response from the latest load; each doOnLoadData call replaces it.
     */
    MyOrderDetailResponse response;
    /**
     * Order data taken from response.data. handleView and every click handler read it, so it must
     * be non-null before any of them runs.
     */
    private MyOrderDetailResponse.OrderDataBean bean;
    boolean isGift;

    /**
     * orderId is read before super.onCreate, so it is already set while the base class's onCreate
     * runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        orderId = getIntent().getStringExtra("orderId");
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns EMPTY when the response has no data, ERROR on any exception, and SUCCEED otherwise.
     * A null response or a null bean.status throws inside the try, because a switch on a null
     * String throws NullPointerException, so both cases end as ERROR.
     */
    @Override
    public PagerState doOnLoadData() {
        try {
            ScoreOrderDetailPro pro = new ScoreOrderDetailPro(orderId);
            response = pro.loadData();
            if (response.data == null) {
                return PagerState.EMPTY;
            }
            bean = response.data;
            LG.print("DATA===" + bean.status);
            // Example: status "待收货" gives order_type 2, so handleView labels btn_gray with
            // orderHandles[2] and shows btn_red with "确认收货". Status "100" gives 5, which shows
            // btn_gray with orderHandles[5] and hides btn_red.
            switch (bean.status) {
            case "待付款":
                order_type = 0;
                break;
            
            case "待发货":
                order_type = 1;
                break;
            case "待收货":
                order_type = 2;
                break;
            // Besides the three text labels, numeric codes are matched: 90 maps to 3, 100 to 5 and
            // 50 to 6. Any other status maps to 4, and none maps to 7 or 8.
            case "90":
                order_type = 3;
                break;
            case "100":
                order_type = 5;
                break;
            case "50":
                order_type = 6;
                break;
            default:
                order_type = 4;
                break;
            }
        } catch (Exception e) {
            // If the exception comes before the assignments, bean and order_type keep the values
            // from an earlier load.
            e.printStackTrace();
            return PagerState.ERROR;
        }
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        mContext = this;
        View rootv = AppUtils.inflate(R.layout.activity_score_order_detail02);
        ButterKnife.bind(this, rootv);
        try {
            handleView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootv;
    }

    /**
     * Copies bean into the bound views and picks the button states from order_type. It reads both,
     * so it depends on a load that returned SUCCEED.
     */
    private void handleView() {

        //备注
        if (!StringUtils.isEmpty(bean.remarks)) {
            // When StringUtils.isEmpty reports the remarks empty, tvRemark keeps its text from the
            // layout.
            tvRemark.setText(bean.remarks);
        }
        tv_time.setText(StringUtils.getTime(bean.createTime));

        //支付方式
        tv_pay_way.setText(bean.orderSourceType);
        //订单编号
        tv_order_id.setText("" + bean.orderNumber);

        // INVISIBLE hides the countdown row but, unlike GONE, keeps its space in the layout.
        ll_time.setVisibility(View.INVISIBLE);

        LG.print("totalFreightPrice=" + bean.totalFreightPrice);
        // A missing freight price is written back into bean as 0, so the fee is formatted from
        // zero rather than from null.
        if (bean.totalFreightPrice == null) {
            bean.totalFreightPrice = 00d;
        }
        tv_price_logis.setText("¥" + StringUtils.format(bean.totalFreightPrice));//物流费用
        tv_price_total.setText("¥" + StringUtils.format(bean.totalFee));//合计费用

        // Without an address object, the three address views keep their layout text.
        if (bean.cssOrderAddress != null) {
            tv_Addrname.setText("" + bean.cssOrderAddress.userName);
            tv_AddrDetail.setText("" + bean.cssOrderAddress.fullPath);
            tv_AddrPhone.setText("" + bean.cssOrderAddress.userPhone);
        }
        //支付合计
        tvTotalMoney.setText("¥" + StringUtils.format(bean.totalGoodsCashFee));

        // tv_state shows bean.status as received, not a label looked up from order_type.
        tv_state.setText(bean.status);
        btn_gray.setText(orderHandles[order_type]);
        LG.print("StringUtils.isEmpty(orderHandles[order_type])=" + StringUtils.isEmpty(orderHandles[order_type]));
        // btn_gray is only hidden here and never made visible again; for order_type 0 and 1 it
        // ends up GONE.
        if (StringUtils.isEmpty(orderHandles[order_type])) {
            btn_gray.setVisibility(View.GONE);
        }
        // Only order_type 0, 1 and 2 get a btn_red label. Every other case passes an empty string,
        // which setBtnRed turns into GONE. Example: order_type 4 hides btn_red, and because
        // orderHandles[4] is non-empty, only btn_gray remains.
        switch (order_type) {
        case 0:
            setBtnRed("去支付");
            break;
      
        case 1:
            setBtnRed("提醒发货");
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
        if (bean.cssOrderGoods == null || bean.cssOrderGoods.size() == 0) {

        } else {
            // The adapter is built only for a non-null, non-empty goods list; otherwise lv gets no
            // adapter.
            QuickAdapter<GoodsBean> mAdapter = new QuickAdapter<GoodsBean>(this, R.layout.item_my_order_good_detail, bean.cssOrderGoods) {
                @Override
                protected void convert(BaseAdapterHelper helper, final GoodsBean item) {
                    // If Double.valueOf throws NumberFormatException on cashPrice, the catch keeps
                    // the image, name, quantity and points already set. That row then gets no sale
                    // price and no click listener.
                    try {
                        ImageView iv = helper.getView(R.id.iv_icon);
                        BmUtils.displayImage(iv, item.goodsThumb, R.drawable.trans);
                        // 去除类型
                        helper.setInVisible(R.id.tv_type, false);
                        helper.setText(R.id.tv_name, item.goodsName);
                        helper.setText(R.id.tv_num, "x" + item.goodsQuantity);
                        helper.setText(R.id.tv_price, item.integralPrice + "积分");
                        helper.setText(R.id.tv_sale, StringUtils.format(Double.valueOf(item.cashPrice)));
                        // Tapping a row opens ScoreGoodAct with that row's goodsId.
                        helper.getView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(mContext, ScoreGoodAct.class).putExtra("goodsId", item.goodsId));
                            }
                        });
                    }
                    catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            };
            lv.setAdapter(mAdapter);
        }
    }

    @Override
    protected String setActTitle() {
        return "订单详情";
    }

    /**
     * Hides btn_red (GONE) when TextUtils.isEmpty finds the text null or empty. Otherwise it sets
     * VISIBLE before the text, so a call with a label can bring back a button an earlier call hid.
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
     * Branches on order_type: 0 starts payment, 1 shows a timed reminder, 2 asks to confirm
     * receipt and 3 opens the review screen. Any other type does nothing.
     */
    @OnClick(R.id.btn_red)
    public void redSet(View v) {
        // 0.待支付  1,待发货   2,待收货   3,待评价   4,售后中   5, 已完成   6, 已关闭
        if (order_type == 0) {
            ArrayList<String> ids = new ArrayList<String>();
            ids.add(bean.orderId);
            //封装数据
            AppliyPayData pushData = new AppliyPayData();
            // The pay request carries this one order id and the cash total as text. For example,
            // totalGoodsCashFee 12.5 becomes amount "12.5".
            pushData.type = "1";
            pushData.orderIds = ids;
            pushData.amount = bean.totalGoodsCashFee + "";
            ScoreCommitBack sData = new ScoreCommitBack();
            sData.orderId = bean.orderId;
            sData.orderNumber = bean.orderNumber;
            sData.totalFee = bean.totalGoodsCashFee;
            startActivity(new Intent(this, PayActiivty.class).putExtra("data", pushData).putExtra("type", 2).putExtra("orderData", sData));

        } else if (order_type == 2) {
            //确认收货
            NormalDialg dialog = new NormalDialg(this) {
                // Only afterOkClick is overridden to act, so only the "我已收到" button sends the
                // receipt confirmation.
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
        } else if (order_type == 3) {//评价订单
            // onActivityResult checks request code 99 and also needs result code 99 before it
            // refreshes and closes.
            startActivityForResult(new Intent(this, PraiseActivity.class).putExtra("orderId", orderId), 99);
        } else if (order_type == 1) {
            //提醒发货
            this.dialog.show();
            // No request is sent here. A pool thread waits one second, then the UI thread shows
            // the success toast and dismisses the dialog shown just before. dialog is the
            // inherited field, not a local.
            ThreadManager.getNormalPool().execute(new Runnable() {
                @Override
                public void run() {
                    // SystemClock.sleep does not end early on interrupt, so the wait always lasts
                    // the full second.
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

    /**
     * Branches on order_type: 2 and 3 open LogisticActivity for bean.orderId, 0 asks before
     * cancelling, and 1 shows the same one-second reminder as redSet. Other types do nothing.
     */
    @OnClick(R.id.btn_gray)
    public void graySet(View v) {
        if (order_type == 2 || order_type == 3) {
            // 物流
            startActivity(new Intent(this, LogisticActivity.class).putExtra("orderId", bean.orderId));
        } else if (order_type == 0) {
            //关闭订单
            NormalDialg dialog = new NormalDialg(mContext) {
                // Confirming runs cancleOrder. This dialog is built with mContext, which
                // initSucceedView set to this.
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

        } else if (order_type == 1) {
            //提醒发货
            this.dialog.show();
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

    /**
     * Posts bean.orderId to the cancel endpoint while the progress dialog shows. A bcode other
     * than 1 shows the server's bmessage and leaves the screen open. A bcode of 1 posts
     * "refreshOrder" on EventBus, then finishes.
     */
    private void cancleOrder() {
        String url = "https://api.shop.example/capi/order/cancel/unpaid.json";
        dialog.show();
        OkUtils.post(url, JsonCyUtils.changeOrder(new BaseOrderRequest(bean.orderId)), new BeanCallback<BaseResponse>() {

            @Override
            public void onResponse(BaseResponse response) {
                if (response.head.bcode != 1)
                    TSUtil.show(response.head.bmessage);
                else {
                    TSUtil.show("取消成功");
                    EventBus.getDefault().post("refreshOrder");
                    finish();
                }
            }

            @Override
            public void onAfter() {
                // Dismisses the progress dialog that was shown before the post.
                super.onAfter();
                dialog.dismiss();
            }
        });
    }

    private void cancleAfterPayOrder() {
        String url = "https://api.shop.example/capi/order/cancel/unpaid.json";
        dialog.show();
        OkUtils.post(url, JsonCyUtils.changeOrder(new BaseOrderRequest(bean.orderId)), new BeanCallback<BaseResponse>() {

            @Override
            public void onResponse(BaseResponse response) {
                if (response.head.bcode != 1)
                    TSUtil.show(response.head.bmessage);
                else {
                    TSUtil.show("取消成功");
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

    /**
     * Sends bean.orderId to the receipt-confirmation endpoint, with the same bcode handling,
     * EventBus post and finish as cancleOrder, and its own success toast.
     */
    private void commitReceived() {
        String url = "https://api.shop.example/capi/order/receipt/user/confirm.json";
        dialog.show();
        OkUtils.post(url, JsonCyUtils.changeOrder(new BaseOrderRequest(bean.orderId)), new BeanCallback<BaseResponse>() {

            @Override
            public void onResponse(BaseResponse response) {
                if (response.head.bcode != 1) {
                    TSUtil.show(response.head.bmessage);
                } else {
                    TSUtil.show("确认收货成功");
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
        // Only a review screen started with request 99 that finishes with result 99 posts
        // "refreshOrder" and closes this screen. Any other result leaves it open.
        if (requestCode == 99 && resultCode == 99) {
            EventBus.getDefault().post("refreshOrder");
            finish();
        }
    }

}
