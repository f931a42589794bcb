/*
 * Shows one order's detail. It reads the order id from the launching intent and requests the
 * detail through ajson. When the reply arrives, the data is handed to the list adapter, and the
 * time row and the two bottom buttons are set from the order's status and payment stage. The
 * bottom buttons call onCallBackLeftOrRigthOrLogistics with position 0 or 1, which picks an action
 * from the status code. Actions that change the order send a request whose reply returns through
 * netRequestSuccessed, matched by address prefix, and a successful change reloads the whole
 * detail.
 */
package cn.miritra.user.activity.me.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.miritra.user.R;
import cn.miritra.user.activity.PayActiivty;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.activity.good.GoodDetailActivity;
import cn.miritra.user.activity.me.LogisticActivity;
import cn.miritra.user.activity.me.aftersale.ASProDetailAct;
import cn.miritra.user.activity.me.aftersale.PraiseActivity;
import cn.miritra.user.activity.me.order.utils.ExListAdaptOrderF;
import cn.miritra.user.activity.me.order.utils.XRecyclerAdaptOrderDes;
import cn.miritra.user.activity.me.order.utils.XRecyclerAdaptOrderDesCallBackListener;
import cn.miritra.user.bean.AppliyPayData;
import cn.miritra.user.bean.OrdGdsSubBean;
import cn.miritra.user.utils.GeneralUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.countdown.CountdownView;
import cn.miritra.user.view.loading.PagerState;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 订单详情页
 */
public class GoodsOrderDesActivity extends TitleActivity implements XRecyclerAdaptOrderDesCallBackListener {

    /**
     * Bottom-bar buttons whose text, visibility and click handlers are reassigned on every detail
     * reply in setRightBtn.
     */
    public Button mBtnLeft;
    public Button mBtnRight;
    public RecyclerView mListView;
    public TextView child_tv_left,mTvMsgName,m_tv_msg_name1;
    /**
     * Countdown started in setLeftTime from remainderPayTimeMillis, used for payment and for
     * automatic receipt.
     */
    public CountdownView mCv;
    /**
     * m_ll is the bottom bar, kept hidden until setRightBtn finishes; mLLTime is the time row that
     * setLeftTime fills or hides.
     */
    public LinearLayout m_ll,mLLTime;

    /**
     * Read once from the launching intent under ORDER_ID and reused by every reload.
     */
    public String orderId;
    public static final String ORDER_ID = "orderId";
    public XRecyclerAdaptOrderDes xRecyclerAdaptOrderDes;


    /**
     * Reports success at once so the content view gets built; the detail request itself is sent
     * from initSucceedView.
     */
    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }


    @Override
    public View initSucceedView() {
        View mashView = View.inflate(getAppActivity(), R.layout.act_order_detail_sub, null);
        orderId = getIntent().getStringExtra(ORDER_ID);
        m_ll = mashView.findViewById(R.id.m_ll);
        // Hidden so no buttons appear before setRightBtn has set them up for the order's status.
        m_ll.setVisibility(View.GONE);
        mListView = mashView.findViewById(R.id.xrecyce_view);
        // The activity is passed as both context and callback listener, so the adapter's events
        // reach the callback methods below.
        xRecyclerAdaptOrderDes = new XRecyclerAdaptOrderDes(GoodsOrderDesActivity.this, GoodsOrderDesActivity.this);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setAdapter(xRecyclerAdaptOrderDes);
        mLLTime = mashView.findViewById(R.id.m_ll_time);
        mLLTime.setVisibility(View.INVISIBLE);
        mCv = mashView.findViewById(R.id.m_cdv);
        mTvMsgName = mashView.findViewById(R.id.m_tv_msg_name);
        m_tv_msg_name1 = mashView.findViewById(R.id.m_tv_msg_name1);
        child_tv_left = mashView.findViewById(R.id.child_tv_left);
        mBtnLeft = (Button) mashView.findViewById(R.id.child_btn_left);
        mBtnRight = (Button) mashView.findViewById(R.id.child_btn_right);
        // Set before initNet because netRequestSuccessed calls showContent on this manager.
        setLoadingAndRetryManager(mFlContent, R.drawable.null_order_pic2x, "暂无相关订单", 0);
        initNet();
        return mashView;
    }

    @Override
    public void initNet() {
        // Also run after each successful change and on return from request code 200, so the screen
        // is always rebuilt from a fresh reply.
        ajson.orderListV2Detail(orderId);
    }

    @Override
    public void onStartGoodsDes(int goodsId) {
        startActivity(new Intent(getAppActivity(), GoodDetailActivity.class).putExtra("goodsId", goodsId+ ""));
    }

    @Override
    public void onCallBackLeftOrRigthOrLogistics(int location, OrdGdsSubBean.Data data) {
        // Any exception, for example from a null supplier or tips object, is printed and the tap
        // has no further effect.
        try {
            switch (location) {
                // Left button: status 80 or 90 opens logistics, 60 or 70 opens the order dialog in
                // mode 0, 40 opens the after-sale detail, and any other status offers a call to
                // the supplier's service phone.
                case 0:
                    if (data.status==80 || data.status == 90) {
                        startActivity(new Intent(this, LogisticActivity.class).putExtra("orderId", data.orderId));
                    } else if(data.status==60||data.status==70){
                        GeneralUtils.setDialogOrder(getAppActivity(),0,data.orderId,ajson);
                    }else if(data.status==40) {
                        startActivity(new Intent(this, ASProDetailAct.class).putExtra("orderId", data.orderId));
                    }else {
                        onCustomerService(data.supplier.customerServicePhone);
                    }
                    break;
                // Right button: 40 opens after-sale detail, 10 or 50 the dialog in mode 2, 60
                // payment, 70 a delivery reminder, 80 the dialog in mode 1, and 100 logistics;
                // other statuses do nothing.
                case 1:
                    if(data.status==40){
                        startActivity(new Intent(this, ASProDetailAct.class).putExtra("orderId", data.orderId));
                    }else if (data.status==50||data.status==10) {
                        GeneralUtils.setDialogOrder(getAppActivity(),2,data.orderId,ajson);
                    } else if (data.status==60) {
                        // Payment for this one order. The stage is "1" when the order has no pay
                        // stage; otherwise it is the stage number, so paymentStage 3 gives "3".
                        ArrayList<String> orderIds = new ArrayList<>();
                        orderIds.add(data.orderId);
                        AppliyPayData payData = new AppliyPayData();
                        payData.type = "1";
                        payData.orderIds = orderIds;
                        payData.orderPayStage = 1 + "";
                        if (data.orderPayStage != null) {
                            payData.orderPayStage = data.orderPayStage.paymentStage + "";
                        }
                        payData.amount = data.orderFee + "";
                        // Request code 200 makes onActivityResult reload the order when the
                        // payment screen returns.
                        startActivityForResult(new Intent(this, PayActiivty.class).putExtra("data", payData).putExtra("type", 3), 200);
                    } else if (data.status==70) {
                        // Shows the loading state, which netRequestSuccessed hides when the
                        // reminder reply comes back.
                        isDismissOrIsShow(true);
                        ajson.orderRemindDeliver(data.orderId);
                    } else if (data.status==80) {
                        GeneralUtils.setDialogOrder(getAppActivity(),1,data.orderId,ajson);
                    } else if(data.status==100){
                        startActivity(new Intent(this, LogisticActivity.class).putExtra("orderId", data.orderId));
                    }
                    break;
                case 2://物流
                    startActivity(new Intent(this, LogisticActivity.class).putExtra("orderId", data.orderId));
                    break;
                case 3://查看提示
                    GeneralUtils.setOnlyDialog(getAppActivity(), data.tips.popupTips.title, data.tips.popupTips.content, "我知道了");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCustomerService(String phone) {
        GeneralUtils.setDialogCall(getAppActivity(),phone);
    }

    @Override
    public void onComment(OrdGdsSubBean.OrderGood data) {
        // Only a goods line with commentStatus 0 opens the review screen, and its goods-line id is
        // sent under the "orderId" key.
        if(StringUtils.equals(0,data.commentStatus)){
            Intent intent = new Intent(getAppActivity(), PraiseActivity.class);
            intent.putExtra("orderId", data.orderGoodsId);
            intent.putExtra("orderIcon", data.goodsThumb);
            startActivityForResult(intent, 200);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Payment and review both use 200, and the reload runs whatever the resultCode is,
        // including when the screen was left without finishing.
        if (requestCode == 200) {
            initNet();
        }
    }

    @Override
    public void netRequestFialed() {
        super.netRequestFialed();
    }


    @Override
    public void netRequestSuccessed(String address, Object data) {
        // Every reply first shows the content and hides the loading state, then is routed by its
        // type or its address prefix.
        mLoadingAndRetryManager.showContent();
        isDismissOrIsShow(false);
        if (data instanceof OrdGdsSubBean) {
            OrdGdsSubBean ordersBeen = (OrdGdsSubBean) data;
            // The detail reply gets the adapter first, then the same data sets the time row and
            // the buttons.
            ordersBeen.setDealDate(xRecyclerAdaptOrderDes);
            setBot(ordersBeen);
        } else if (address.startsWith("orderDeliversRemind")) {
            // Only a true reply shows the toast and posts "refreshOrder" on EventBus; a false
            // reply shows nothing.
            if (data instanceof Boolean) {
                boolean isSuccess = (boolean) data;
                if (isSuccess) {
                    TSUtil.show("催单成功，供应商将收\n到您的提醒尽快安排发货");
                    //刷新订单
                    EventBus.getDefault().post("refreshOrder");
                }
            }
        } else if(address.startsWith("cancelOrderId")){
            if (data instanceof Boolean) {
                setStuta((boolean) data,"取消订单成功!","取消订单失败,请联系客服!");
            }
        }else if(address.startsWith("orderDelete")) {
            if (data instanceof Boolean) {
                setStuta((boolean) data, "删除订单成功!", "删除订单失败,请联系客服!");
                // After a successful delete the screen closes, though setStuta has already started
                // a reload.
                if ((boolean) data)
                    finish();
            }
        }else if(address.startsWith("orderComfirm")) {
            if (data instanceof Boolean) {
                setStuta((boolean) data, "确认收货成功!", "确认收货失败,请联系客服!");
            }
        }
    }

    /**
     * Shared result for cancel, delete and confirm: success shows loading, reloads the detail and
     * toasts s, while failure only toasts s2 and leaves the screen unchanged.
     */
    private void setStuta(Boolean data, String s, String s2) {
        if (data) {
            isDismissOrIsShow(true);
            initNet();
            TSUtil.show(s);
        }else
            TSUtil.show(s2);
    }

    /**
     * Reads the pay window and the device time once, so the time row and the buttons judge the
     * same instant.
     */
    private void setBot(OrdGdsSubBean data) {
        // data.data.orderPayStage may be null. Both times are then 0.
        long startTime = data.data.orderPayStage == null ? 0 : StringUtils.setLong(data.data.orderPayStage.startPayTime);
        long endTime = data.data.orderPayStage == null ? 0 : StringUtils.setLong(data.data.orderPayStage.endPayTime);
        long currentTime = StringUtils.getDateTime().getTime();
        setLeftTime(data,startTime,currentTime);
        setRightBtn(data,startTime,endTime,currentTime);
    }

    /**
     * A non-empty orderTip replaces the time row with the tip text. Otherwise status 60 shows a
     * payment countdown or the balance start time, 70 with a presale shows the delivery deadline,
     * 80 shows an auto-receipt countdown, and anything else hides the row.
     */
    private void setLeftTime(OrdGdsSubBean data, long startTime, long currentTime) {
        try {
            String orderTip = data.data.orderTip;
            if (TextUtils.isEmpty(orderTip)) {
                child_tv_left.setVisibility(View.GONE);
                mLLTime.setVisibility(View.VISIBLE);
                if (data.data.status==60) {
                    // Balance stage not yet open. With startTime 1000 and currentTime 500, the
                    // start time is shown as text instead of a countdown.
                    if(data.data.orderPayStage != null && StringUtils.equals(3,data.data.orderPayStage.paymentStage) && currentTime<startTime) {
                        mCv.setVisibility(View.GONE);
                        m_tv_msg_name1.setVisibility(View.VISIBLE);
                        mTvMsgName.setText("尾款支付开始时间：");
                        m_tv_msg_name1.setText(StringUtils.getTime(data.data.orderPayStage.startPayTime));
                    }else{
                        mCv.setVisibility(View.VISIBLE);
                        m_tv_msg_name1.setVisibility(View.GONE);
                        // A missing pay stage counts as stage 1, which gives the plain payment
                        // label; stage 2 labels the deposit and 3 the balance.
                        int paymentStage = data.data.orderPayStage != null ? data.data.orderPayStage.paymentStage : 1;
                        mTvMsgName.setText(paymentStage == 2 ? "定金支付剩余时间：" : paymentStage == 3 ? "尾款支付剩余时间：" : "付款剩余时间：");
                        mCv.setTimeTextColor(getResources().getColor(R.color.c_4d));
                        mCv.measure(0, 0);
                        mCv.customTimeShow(StringUtils.isTimesTampData(data.data.remainderPayTimeMillis), true, true, false, false);
                        mCv.start(data.data.remainderPayTimeMillis);
                    }
                } else if (data.data.status==70 && data.data.dealOrderGoods.get(0).presaleActivity!=null) {//预售
                    mCv.setVisibility(View.GONE);
                    m_tv_msg_name1.setVisibility(View.VISIBLE);
                    mTvMsgName.setText("发货时间：");
                    m_tv_msg_name1.setText(data.data.dealOrderGoods.get(0).presaleActivity.deliverLastTime + " 前");
                } else if (data.data.status==80) {
                    mCv.setVisibility(View.VISIBLE);
                    m_tv_msg_name1.setVisibility(View.GONE);
                    mTvMsgName.setText("自动收货剩余时间：");
                    mCv.setTimeTextColor(getResources().getColor(R.color.c_4d));
                    mCv.measure(0, 0);
                    mCv.customTimeShow(true, true, true, false, false);
                    mCv.start(data.data.remainderPayTimeMillis);
                } else mLLTime.setVisibility(View.INVISIBLE);
            } else {
                mLLTime.setVisibility(View.GONE);
                child_tv_left.setVisibility(View.VISIBLE);
                child_tv_left.setText("" + orderTip);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets both buttons from scratch on each reply, then calls setNoStatus where an action does
     * not apply yet, and shows the bar last; an exception before that keeps m_ll hidden after the
     * first load.
     */
    private void setRightBtn(OrdGdsSubBean data, long startTime, long endTime, long currentTime) {
        try {
            final OrdGdsSubBean.Data item = data.data;
            mBtnLeft.setText(item.getLeftText());
            // Statuses 50 and 100 have no left action; for the others, taps go to position 0 with
            // this reply's item captured.
            if (item.status==50 || item.status==100) {
                mBtnLeft.setVisibility(View.GONE);
            } else {
                mBtnLeft.setVisibility(View.VISIBLE);
                mBtnLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setOnCl();
                    }

                    private void setOnCl() {
                        onCallBackLeftOrRigthOrLogistics(0, item);
                    }
                });
            }
            mBtnRight.setText(item.getRightText());
            // Reset on every reply because the same button is reused across reloads and the checks
            // below may call setNoStatus on it.
            mBtnRight.setBackgroundResource(R.drawable.circle_white_red_bg);
            mBtnRight.setEnabled(true);
            mBtnRight.setTextColor(UIUtils.getColor(R.color.c_red_dark));
            if (data.data.status==70){
                // The delivery reminder is allowed only when ennableRemind equals 1.
                if (!StringUtils.equals(1, data.data.ennableRemind)){
                    ExListAdaptOrderF.setNoStatus(mBtnRight);
                }
            }
            // A presale order in status 70 whose stage is not 1 gets setNoStatus on the left
            // button.
            if(data.data.dealOrderGoods.get(0).presaleActivity!=null){
                if(data.data.orderPayStage != null && data.data.orderPayStage.paymentStage!=1){
                    if(StringUtils.equals(data.data.status,70))
                        ExListAdaptOrderF.setNoStatus(mBtnLeft);
                }
            }
            // Balance stage awaiting payment. With startTime 1000 and endTime 2000, currentTime
            // 1500 affects the left button only, 500 affects both, and 2500 affects neither; both
            // ends count as inside the window.
            if (data.data.orderPayStage != null && StringUtils.equals(3, data.data.orderPayStage.paymentStage) && StringUtils.equals(data.data.status, 60)) {
                if (currentTime >= startTime && currentTime <= endTime)
                    ExListAdaptOrderF.setNoStatus(mBtnLeft);
                if (currentTime < startTime) {
                    ExListAdaptOrderF.setNoStatus(mBtnLeft);
                    ExListAdaptOrderF.setNoStatus(mBtnRight);
                }
            }
            // Status 90 hides the right button; every other status sends taps to position 1.
            if(item.status!=90) {
                mBtnRight.setVisibility(View.VISIBLE);
                mBtnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setOnCl();
                    }

                    private void setOnCl() {
                        onCallBackLeftOrRigthOrLogistics(1, item);
                    }
                });
            }else mBtnRight.setVisibility(View.GONE);
            // Shown only after both buttons are ready.
            m_ll.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public String setActTitle() {
        return "订单详情";
    }
}
