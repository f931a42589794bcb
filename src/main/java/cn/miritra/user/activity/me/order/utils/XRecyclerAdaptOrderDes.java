/*
 * Renders an order-details list in a RecyclerView, where each bean's integer type picks both the
 * row layout and the method that binds it. The multi-type support maps types 1 to 8 to layouts and
 * sends every other value to a divider layout. convert casts the bean to the class each type 1 to
 * 7 expects and binds it; type 8 and unknown types get a layout but no binding. Taps on the
 * header, tip banner, logistics row, goods rows, comment buttons and customer-service row go to
 * the listener passed to the constructor. Handlers call that listener with no null check, so it
 * must be set before any tap.
 */
package cn.miritra.user.activity.me.order.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.activity.me.car.utils.ExListAdaptCar;
import cn.miritra.user.bean.OrdGdsSubBean;
import cn.miritra.user.bean.OrderDesExBase;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.StringUtils;

import com.view.xrecycleview.BaseBean;
import com.view.xrecycleview.RcyBaseHolder;
import com.view.xrecycleview.RcyMultiItemTypeSupport;
import com.view.xrecycleview.RcyQuickAdapter;

/**
 * 订单详情
 */
public class XRecyclerAdaptOrderDes extends RcyQuickAdapter<BaseBean> {
    /**
     * Read at tap time by every click handler, so replacing it also redirects taps on rows that
     * are already bound.
     */
    public XRecyclerAdaptOrderDesCallBackListener callBackListener;
    /**
     * Used only by setTHREE to build the gift-goods rows inside a goods item.
     */
    public Context mContext;

    public XRecyclerAdaptOrderDes(final Context mContext, XRecyclerAdaptOrderDesCallBackListener mCallBackListener) {
        // The adapter starts with a null data list; the anonymous support object is the only place
        // layouts are chosen.
        super(null, new RcyMultiItemTypeSupport<BaseBean>() {
            @Override
            public int getItemViewType(int position, BaseBean bean) {
                // The view type is the bean's own type field, so the same numbers drive layout
                // choice here and binding in convert.
                return bean.type;
            }

            @Override
            public int getLayoutId(int viewType) {
                // Any value outside 1 to 8, including 0, falls through to item_line_big, which
                // convert never binds.
                switch (viewType) {
                    case 1:
                        return R.layout.item_ods_header;
                    case 2:
                        return R.layout.item_order_ct_parent;
                    case 3:
                        return R.layout.item_order_ct_des;
                    case 4:
                        return R.layout.item_order_ct_des_item0;
                    case 5:
                        return R.layout.item_order_ct_des_item1;
                    case 6:
                        return R.layout.item_order_ct_des_item2;
                    case 7:
                        return R.layout.item_order_ct_des_item3;
                    case 8:
                        return R.layout.item_list_line10;
                }
                return R.layout.item_line_big;
            }
        });
        this.callBackListener = mCallBackListener;
        this.mContext = mContext;
    }


    @Override
    public void convert(RcyBaseHolder holder, BaseBean dataBean, int pos) {
        try {
            // Each case casts to a concrete bean class; if a bean's type disagrees with its class,
            // the ClassCastException is caught below and the row stays unbound.
            switch (dataBean.type) {
                case 1:
                    setONE(holder, (OrdGdsSubBean.Data) dataBean);//头部
                    break;
                case 2:
                    setTWO(holder, (OrderDesExBase) dataBean);
                    break;
                case 3:
                    setTHREE(holder, (OrdGdsSubBean.OrderGood) dataBean);//商品
                    break;
                case 4:
                    setFOUR(holder, (OrderDesExBase) dataBean);//底部客服
                    break;
                case 5:
                    setFIVE(holder, (OrderDesExBase) dataBean);
                    break;
                case 6:
                    setSIX(holder, (OrderDesExBase) dataBean);
                    break;
                case 7:
                    setSEVEN(holder, (OrderDesExBase) dataBean);//底部实际交易金额
                    break;
            }
        } catch (Exception e) {
            // Swallowing the exception keeps one malformed row from breaking the whole list; only
            // this tag and the stack trace record it.
            LG.e("CT======XRecyclerAdaptOrderDes===convert");
            e.printStackTrace();
        }
    }

    /**
     * Binds the actual-payment footer: parameterName1 is the title, parameterName2 the amount and
     * parameterName3 the order time. The "" + prefix turns a null into the text "null".
     */
    private void setSEVEN(RcyBaseHolder holder, OrderDesExBase baseBean) {
        holder.setText(R.id.id_tv_pay_fee_title, "" + baseBean.parameterName1);
        // The amount gets a "¥" prefix after StringUtils.format and is styled by priceFormat. Its
        // own try block means a failure here still lets the order time below be set.
        try {
            ((TextView) holder.getView(R.id.id_tv_pay_fee)).setText(StringUtils.priceFormat("¥" + StringUtils.format(baseBean.parameterName2), 12, null, 12, 18));
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.setText(R.id.id_tv_order_time, "" + baseBean.parameterName3);
    }

    /**
     * Same binding as setFIVE. parameterName3, when present, is a colour string such as "#DD2828"
     * for the description text.
     */
    private void setSIX(RcyBaseHolder holder, OrderDesExBase baseBean) {
        try {
            holder.setText(R.id.tv_title, "" + baseBean.parameterName1);
            holder.setText(R.id.tv_title_des, "" + baseBean.parameterName2);
            if (baseBean.parameterName3 != null) {
                // An unparsable colour string makes Color.parseColor throw
                // IllegalArgumentException, which is caught; both texts are already set and only
                // the colour stays unchanged.
                holder.setTextColor(R.id.tv_title_des, Color.parseColor(baseBean.parameterName3));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds a title and description pair, plus an optional colour in parameterName3 that
     * Color.parseColor must be able to read.
     */
    private void setFIVE(RcyBaseHolder holder, OrderDesExBase baseBean) {
        try {
            holder.setText(R.id.tv_title, "" + baseBean.parameterName1);
            holder.setText(R.id.tv_title_des, "" + baseBean.parameterName2);
            if (baseBean.parameterName3 != null) {
                holder.setTextColor(R.id.tv_title_des, Color.parseColor(baseBean.parameterName3));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setFOUR(RcyBaseHolder holder, final OrderDesExBase bean) {
        // The whole row is clickable and passes parameterName0 to onCustomerService.
        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBackListener.onCustomerService(bean.parameterName0);
            }
        });
    }

    /**
     * 设置商品
     */
    private void setTHREE(RcyBaseHolder holder, final OrdGdsSubBean.OrderGood good) {
        // The activity header shows only when the good has an activity and des is not "true". When
        // an activity exists, its condition text and gift rows are still filled in even while the
        // header is hidden.
        if (good.activity == null) {
            holder.setVisible(R.id.child_ll_top, false);
        } else {
            if ("true".equals(good.des)) {
                holder.setVisible(R.id.child_ll_top, false);
            } else {
                holder.setVisible(R.id.child_ll_top, true);
            }
            String title = good.activity.defaultPreferCondition;
            holder.setText(R.id.child_tv_updata_title, title + "");
            ExListAdaptCar.setChildViewTopLL(mContext, ((LinearLayout) holder.getView(R.id.child_ll_top_ll)), good.activity.giftGoods);
        }
        // The bottom separator shows only for goods without an activity that are not at adapter
        // position 2.
        holder.setVisible(R.id.child_lien_goods3, good.activity == null && holder.getAdapterPosition() != 2);
        holder.setImageUrl(R.id.child_img_icon, good.goodsThumb, R.drawable.df01);
        StringUtils.setHtmlBText(((TextView) holder.getView(R.id.child_tv_title_name)), 2, good.preGoodsName + "", good.goodsName + "");
        // A null goodsAttribute gives an empty attribute line rather than "null".
        holder.setText(R.id.child_tv_title_attr, (good.goodsAttribute != null ? good.goodsAttribute.getAttrs() + "" : ""));
        holder.setText(R.id.child_tv_title_a_price, "¥" + StringUtils.format(good.retailPrice));
        holder.setText(R.id.child_tv_title_a_p_num, "X" + good.goodsNum);

        //设置整行点击事件
        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOnCl();
            }

            private void setOnCl() {
                try {
                    // A goodsId that is not a number, such as an empty string, only prints a stack
                    // trace, and no goods page is opened.
                    callBackListener.onStartGoodsDes(Integer.parseInt(good.goodsId));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
        //设置评价按钮
        final Button btn = (Button) holder.getView(R.id.child_btn_ping);
        // Both operands are plain booleans, so the non-short-circuit | gives the same result as
        // ||. The button shows only for status 90 or 100. commentStatus "0" gets the red "立即评价"
        // style; any other value, null included, gets the grey "已评价" style.
        if (good.status == 90 | good.status == 100) {
            holder.setVisible(R.id.child_btn_ping, true);
            if ("0".equals(good.commentStatus)) {
                btn.setText("立即评价");
                btn.setTextColor(Color.parseColor("#dd2828"));
                btn.setBackgroundResource(R.drawable.circle_white_red_bg);
            } else {
                btn.setText("已评价");
                btn.setTextColor(Color.parseColor("#B8B8B8"));
                btn.setBackgroundResource(R.drawable.circle_e6_bg);
            }
        } else {
            holder.setVisible(R.id.child_btn_ping, false);
        }

        // The listener is attached in every case and fires for reviewed goods too, so onComment
        // must decide what to do with a good that is already reviewed.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOn();
            }

            private void setOn() {
                callBackListener.onComment(good);
            }
        });

        //定金尾款
        if (good.presaleActivity != null) {
            // orderPayStage must be non-null whenever presaleActivity is set. Otherwise the
            // exception is caught in convert and every view bound after this point keeps its
            // earlier state.
            int paymentStage = good.orderPayStage.paymentStage;
            // The deposit price line shows only in payment stages 2 and 3.
            if (paymentStage == 2 || paymentStage == 3) {
                holder.setVisible(R.id.child_tv_title_a_price_dingj, true);
                holder.setText(R.id.child_tv_title_a_price_dingj, "定金:￥" + good.presaleActivity.depositPrice);
            } else {
                holder.setVisible(R.id.child_tv_title_a_price_dingj, false);
            }
        } else {
            holder.setVisible(R.id.child_tv_title_a_price_dingj, false);
        }
        // The presale breakdown block appears only on the order's last good that has a presale
        // activity. Its subtotal and time children are always hidden here.
        if (good.lastOrderGood && good.presaleActivity != null) {
            holder.setVisible(R.id.child_ll_g_b, true);
            holder.setVisible(R.id.child_tv_g_b_zj, false);
            holder.setVisible(R.id.child_tv_g_b_time, false);
            int presaleType = good.presaleActivity.presaleType;
            // presaleType 2 shows the deposit and final-payment sections, and type 1 hides the
            // whole block. Any other type keeps the block visible but hides its three sections.
            if (presaleType == 2) {
                holder.setVisible(R.id.child_ll_bz_1, true);
                ((TextView) holder.getView(R.id.child_ll_bz_1_tv1)).setText(Html.fromHtml("<font color=\"#DD2828\">定金</font>小计: " + good.presaleActivity.depositPriceDesc));
                TextView tv2 = (TextView) holder.getView(R.id.child_ll_bz_1_tv2);
                // Stage 2 means the deposit is still unpaid, so its payment window is shown; any
                // other stage reports the deposit as paid.
                if (good.orderPayStage.paymentStage == 2) {
                    //未完成支付
                    tv2.setText("支付定金时间: " + good.presaleActivity.depositStartTime + " - " + good.presaleActivity.depositEndTime);
                    tv2.setTextColor(Color.parseColor("#4D4D4D"));
                } else {
                    //已完成
                    tv2.setText("已完成支付定金");
                    tv2.setTextColor(Color.parseColor("#DD2828"));
                }
                holder.setVisible(R.id.child_ll_bz_2, true);
                ((TextView) holder.getView(R.id.child_ll_bz_2_tv1)).setText(Html.fromHtml("<font color=\"#DD2828\">尾款 </font>小计: " + good.presaleActivity.finalPriceDesc));
                TextView tv2_2 = (TextView) holder.getView(R.id.child_ll_bz_2_tv2);
                tv2_2.setText("支付尾款时间: " + good.presaleActivity.finalStartTime + " - " + good.presaleActivity.finalEndTime);
                tv2_2.setTextColor(Color.parseColor("#4D4D4D"));
                holder.setText(R.id.child_ll_bz_2_tv3, "短信提醒收货人手机号：" + good.presaleActivity.mobile);
                OrdGdsSubBean.OrderPayStageBean orderPayStage = good.orderPayStage;
                // Overrides the final-payment window set above once stage 3 has payStatus 100.
                if (orderPayStage.paymentStage == 3 && orderPayStage.payStatus == 100) {
                    tv2_2.setText("已完成支付尾款");
                    tv2_2.setTextColor(Color.parseColor("#DD2828"));

                }
                holder.setVisible(R.id.child_ll_g_b_time1, true);
                // Type 1 counts in days and any other type in hours. For example, value 3 with
                // type 1 gives "支付尾款后3天内发货", and with type 2 gives "支付尾款后3小时内发货".
                if (good.presaleActivity.deliverLastTimeType == 1) {
                    holder.setText(R.id.child_tv_g_b_time1, "支付尾款后" + good.presaleActivity.deliverLastTimeValue + "天内发货");
                } else {
                    holder.setText(R.id.child_tv_g_b_time1, "支付尾款后" + good.presaleActivity.deliverLastTimeValue + "小时内发货");
                }
            }else if (presaleType == 1) {
                holder.setVisible(R.id.child_ll_g_b, false);
            }else {

                // The outer block stays visible here, so only its inner sections are hidden.
                holder.setVisible(R.id.child_ll_bz_1, false);
                holder.setVisible(R.id.child_ll_bz_2, false);
                holder.setVisible(R.id.child_ll_g_b_time1, false);
            }
        } else {

            // Hiding this is needed because a recycled holder may still show a breakdown from an
            // earlier good.
            holder.setVisible(R.id.child_ll_g_b, false);

        }
    }

    /**
     * 设置标题
     */
    private void setTWO(RcyBaseHolder holder, OrderDesExBase bean) {

        // Group header row: parameterName0 is the title, and the status label is always hidden.
        holder.setText(R.id.tv_name_parent, bean.parameterName0 + "");
        holder.setVisible(R.id.tv_staus_parent, false);

    }

    private void setONE(RcyBaseHolder holder, final OrdGdsSubBean.Data data) {
        // The tip banner is bound first and manages its own visibility and click.
        setONETipPop(holder, data);
        holder.setVisible(R.id.m_iv_arrow_right, false);
        holder.setText(R.id.id_tv_orderon, "" + data.orderNumber);
        // The status label is hidden when getStatus is null or empty.
        if (!TextUtils.isEmpty(data.getStatus())) {
            holder.setVisible(R.id.id_tv_wait, true);
            holder.setText(R.id.id_tv_wait, "" + data.getStatus());
        } else {
            holder.setVisible(R.id.id_tv_wait, false);
        }
        holder.setText(R.id.id_tv_wait, !TextUtils.isEmpty(data.getStatus()) ? "" + data.getStatus() : "");
        // The pay code shows only when payTypeId is "3" and tradeNo is not empty.
        if ("3".equals(data.payTypeId) && !StringUtils.isEmpty(data.tradeNo)) {
            holder.setVisible(R.id.id_tv_paycode, true);
            holder.setText(R.id.id_tv_paycode, "支付码：" + data.tradeNo);
        } else {
            holder.setVisible(R.id.id_tv_paycode, false);
        }
        // The logistics row is hidden for statuses 10, 50 and 60. For other statuses, it falls
        // back to "暂无物流信息" and hides the time when that is empty.
        if (data.status != 10 && data.status != 50 && data.status != 60) {
            holder.setVisible(R.id.id_rl_wl, true);
            //有物流显示
            holder.setText(R.id.id_wl_info, TextUtils.isEmpty(data.logisticsDetails) ? "暂无物流信息" : data.logisticsDetails);
            holder.setText(R.id.id_wl_time, !TextUtils.isEmpty(data.logisticsTime) ? "更新时间：" + data.logisticsTime : "");
            holder.setVisible(R.id.id_wl_time, !TextUtils.isEmpty(data.logisticsTime));

            holder.getView(R.id.id_rl_wl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code 2 tells the listener that the logistics row was tapped.
                    callBackListener.onCallBackLeftOrRigthOrLogistics(2, data);
                }
            });
        } else {
            holder.setVisible(R.id.id_rl_wl, false);
        }
        //地址
        final OrdGdsSubBean.OrderAddress orderAddress = data.orderAddress;
        // With no address, only the address text is replaced; the name and phone views keep
        // whatever a recycled holder last showed.
        if (orderAddress != null) {
            holder.setText(R.id.id_tv_name, "收货人：" + orderAddress.userName);
            holder.setText(R.id.id_tv_phone, orderAddress.userPhone);
            holder.setText(R.id.id_tv_address, "收货地址：" + orderAddress.fullPath);
        } else {
            holder.setText(R.id.id_tv_address, "暂无信息");
        }
    }

    /**
     * The banner appears only when tips is non-null and isShow is true.
     */
    private void setONETipPop(RcyBaseHolder holder, final OrdGdsSubBean.Data data) {
        OrdGdsSubBean.TipsBean tips = data.tips;
        if (tips != null && tips.isShow) {
            holder.setVisible(R.id.tip_fl, true);
            holder.setImageUrl(R.id.tip_img_img, data.tips.icon, R.drawable.transparent);
            //html显示
            TextView tv_content = ((TextView) holder.getView(R.id.tip_tv_name));
            // The title is wrapped in a bold tag with a colour attribute, followed by a colon and
            // then the content.
            tv_content.setText(android.text.Html.fromHtml("<b color=\"#FF7D20\">" + data.tips.title + ":</b>" + data.tips.content));
            int maxLength = 74;
            // Text of 74 or more characters keeps its first 74 characters plus "...", so 80
            // characters become 77. toString drops the HTML styling, so a truncated tip loses its
            // bold title.
            if (tv_content.getText().length() >= maxLength) {
                String s = tv_content.getText().toString().substring(0, maxLength) + "...";
                tv_content.setText(s);
            }
            OrdGdsSubBean.PopupTipsBean popupTips = data.tips.popupTips;
            if (popupTips != null && popupTips.isShow) {
                holder.setVisible(R.id.tip_tv_onclick, true);
                // Code 3 tells the listener that the tip banner was tapped to open its popup.
                holder.setOnClickListener(R.id.tip_fl, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callBackListener.onCallBackLeftOrRigthOrLogistics(3, data);
                    }
                });
            } else {
                holder.setVisible(R.id.tip_tv_onclick, false);
                // Clearing the listener stops a recycled banner from keeping an earlier row's
                // popup click.
                holder.getView(R.id.tip_fl).setOnClickListener(null);
            }
        } else {
            holder.setVisible(R.id.tip_fl, false);
        }
    }

}
