/*
 * Payment-method screen for an AppliyPayData order passed as the "data" extra. The user picks
 * Alipay or WeChat, which writes type and channel key onto the order, and the pay button sends it
 * through PayBiz, using the score-mall call when type is 2. On a server success the Base64
 * paymentInfo is decoded and handed to the Alipay or WeChat wrapper chosen by data.type. Alipay
 * results return through alipaySussessed and alipayFailed, WeChat results through onResp. On
 * success the order ids are reported to the backend and openOrderList routes by type and finishes.
 * The back key and the title's left button open a leave dialog whose "give up" path also runs
 * openOrderList, with payBack 0.
 */
package cn.miritra.user.activity;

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
import cn.miritra.user.activity.me.MyScoreOrderActivity;
import cn.miritra.user.activity.me.order.GoodsOrderActivity;
import cn.miritra.user.activity.score.ScoreSuccessAct;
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
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.bdialog.DialogUtil;
import cn.miritra.user.view.bdialog.QuickDialog;
import cn.miritra.user.view.loading.PagerState;
import cn.miritra.utils.ActivityUtils;

import com.aldelia.comm.utils.Base64;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * 支付界面
 */
public class PayActiivty extends BasePayActivity {
    public PayBiz payBiz;
    public AlipayBizs alipayBiz;
    public WxpayBiz wxpayBiz;
    /**
     * 0 means Alipay is selected, 1 means WeChat; starting at 0 matches the Alipay default applied
     * in initSucceedView.
     */
    public int isAli = 0;
    @Bind(R.id.iv_ali_pay)
    public ImageView iv_ali;
    @Bind(R.id.iv_weixin)
    public ImageView iv_weixin;
    @Bind(R.id.iv_tv_price)
    public TextView mTvPrice;
    public AppliyPayData data;
    public ScoreCommitBack scoreData;
    /**
     * Read from the "type" extra (default 0). It selects the score payment call when it is 2 and
     * the navigation branch in openOrderList for 0 to 3.
     */
    public int type = 0;
    public IWXAPI api;
    /**
     * 1 after a confirmed payment, 0 after the user abandons; openOrderList reads it to choose
     * between success and abandonment routes.
     */
    public int payBack;

    @Override
    public PagerState doOnLoadData() {
        // The extra is read only once; its amount is moved into payAmount and amount is nulled, so
        // the submitted order carries the sum only in payAmount.
        if (data == null) {
            data = (AppliyPayData) getIntent().getSerializableExtra("data");
            if (data != null) {
                data.payAmount = data.amount;
                data.amount = null;
            }

        }
        // No order handed in (the gift and one-yuan-buy forms open this screen bare): nothing to pay, the empty page.
        return data == null ? PagerState.EMPTY : PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        View view = mInflater.inflate(R.layout.activity_pay_actiivty, null);
        ButterKnife.bind(this, view);
        handleView();
        // Applies the Alipay type and channel to data. Because isAli is already 0 it returns
        // before touching visibility, so the layout's initial checkmarks must already show Alipay.
        chooseAli(null);
        return view;
    }

    private void handleView() {
        payBiz = new PayBiz(this);
        alipayBiz = new AlipayBizs(this);
        //1.注册到微信
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        wxpayBiz = new WxpayBiz(api);
        wxpayBiz.setCallbackClassName("cn.miritra.user.activity.PayActiivty");
        //2.将应用的appId注册到微信
        api.registerApp("WX_APP_ID_PLACEHOLDER");
        // payAmount is parsed with Double.valueOf, so a null amount throws NullPointerException
        // and a non-numeric one throws NumberFormatException.
        setText(mTvPrice, "￥" + StringUtils.format(Double.valueOf(data.payAmount)));
    }

    @Override
    public String setActTitle() {
        // Besides returning the title, this reads type and scoreData from the intent and makes the
        // title's left button show the same leave dialog as the back key.
        type = getIntent().getIntExtra("type", 0);
        scoreData = (ScoreCommitBack) getIntent().getSerializableExtra("orderData");
        mTitleView.setLeft01ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMsg();
            }
        });
        return "选择支付方式";
    }

    @OnClick(R.id.rl_ali_pay)
    public void chooseAli(View view) {
        //  1支付宝支付、2微信支付
        data.type = "1";
        data.paymentChannelKey = "C-1001-1001";
        //判断是否与本次勾选一致，如果一致不需要更新UI
        if (isAli == 0) {
            return;
        }
        iv_ali.setVisibility(View.VISIBLE);
        iv_weixin.setVisibility(View.GONE);
        isAli = 0;
    }

    @OnClick(R.id.rl_weixin_pay)
    public void chooseWeixin(View view) {
        //  1支付宝支付、2微信支付
        data.type = "2";
        data.paymentChannelKey = "C-1001-2001";
        //判断是否与本次勾选一致，如果一致不需要更新UI
        if (isAli == 1) {
            return;
        }
        iv_weixin.setVisibility(View.VISIBLE);
        iv_ali.setVisibility(View.GONE);
        isAli = 1;
    }

    @OnClick(R.id.btn_pay)
    public void paySuccess(View view) {
        //支付
        if (type == 2) {
            //积分商城
            ScorePayData payData = new ScorePayData();
            // Only the first order id is paid on the score path; an empty orderIds list throws
            // here.
            payData.orderId = data.orderIds.get(0);
            payData.totalFee = data.payAmount;
            payData.payTypeId = data.type;
            payBiz.payScore(payData);
        } else {
            payBiz.pay(data);
        }
    }

    @Override
    public void onBefore() {
        // dialog comes from the base class and is non-cancelable so the user cannot dismiss it
        // while the request is running.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onAfter() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onSussuss(PayResData data) {
        RHead head = data.head;
        // Any bcode other than 1 shows the server message and starts no SDK payment.
        if (head.bcode != 1) {
            TSUtil.show(head.bmessage);
            return;
        } else {
            // Decoded with the platform default charset; a data.type other than "1" or "2" leaves
            // the decoded info unused.
            String decode64 = new String(Base64.decode(data.data.paymentInfo));
            if ("1".equals(this.data.type)) {
                alipayBiz.alipay(decode64);
                StringUtils.trackerSend("支付宝支付");
            } else if ("2".equals(this.data.type)) {
                wxpayBiz.wxPay(decode64);
                StringUtils.trackerSend("微信支付");
            }
        }
    }

    @Override
    public void onFailed() {
        TSUtil.show();
    }

    @Override
    public void alipaySussessed(String result) {
        TSUtil.show("支付成功");

        // Reporting happens before openOrderList because that call finishes the activity, and
        // payBack must be 1 before it so the success routes are taken.
        sendMsg(result);
        payBack = 1;
        openOrderList();
    }

    /**
     * Joins the ids with commas, for example ["A","B","C"] becomes "A,B,C", and reports them with
     * data.type and the result to the score or normal endpoint by type; nothing is sent without
     * ids.
     */
    private void sendMsg(String result) {
        if (data == null || data.orderIds == null || data.orderIds.size() <= 0) {
            return;
        }
        String ids = "";
        for (String id : data.orderIds) {
            if (StringUtils.isEmpty(ids)) {
                ids = ids + id;
            } else {
                ids = ids + "," + id;
            }
        }
        OrderMsgData order = new OrderMsgData(ids, data.type + "", result);
        if (type == 2) {
            PayBiz.sendScoreMsgTobackground(order);
        } else {
            PayBiz.sendMsgTobackground(order);
        }
    }

    @Override
    public void alipayFailed(String result) {
        // TextUtils.equals accepts null, so a null result gets the failure message; only "8000"
        // gets the confirming message.
        if (TextUtils.equals(result, "8000")) {
            TSUtil.show("支付结果确认中");
        } else {
            TSUtil.show("支付失败");
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new intent. api is null when the success
        // view was never built, so such intents are ignored.
        this.setIntent(intent);
        if (api != null) {
            api.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only ERR_OK reports the payment and leaves the screen; every other code just shows a
        // toast and stays on the screen so the user can retry.
        LG.e("onPayFinish, errCode = " + baseResp.errCode);
        String result = "";
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = "支付成功";
                StringUtils.trackerSend("微信支付成功");
                payBack = 1;
                // The backend receives the error code as text, so "0" on success.
                sendMsg("" + baseResp.errCode);
                openOrderList();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = "支付失败";
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = "认证拒绝";
                break;
            default:
                result = "未知错误";
                break;
        }
        TSUtil.show(result);
    }

    /**
     * Routes by type and always finishes: 0 opens the goods orders; 2 opens the score success page
     * on payment, or otherwise the score orders unless that screen is already open; 1 posts
     * "refreshOrder" on payment; 3 sets result code 3 on payment. Any other type just finishes.
     */
    private void openOrderList() {
        if (type == 0) {
            OPUtil.startActivity(GoodsOrderActivity.class);
        } else if (type == 2) {//积分支付
            if (payBack == 1) {//支付成功
                startActivity(new Intent(this, ScoreSuccessAct.class).putExtra("data", scoreData));
            } else {
                //判断一下所有页面，如果有积分页面，则不进入
                boolean isHas = false;
                for (Activity activity : ActivityUtils.getInstance().getActivities()) {
                    if (activity instanceof MyScoreOrderActivity) {
                        isHas = true;
                    }
                }
                if (!isHas) {//没有积分过着页面
                    startActivity(new Intent(this, MyScoreOrderActivity.class).putExtra("type", 1));
                }
            }
        } else if (type == 1) {
            if (payBack == 1) {//支付成功
                //发一个消息，那面我的订单那边刷新订单状态
                EventBus.getDefault().post("refreshOrder");
            }
        } else if (type == 3) {
            if (payBack == 1) {//立即提货
                setResult(3);
            }
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        showMsg();
    }

    private void showMsg() {

        try {
            // If building the dialog throws, the error is only printed and no dialog appears, so
            // the back key then does nothing.
            final QuickDialog dialog = DialogUtil.build(getAppActivity())
                    .setContentView(R.layout.dialog_two)
                    .setText(R.id.dialog_desc, "")
                    .setText(R.id.dialog_title, "确认要离开收银台？\n下单后24小时内未支付成功，订单将被取消，请尽快完成支付")
                    .setText(R.id.dialog_cancel, "放弃付款")
                    .setText(R.id.dialog_commit, "继续支付")
                    .show();
            // The description text was set to an empty string above and is hidden here, leaving
            // only the title message.
            dialog.getView(R.id.dialog_desc).setVisibility(View.GONE);
            dialog.setOnClickListener(R.id.dialog_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting payBack to 0 sends openOrderList down the abandonment branches
                    // before the dialog closes.
                    payBack = 0;
                    openOrderList();
                    dialog.dismiss();
                }
            });
            // 设置点击事件
            dialog.setOnClickListener(R.id.dialog_commit, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
