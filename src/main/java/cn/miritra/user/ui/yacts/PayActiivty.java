/*
 * Cashier screen that reads an AppliyPayData order from the intent, lets the user pick Alipay or
 * WeChat, and submits the order through PayBiz. onSussuss checks the server reply, decodes the
 * Base64 payment string and passes it to AlipayBizs or WxpayBiz, chosen by data.type. Alipay
 * results arrive in alipaySussessed or alipayFailed. WeChat results come in through onNewIntent
 * and then onResp. On success, sendMsg notifies the backend with the joined order ids, payBack
 * becomes 1, and openOrderList routes by the intent's type and finishes the screen.
 */
package cn.miritra.user.ui.yacts;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.base.BasePayActivity;
import cn.miritra.user.bean.AppliyPayData;
import cn.miritra.user.bean.OrderMsgData;
import cn.miritra.user.bean.PayResData;
import cn.miritra.user.bean.RHead;
import cn.miritra.user.bean.ScorePayData;
import cn.miritra.user.bean.score.ScoreCommitBack;
import cn.miritra.user.biz.AlipayBizs;
import cn.miritra.user.biz.PayBiz;
import cn.miritra.user.biz.WxpayBiz;
import cn.miritra.user.ui.yacts.me.MyOrderActivity;
import cn.miritra.user.ui.yacts.score.ScoreSuccessAct;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.Base64;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.loading.PagerState;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * -选择付款方式
 */
public class PayActiivty extends BasePayActivity {
    @Bind(R.id.iv_ali_pay)
    public ImageView iv_ali;
    @Bind(R.id.iv_weixin)
    public ImageView iv_weixin;
    @Bind(R.id.iv_tv_price)
    TextView mTvPrice;

    /**
     * This value only controls which check icon is shown. The payment type actually sent is
     * data.type.
     */
    private int isAli = 0;// 0 是支付宝 1是微信
    private AppliyPayData data;

    private PayBiz payBiz;// 配送订单统一支付
    private AlipayBizs alipayBiz;// 支付宝支付
    private IWXAPI api;// 微信支付
    private WxpayBiz wxpayBiz;// 微信支付
    /**
     * Read from the "type" extra in setActTitle, defaulting to 0. paySuccess, sendMsg,
     * openOrderList and showMsg all branch on it: 0, 1, 2 for the points mall, and 3 for bidding.
     */
    private int type;// 3 是竞价

    @Override
    public PagerState doOnLoadData() {
        // Every later step needs data for the price, the payment type and the order ids, so a
        // missing "data" extra yields PagerState.EMPTY.
        data = (AppliyPayData) getIntent().getSerializableExtra("data");
        return data == null ? PagerState.EMPTY : PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View rootView = mInflater.inflate(R.layout.activity_pay_actiivty, null);
        ButterKnife.bind(this, rootView);
        handleView();
        return rootView;
    }

    /**
     * 设置数据 提交支付
     */
    private void handleView() {
        // 配送订单统一支付
        payBiz = new PayBiz(this);
        // 支付宝支付
        alipayBiz = new AlipayBizs(this);

        // 微信支付
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxpayBiz = new WxpayBiz(api);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // The price shown is "￥" plus data.amount parsed as a double and formatted by
        // StringUtils.format. A non-numeric amount makes Double.valueOf throw
        // NumberFormatException.
        setText(mTvPrice, "￥" + StringUtils.format(Double.valueOf(data.amount)));
    }

    /**
     * 标题
     */
    @Override
    protected String setActTitle() {
        // scoreData is only used to pass on to ScoreSuccessAct after a points-mall payment
        // succeeds.
        type = getIntent().getIntExtra("type", 0);
        scoreData = (ScoreCommitBack) getIntent().getSerializableExtra("orderData");

        // The title bar's back button asks for confirmation through showMsg instead of closing,
        // the same as onBackPressed.
        mTitleView.setLeft01ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMsg();
            }
        });
        return "选择支付方式";
    }

    /**
     * 选择支付
     */
    @OnClick(R.id.rl_ali_pay)
    public void chooseAli(View view) {
        // data.type is what paySuccess sends and what onSussuss routes on: "1" means Alipay and
        // "2" means WeChat. It is written on every tap, even when the icons already show this
        // choice.
        data.type = "1";
        if (isAli != 0) {// 0 是支付宝 1是微信
            iv_ali.setVisibility(View.VISIBLE);
            iv_weixin.setVisibility(View.GONE);
            isAli = 0;
        }
    }

    /**
     * 微信支付
     */
    @OnClick(R.id.rl_weixin_pay)
    public void chooseWeixin(View view) {
        data.type = "2";
        if (isAli != 1) {// 0 是支付宝 1是微信
            iv_weixin.setVisibility(View.VISIBLE);
            iv_ali.setVisibility(View.GONE);
            isAli = 1;
        }
    }

    ScoreCommitBack scoreData;

    // 2  积分商城
    // 3  竞价订单
    @OnClick(R.id.btn_pay)
    public void paySuccess(View view) {// 提交订单
        // 如果是积分支付
        if (type == 2) {
            // For type 2 (points mall), only the first order id is sent, so data.orderIds must
            // hold at least one entry. totalFee and payTypeId copy the amount and the chosen type.
            ScorePayData sData = new ScorePayData();
            sData.orderId = data.orderIds.get(0);
            sData.totalFee = data.amount;
            sData.payTypeId = data.type;

            payBiz.payScore(sData);


        } else {
            payBiz.pay(data);
        }
    }

    // 显示加载框
    @Override
    public void onBefore() {
        // The progress dialog is non-cancelable while the request is pending; onAfter dismisses
        // it.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onAfter() {
        dialog.dismiss();
    }

    // 支付接口成功
    @Override
    public void onSussuss(PayResData resData) {
        RHead head = resData.head;
        // bcode 1 means success. Any other code shows the server's bmessage and starts no payment.
        if (head.bcode != 1) {
            TSUtil.show(head.bmessage);
        } else {
            // A data.type other than "1" or "2" decodes the string but starts no payment.
            String payInfo = new String(Base64.decode(resData.data.paymentInfo));
            if ("1".equals(data.type)) {// 支付宝支付
                alipayBiz.alipay(payInfo);
            } else if ("2".equals(data.type)) {// 微信支付
                wxpayBiz.wxPay(payInfo);
            }
        }
    }

    // 支付接口失败
    @Override
    public void onFailed() {
        TSUtil.show();
    }

    // 1 支付成功
    private int payBack = 0;

    // 支付宝支付成功
    @Override
    public void alipaySussessed(String resultStatus) {
        TSUtil.show("支付成功");
        sendMsg(resultStatus);
        // payBack must be 1 before openOrderList runs so that its success branches are taken.
        payBack = 1;
        openOrderList();
    }

    // 支付成功 通知
    private void sendMsg(String code) {
        // Example: orderIds ["A1","B2"] becomes "A1,B2". A null or empty list sends nothing.
        if (data == null) return;
        if (data.orderIds == null) return;
        if (data.orderIds.size() > 0) {
            String orderIds = "";
            for (String str : data.orderIds) {
                if (StringUtils.isEmpty(orderIds)) {
                    orderIds += (str);
                } else {
                    orderIds += "," + str;
                }
            }

            // 通知后台业务逻辑
            OrderMsgData omd = new OrderMsgData(orderIds, data.type + "", code);
            // Points-mall orders use a separate backend notification. Both notifications carry the
            // joined ids, the payment type and the result code, which is the Alipay resultStatus
            // or the WeChat errCode as text.
            if (type == 2) {
                PayBiz.sendScoreMsgTobackground(omd);
            } else {
                PayBiz.sendMsgTobackground(omd);
            }
        }
    }

    // 支付宝支付失败
    @Override
    public void alipayFailed(String resultStatus) {
        // Status "8000" shows a "result being confirmed" message, and every other status shows
        // "payment failed". Neither path notifies the backend or leaves the screen.
        if (TextUtils.equals(resultStatus, "8000")) {
            TSUtil.show("支付结果确认中");
        } else {
            TSUtil.show("支付失败");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent() return the new intent. handleIntent lets the WeChat API
        // parse it and call back onReq or onResp on this activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    // 微信支付回调
    @Override
    public void onResp(BaseResp resp) {
        LG.e("onPayFinish, errCode = " + resp.errCode);
        String result = null;
        // Only errCode 0 counts as success: it notifies the backend, sets payBack and leaves
        // through openOrderList. Codes -2 and -4 show their own messages, any other code shows
        // "unknown error", and in all these cases the screen stays open.
        switch (resp.errCode) {
            case 0:
                result = "支付成功";
                payBack = 1;
                sendMsg(resp.errCode + "");
                openOrderList();
                break;
            case -2:
                result = "支付失败";
                break;
            case -4:
                result = "认证拒绝";
                break;
            default:
                result = "未知错误";
                break;
        }
        TSUtil.show(result);
    }

    // 打开订单列表
    private void openOrderList() {
        // Type 0 always opens MyOrderActivity. Type 2 opens ScoreSuccessAct on success; otherwise
        // it opens MyOrderActivity with type 1 unless one is already open. Type 1 posts
        // "refreshOrder" only on success, and type 3 sets result code 3 only on success. Every
        // branch ends in finish().
        if (type == 0) {// 普通订单
            OPUtil.startActivity(MyOrderActivity.class);
        } else if (type == 2) {// 积分商城
            if (payBack == 1) {
                startActivity(new Intent(this, ScoreSuccessAct.class)
                        .putExtra("data", scoreData));
            } else {
                // 订单页面未打开时才打开
                boolean tFlag = false;
                // The open activities are scanned for any MyOrderActivity so that leaving without
                // paying does not stack a second order list.
                for (Activity act : AppUtils.getOpenActivitys()) {
                    if (act instanceof MyOrderActivity) {
                        tFlag = true;
                    }
                }
                if (tFlag == false) {
                    startActivity(new Intent(this, MyOrderActivity.class).putExtra("type", 1));
                }
            }

        } else if (type == 1) {
            if (payBack == 1) {
                EventBus.getDefault().post("refreshOrder");
            }
        } else if (type == 3) {
            // 竞价
            if (payBack == 1) {
                setResult(3);
            }
        }

        finish();
    }

    @Override
    public void onBackPressed() {
        showMsg();
    }

    // 提示框
    private void showMsg() {
        final MaterialDialog dialog = new MaterialDialog(this);
        dialog.titleTextSize(17);
        dialog.titleTextColor(getResources().getColor(R.color.color_red_dd38));
        String msg;
        // Points-mall orders get a short prompt. Other orders also warn that an order unpaid
        // within 24 hours is cancelled.
        if (type == 2) {
            msg = "确认离开收银台吗？";
        } else {
            msg = "确认要离开收银台？下单后24小时内未支付成功，订单将被取消，请尽快完成支付";
        }
        dialog.content(msg)
                .btnText("取消", "确定")
                .show();

        // The first listener handles "取消" and only closes the dialog. The second handles "确定": it
        // sets payBack to 0 so openOrderList takes its not-paid branches before finishing.
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                payBack = 0;
                openOrderList();
                dialog.dismiss();
            }
        });
    }

}
