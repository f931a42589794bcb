/*
 * Shows one points order: it reads an order id from the launching intent, loads the order detail
 * into bean and maps its status text to order_type. initSucceedView then binds the views and calls
 * handleView, which fills labels, prices, address and a goods list and sets up two action buttons
 * from order_type. Button clicks dispatch on the same order_type to payment, logistics, receipt
 * confirmation, cancel or delete flows. The network flows post bean.orderId, show the shared
 * dialog while waiting, and on success post "refreshOrder" on EventBus and close the screen.
 */
package cn.miritra.user.activity.score;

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
import cn.miritra.user.activity.PayActiivty;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.activity.me.LogisticActivity;
import cn.miritra.user.activity.me.aftersale.PraiseActivity;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.AppliyPayData;
import cn.miritra.user.bean.BaseOrderRequest;
import cn.miritra.user.bean.BaseResponse;
import cn.miritra.user.bean.GoodsBean;
import cn.miritra.user.bean.MyOrderDetailResponse;
import cn.miritra.user.bean.score.ScoreCommitBack;
import cn.miritra.user.protocol.ScoreOrderDetailPro;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.ThreadManager;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.utils.okhttp.BeanCallback;
import cn.miritra.user.utils.okhttp.OkUtils;
import cn.miritra.user.view.countdown.CountdownView;
import cn.miritra.user.view.dialog.NormalDialg;
import cn.miritra.user.view.loading.PagerState;

import com.view.xrecycleview.BitmapManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分订单详情<br>
 */
public class ScoreOrderDetailActivity extends TitleActivity {
    /**
     * Used only for the detail request and the PraiseActivity extra; every other request sends
     * bean.orderId instead.
     */
    public String orderId;
    public MyOrderDetailResponse response;
    /**
     * Alias of response.data, set only after a load that returned data; handleView and every click
     * handler read the order from here.
     */
    public MyOrderDetailResponse.OrderDataBean bean;
    public String[] states = new String[]{"等待买家付款", "等待商家发货", "商家已发货", "待评价", "申请失败", "交易成功", "交易关闭", "退款中", "退款中"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so orderId is set before anything the base class runs inside
        // onCreate can read it.
        orderId = getIntent().getStringExtra("orderId");
        super.onCreate(savedInstanceState);
    }

    @Override
    public String setActTitle() {
        return "订单详情";
    }

    @Override
    public PagerState doOnLoadData() {
        try {
            // A null response makes the next line throw; the catch turns that into ERROR, as it
            // does a null status in the switch below.
            response = new ScoreOrderDetailPro(orderId).loadData();
            if (response.data == null) {
                return PagerState.EMPTY;
            }
            bean = response.data;
            LG.print("DATA===" + bean.status);
            // These four texts set their own order_type. Any other status sets 6, which hides both
            // buttons and offers no pay action.
            switch (bean.status) {
                case "待兑换":
                    order_type = 0;
                    break;

                case "待发货":
                    order_type = 1;
                    break;

                // For example "待收货" gives 2: handleView then shows a red "确认收货" button and a gray
                // "查看物流" button with the accent style.
                case "待收货":
                    order_type = 2;
                    break;

                case "已完成":
                    order_type = 5;
                    break;

                default:
                    order_type = 6;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return PagerState.ERROR;
        }

        return PagerState.SUCCEED;
    }


    /**
     * Builds the success page from bean and order_type, so it relies on doOnLoadData having
     * returned SUCCEED. An exception in handleView is only logged, and the page still shows
     * whatever was filled before it.
     */
    @Override
    public View initSucceedView() {
        // mContext is set only here, and the click handlers later use it for dialogs and intents.
        mContext = this;
        View view = UIUtils.inflate(R.layout.activity_score_order_detail02);
        ButterKnife.bind(this, view);
        try {
            handleView();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    public String[] orderStates = new String[]{"", "取消订单", "申请售后", "申请售后", "申请失败", "申请售后", "退款成功", "填写物流", "处理中",};
    /**
     * Gray button labels indexed by order_type. An empty entry hides the button: 0 and 1 map to
     * empty, 2 to "查看物流" and 5 to "删除订单".
     */
    public String[] orderHandles = new String[]{"", "", "查看物流", "查看物流", "再次申请", "删除订单", "删除订单", "再次申请", "再次申请",};
    public Context mContext;
    // 0 待兑换  1 待发货  2 待收货  5 已完成
    public int order_type;

    @Bind(R.id.tv_state)
    public TextView tv_state;
    @Bind(R.id.btn_gray)
    public Button btn_gray;
    @Bind(R.id.btn_red)
    public Button btn_red;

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
    @Bind(R.id.tv_pay_way)
    public TextView tv_pay_way;
    @Bind(R.id.tv_remark)
    public TextView tvRemark;
    @Bind(R.id.tv_time_type)
    public TextView tvTimeType;
    @Bind(R.id.tv_time_last)
    public CountdownView tvTimeLast;

    @Bind(R.id.ll_time)
    public LinearLayout ll_time;

    @Bind(R.id.tv_total_price)
    public TextView tvTotalMoney;

    @Bind(R.id.lv)
    public ListView lv;

    /**
     * Copies bean into the bound views, then styles, labels and shows or hides both buttons
     * according to order_type.
     */
    private void handleView() {
        // Empty remarks leave the layout's own text in place instead of blanking it.
        if (!StringUtils.isEmpty(bean.remarks)) {
            tvRemark.setText(bean.remarks);
        }

        tv_time.setText(StringUtils.getTime(bean.createTime));

        tv_pay_way.setText(bean.orderSourceType);

        tv_order_id.setText("" + bean.orderNumber);
        // INVISIBLE hides the countdown row but keeps its space in the layout, unlike GONE.
        ll_time.setVisibility(View.INVISIBLE);

        LG.print("totalFreightPrice=" + bean.totalFreightPrice);
        // Writing 0.0 back into the bean means format always gets a number; a missing freight
        // shows as the formatted zero.
        if (bean.totalFreightPrice == null) {
            bean.totalFreightPrice = 0.0;
        }
        tv_price_logis.setText("¥" + StringUtils.format(bean.totalFreightPrice));
        tv_price_total.setText("¥" + StringUtils.format(bean.totalFee));

        if (bean.cssOrderAddress != null) {
            // Concatenating with "" turns a null field into the text "null" rather than passing
            // null to setText.
            tv_Addrname.setText("" + bean.cssOrderAddress.userName);
            tv_AddrDetail.setText("" + bean.cssOrderAddress.fullPath);
            tv_AddrPhone.setText("" + bean.cssOrderAddress.userPhone);
        }


        // The same totalGoodsCashFee is sent as the payment amount in redSet.
        tvTotalMoney.setText("¥" + StringUtils.format(bean.totalGoodsCashFee));

        tv_state.setText(bean.status);

        // The neutral style is applied first and overridden only for order_type 2, so the button's
        // look depends on nothing but the current type.
        btn_gray.setBackgroundResource(R.drawable.bg_white_ccc_5r);
        btn_gray.setTextColor(UIUtils.getColor(R.color.c99));
        if (order_type == 2) {
            btn_gray.setTextColor(UIUtils.getColor(R.color.colorPrimary));
            btn_gray.setBackgroundResource(R.drawable.bg_white_red_5r);
        }

        btn_gray.setText(orderHandles[order_type]);

        LG.print("StringUtils.isEmpty(orderHandles[order_type])=" + StringUtils.isEmpty(orderHandles[order_type]));
        // The order_type 6 test is needed because orderHandles[6] is "删除订单", which is not empty;
        // without it a closed order would show a delete button that graySet does not handle.
        if (StringUtils.isEmpty(orderHandles[order_type]) || order_type == 6) {
            btn_gray.setVisibility(View.GONE);
        }
        // doOnLoadData sets only 0, 1, 2, 5 or 6. Cases without a label hide the red button.
        switch (order_type) {
            case 0:
                setBtnRed("立即兑换");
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
                setBtnRed("查看物流");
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

        // The adapter is attached only when there is at least one item, so an empty or null goods
        // list leaves the ListView without an adapter.
        final List<GoodsBean> cssOrderGoods = bean.cssOrderGoods;
        if (cssOrderGoods != null && cssOrderGoods.size() != 0) {
            QuickAdapter adapter = new QuickAdapter<GoodsBean>(this, R.layout.item_my_order_score_detail, bean.cssOrderGoods) {
                @Override
                public void convert(BaseAdapterHelper helper, final GoodsBean item) {
                    try {
                        //icon
                        ImageView iv_icon = (ImageView) helper.getView(R.id.iv_icon);
                        BitmapManager.displayImage(iv_icon, item.goodsThumb, R.drawable.trans);

                        helper.setInVisible(R.id.tv_type, false);
                        helper.setText(R.id.tv_name, item.goodsName);
                        helper.setText(R.id.tv_sale, "x" + item.goodsQuantity);
                        helper.setText(R.id.tv_price, item.integralPrice + "积分");

                        helper.getView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 积分兑换的订单才跳转到商品详情
                                if ("积分兑换".equals(bean.orderSourceType)) {
                                    startActivity(new Intent(mContext, ScoreGoodAct.class).putExtra("goodsId", item.goodsId));
                                }
                            }
                        });
                    } catch (NumberFormatException e) {

                        e.printStackTrace();
                    }
                }
            };
            lv.setAdapter(adapter);
        }

    }


    /**
     * Null or empty text hides the red button, and any other text shows it with that label, so
     * handleView sets both visibility and label in one call.
     */
    private void setBtnRed(String string) {
        if (TextUtils.isEmpty(string)) {
            btn_red.setVisibility(View.GONE);
        } else {
            btn_red.setVisibility(View.VISIBLE);
            btn_red.setText(string);
        }
    }

    /**
     * Dispatches on order_type: 0 opens payment, 2 asks for receipt confirmation, 1 shows a timed
     * reminder and 5 opens logistics. Any other value does nothing.
     */
    @OnClick(R.id.btn_red)
    public void redSet(View view) {
        if (order_type == 0) {
            // The pay screen receives a one-item id list, type "1" and the cash fee as text, plus
            // a ScoreCommitBack with the same id, number and fee. PayActiivty's own type extra is
            // 2.
            ArrayList<String> list = new ArrayList<String>();
            list.add(bean.orderId);
            AppliyPayData payData = new AppliyPayData();
            payData.type = "1";
            payData.orderIds = list;
            payData.amount = bean.totalGoodsCashFee + "";

            ScoreCommitBack commitBack = new ScoreCommitBack();
            commitBack.orderId = bean.orderId;
            commitBack.orderNumber = bean.orderNumber;

            commitBack.totalFee = bean.totalGoodsCashFee;

            startActivity(new Intent(this, PayActiivty.class).
                    putExtra("data", payData).putExtra("type", 2).putExtra("orderData", commitBack));
        } else if (order_type == 2) {
            // 确认收货
            new NormalDialg(this, "确定收到该订单产品？", "我已收到", "我未收到") {
                @Override
                public void afterOkClick() {
                    commitReceived();
                }
            }.show();

        } else if (order_type == 3) {
            startActivityForResult(new Intent(this, PraiseActivity.class).
                    putExtra("orderId", orderId), 99);
        } else if (order_type == 1) {
            // No request is sent: the dialog shows for one second on a pool thread, then a success
            // toast appears.
            dialog.show();
            ThreadManager.getNormalPool().execute(new Runnable() {
                @Override
                public void run() {
                    // The sleep runs off the main thread, so the UI stays responsive. The toast
                    // and dismiss go back through runOnUiThread because views may only be touched
                    // on the main thread.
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
        } else if (order_type == 5) {
            startActivity(new Intent(mContext, LogisticActivity.class).
                    putExtra(LogisticActivity.ORDERID, bean.orderId).putExtra(LogisticActivity.LOGISTYPE, 2));
        }
    }


    /**
     * Gray clicks follow order_type: 2 opens logistics with type 2, 0 confirms and then cancels, 1
     * runs the same one-second reminder as redSet, and 5 confirms and then deletes.
     */
    @OnClick(R.id.btn_gray)
    public void graySet(View view) {
        if (order_type == 2 || order_type == 3) {
            startActivity(new Intent(this, LogisticActivity.class).
                    putExtra(LogisticActivity.ORDERID, bean.orderId).putExtra(LogisticActivity.LOGISTYPE, 2));
        } else if (order_type == 0) {

            new NormalDialg(mContext, "您确定要取消订单吗？") {
                @Override
                public void afterOkClick() {
                    cancleOrder();
                }
            }.show();
        } else if (order_type == 1) {
            dialog.show();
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
        } else if (order_type == 5) {
            new NormalDialg(mContext, "您确定要删除订单吗？") {
                @Override
                public void afterOkClick() {
                    deleteOrder();
                }
            }.show();
        }
    }

    /**
     * Success means bcode 1, which posts refreshOrder and closes the screen; any other code shows
     * the server's bmessage and stays. The dialog is dismissed in onAfter rather than in
     * onResponse, so it closes on the error path too.
     */
    private void deleteOrder() {
        String url = Keys.BASE_URL + "/capi/cps/order/delete.json";
        dialog.show();
        OkUtils.post(url, JsonUtils.changeOrder(new BaseOrderRequest(bean.orderId)), new BeanCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                if (response.head.bcode != 1) {
                    TSUtil.show(response.head.bmessage);
                } else {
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
     * Same flow as deleteOrder against the unpaid-cancel endpoint, with a "取消成功" toast before
     * closing.
     */
    private void cancleOrder() {
        String url = Keys.BASE_URL + "/capi/order/cancel/unpaid.json";
        dialog.show();
        OkUtils.post(url, JsonUtils.changeOrder(new BaseOrderRequest(bean.orderId)), new BeanCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                if (response.head.bcode != 1) {
                    TSUtil.show(response.head.bmessage);
                } else {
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
     * Sends the same request as cancleOrder, to the same endpoint, and handles the reply the same
     * way.
     */
    private void cancleAfterPayOrder() {
        String url = Keys.BASE_URL + "/capi/order/cancel/unpaid.json";

        dialog.show();
        OkUtils.post(url, JsonUtils.changeOrder(new BaseOrderRequest(bean.orderId)), new BeanCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                if (response.head.bcode != 1) {
                    TSUtil.show(response.head.bmessage);
                } else {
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
     * Reached only from the confirm dialog in redSet. On bcode 1 it shows a toast, posts
     * refreshOrder and closes; otherwise it shows the server message.
     */
    private void commitReceived() {
        String url = Keys.BASE_URL + "/capi/order/receipt/user/confirm.json";

        dialog.show();
        OkUtils.post(url, JsonUtils.changeOrder(new BaseOrderRequest(bean.orderId)), new BeanCallback<BaseResponse>() {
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


    public boolean isGift;

    /**
     * Only request 99 coming back with result 99, the code used when starting PraiseActivity,
     * refreshes the order lists and closes this screen. Other results only reach the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 99 && resultCode == 99) {
            EventBus.getDefault().post("refreshOrder");
            finish();
        }

    }

}
