/*
 * Shows the details of one service order. doOnLoadData fetches the order by the id passed in the
 * intent, keeps the response data in bean and turns its status into order_type, an index from 0 to
 * 2 into the states, grayHandles and redHandles arrays. initSucceedView then inflates the layout,
 * binds the views and fills them from bean, so it depends on an earlier successful load having set
 * bean. order_type also decides which buttons are visible and what the red button and each goods
 * row's after-sale button do. A missing data object gives the empty state, and an exception gives
 * the error state.
 */
package cn.miritra.user.ui.yacts.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.bean.AppliyPayData;
import cn.miritra.user.bean.MyOrderDetailResponse;
import cn.miritra.user.bean.MyOrderListResponse;
import cn.miritra.user.protocol.MyOrderDetailPro;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.ui.yacts.PayActiivty;
import cn.miritra.user.ui.yacts.aftersale.AfterSaleActivity;
import cn.miritra.user.ui.yacts.aftersale.PraiseActivity;
import cn.miritra.user.utils.BmUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.view.loading.PagerState;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：我的服务-订单状态-订单详情
 */
public class MyServiceDetailActivity extends TilteActivity {
    @Bind(R.id.id_tv_inv_mingx)
    public TextView mTvInvMingx;
    @Bind(R.id.id_tv_inv_taitou)
    public TextView mTvInvTaitou;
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
    @Bind(R.id.lv)
    public ListView lv;
    @Bind(R.id.tv_cancle)
    public TextView tv_cancle;
    @Bind(R.id.tv_invoice)
    public TextView tv_invoice;


    /**
     * Read from the "orderId" intent extra and passed to MyOrderDetailPro as the request key.
     */
    public String orderId;
    private MyOrderDetailResponse.OrderDataBean bean;
    boolean isGift;
    /**
     * Index into the three label arrays. It starts at 0 and is set only for status "60", "70" and
     * "80", which map to 0, 1 and 2.
     */
    int order_type;
    private Context mContext;

    private int[] pics = new int[]{R.mipmap.orderdetails_daifukuan2x,
            R.mipmap.orderdetails_daifahuo2x, R.mipmap.orderdetails_daifahuo2x,
            R.mipmap.orderdetails_daiqueren2x, R.mipmap.orderdetails_daisongchu2x,
            R.mipmap.orderdetails_jiaoyichenggong2x, R.mipmap.orderdetails_jiaoyiguangbi2x};//7种状态的流程提示图
    /**
     * All three arrays are indexed by order_type, so they must keep the same length and order. An
     * empty red label hides the red button.
     */
    private String[] states = {"待付款", "待安装", "待评价"};//流程
    private String[] grayHandles = {"取消订单", "取消订单", "再次购买"};//灰色处理按钮
    private String[] redHandles = {"立即付款", "", "评价晒单"};//红色处理按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extra is read before super.onCreate, so the field is already set during the base
        // class's onCreate.
        orderId = getIntent().getStringExtra("orderId");
        super.onCreate(savedInstanceState);
    }

    @Override
    public PagerState doOnLoadData() {

        try {
            MyOrderDetailPro pro = new MyOrderDetailPro(orderId);
            MyOrderDetailResponse response = pro.loadData();
            // A reply without a data object gives the empty state and leaves bean unset.
            if (response.data == null) {
                return PagerState.EMPTY;
            } else {
                bean = response.data;

                // A switch on a null status throws, and the catch below turns that into ERROR.
                String status = bean.status;
                // 未知状态保留当前的 order_type
                switch (status) {
                    case "60":
                        order_type = 0;
                        break;
                    case "70":
                        order_type = 1;
                        break;
                    case "80":
                        order_type = 2;
                        break;
                    default:
                        break;
                }


            }
        } catch (Exception e) {
            // Any exception thrown while loading or reading the status ends the load as ERROR
            // instead of propagating.
            e.printStackTrace();
            return PagerState.ERROR;
        }


        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        // Kept so that the anonymous after-sale click listener in the adapter has a Context for
        // its Intent.
        mContext = this;
        View rootv = LayoutInflater.from(this).inflate(R.layout.activity_my_service_detail, null);
        // The views must be bound before handleView, which writes into them.
        ButterKnife.bind(this, rootv);
        handleView();
        return rootv;
    }

    private void handleView() {
        tv_time.setText(StringUtils.getTime(bean.createTime));
        // Concatenating with an empty string makes the argument a String, so setText never takes
        // the value as a resource id.
        tv_order_id.setText(bean.orderNumber + "");
        tv_price_logis.setText("¥" + StringUtils.format(bean.deliverFee));
        tv_price_total.setText("¥" + StringUtils.format(bean.orderFee));
        // A missing invoice object and an empty title both show 无 (none). The content line below
        // follows the same rule.
        mTvInvTaitou.setText("发票抬头：" + (bean.orderInvoice == null || TextUtils.isEmpty(bean.orderInvoice.invoiceClient) ? "无" : bean.orderInvoice.invoiceClient));
        mTvInvMingx.setText("发票内容：" + (bean.orderInvoice == null || TextUtils.isEmpty(bean.orderInvoice.invoiceContent) ? "无" : bean.orderInvoice.invoiceContent));
        // With no invoice object, the type label keeps its layout text. Otherwise "1" means no
        // invoice, "4" means a VAT invoice, and any other value, null included, means an ordinary
        // invoice.
        if (bean.orderInvoice != null) {
            String invoiceType = bean.orderInvoice.invoiceType;
            String text;
            if ("1".equals(invoiceType)) {
                text = "不开发票";
            } else if ("4".equals(invoiceType)) {
                text = "增值税发票";
            } else {
                text = "普通发票";
            }
            tv_invoice.setText(text);
        }
        // For order_type 1 the red label is empty, so setBtnRed hides the button. For example,
        // status "70" shows 待安装 with only the gray 取消订单 button.
        setBtnRed(redHandles[order_type]);
        tv_state.setText(states[order_type]);
        // The cancel text is visible only while the order awaits payment (order_type 0).
        tv_cancle.setVisibility(order_type == 0 ? View.VISIBLE : View.GONE);
        btn_gray.setText(grayHandles[order_type]);
        // Builds one row per element of bean.orderGoods, using the item_order_state layout.
        QuickAdapter<MyOrderListResponse.OrderGood> mAdapter = new QuickAdapter<MyOrderListResponse.OrderGood>(this, R.layout.item_order_state, bean.orderGoods) {
            @Override
            protected void convert(BaseAdapterHelper helper, final MyOrderListResponse.OrderGood item) {
                ImageView iv = (ImageView) helper.getView(R.id.iv_icon);
                BmUtils.displayImage(iv, item.goodsImg, R.drawable.trans);
                helper.setText(R.id.tv_name, item.goodsName);
                helper.setText(R.id.tv_num, item.goodsNum);
                helper.setText(R.id.tv_money, "¥" + StringUtils.format(Double.valueOf(item.retailPrice)) + "元");
                // The after-sale button appears only for order_type 2, awaiting review. Its click
                // opens AfterSaleActivity with the goods item as the "order" extra.
                helper.setVisible(R.id.btn_order, order_type == 2);
                helper.setText(R.id.btn_order, "申请售后");
                String text = "";
                MyOrderListResponse.GoodsAttribute goodsAttribute = item.goodsAttribute;
                if (goodsAttribute != null) {

                    List<MyOrderListResponse.GoodsAttributeValue> gavs = goodsAttribute.goodsAttributeValues;

                    // Attribute lines are joined with newlines. For example, values color:red and
                    // size:L give "color:red\nsize:L", while no attributes leave the text empty.
                    if (gavs != null && gavs.size() > 0) {
                        for (MyOrderListResponse.GoodsAttributeValue gav : gavs) {
                            if (StringUtils.isEmpty(text)) {
                                text = gav.attributeItem.attribute.attrName + ":" + gav.attributeItem.name;
                            } else {
                                text = text + "\n" + gav.attributeItem.attribute.attrName + ":" + gav.attributeItem.name;
                            }

                        }
                    }
                }

                helper.setText(R.id.tv_type, text);

                helper.setOnClickListener(R.id.btn_order, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mContext, AfterSaleActivity.class).putExtra("order", item));
                    }
                });
            }
        };
        lv.setAdapter(mAdapter);
    }

    @Override
    protected String setActTitle() {
        mTitleView.sestTitleBgColor(R.color.white);
        mTitleView.setTitleColor(R.color.c33);
        mTitleView.setLeft01ImageResource(R.mipmap.liwuhezi_orderdetails_back_2x);
        return "订单详情";
    }

    /**
     * Hides the red button for an empty or null label, and otherwise shows it with that text.
     */
    private void setBtnRed(String content) {
        if (TextUtils.isEmpty(content)) {
            btn_red.setVisibility(View.GONE);
        } else {
            btn_red.setVisibility(View.VISIBLE);
            btn_red.setText(content);
        }
    }

    @OnClick(R.id.btn_red)
    public void redSet(View v) {
        // For order_type 0, sends a payment request for this single order to PayActiivty: type
        // "1", a one-element id list and the order fee as a string. For 2, opens the review screen
        // without extras. Any other value does nothing.
        if (order_type == 0) {
            ArrayList<String> ids = new ArrayList<>();
            ids.add(bean.orderId);
            AppliyPayData pushData = new AppliyPayData();
            pushData.type = "1";
            pushData.orderIds = ids;
            pushData.amount = "" + bean.orderFee;
            startActivity(new Intent(this, PayActiivty.class).putExtra("data", pushData));//订单支付
        } else if (order_type == 2) {
            startActivity(new Intent(this, PraiseActivity.class));//去评价
        }

    }

    @OnClick(R.id.btn_gray)
    public void graySet(View v) {
        if (order_type == 0) {//取消订单
        } else if (order_type == 1) {

        }


    }
}
