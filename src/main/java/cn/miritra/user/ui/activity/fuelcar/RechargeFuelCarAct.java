/*
 * Fuel card recharge screen. doOnLoadData fetches the card whose id came in the intent; a bcode of
 * 1 shows it in RecFuelCarHolder, and anything else sends the user to AddFuelCarAct and closes
 * this screen. FuelCarPayBiz reports the created order through onSucced, which stores it and hands
 * the decoded payment string to Alipay or WeChat. A WeChat result comes back through onNewIntent
 * and onResp, and success opens RechargeSucceedAct from the stored order, amount and card number.
 * EventBus events from other screens close it, swap the shown card, or reload it after the current
 * card was deleted.
 */
package cn.miritra.user.ui.activity.fuelcar;

import android.content.Intent;
import android.view.View;

import cn.miritra.user.R;
import cn.miritra.user.bean.FuelCarBean;
import cn.miritra.user.bean.FuelCarPayData;
import cn.miritra.user.bean.FuelCard;
import cn.miritra.user.bean.OrderMsgData;
import cn.miritra.user.bean.PayResData;
import cn.miritra.user.bean.RHead;
import cn.miritra.user.bean.RechargeSucceedBean;
import cn.miritra.user.biz.AlipayCommBiz;
import cn.miritra.user.biz.FuelCarPayBiz;
import cn.miritra.user.biz.PayBiz;
import cn.miritra.user.biz.WxpayBiz;
import cn.miritra.user.dialog.DialogManager;
import cn.miritra.user.holder.FuelCarListHolder;
import cn.miritra.user.holder.RecFuelCarHolder;
import cn.miritra.user.manager.ThreadManager;
import cn.miritra.user.presenter.IFuelCarPayView;
import cn.miritra.user.protocol.RechargeFuelCarPct;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.utils.Base64;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.loading.PagerState;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * 加油卡充值界面
 */
public class RechargeFuelCarAct extends TilteActivity implements IFuelCarPayView, IWXAPIEventHandler {

    /**
     * Extra key shared with AddFuelCarAct, which opens this screen with the new card id.
     */
    public static final String CARD_ID = "userFuelCardId";
    private RecFuelCarHolder holder;
    private String userFuelCardId;
    private RechargeFuelCarPct pct;
    private FuelCarBean bean;
    /**
     * Business code from the last card load: only 1 leads to showing the card, and other codes
     * send the user to add one.
     */
    private int bcode;
    private FuelCarPayBiz biz;
    private WxpayBiz wxpayBiz;
    private IWXAPI api;
    private AlipayCommBiz alipayBiz;
    /**
     * Order results kept from onSucced; openSucceedAct and sendMsg read them after payment
     * finishes.
     */
    private PayResData payResData;
    private FuelCarPayData fuelCarPayData;

    @Override
    protected void onCreateBefore() {
        // 加油卡ID
        userFuelCardId = getIntent().getStringExtra(CARD_ID);
        // Registered in onCreateBefore, so events are handled from before the layout exists until
        // onDestroy.
        EventBus.getDefault().register(this);
        biz = new FuelCarPayBiz(this);
        alipayBiz = new AlipayCommBiz(this);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxpayBiz = new WxpayBiz(api);
        // Names this activity as the WeChat callback class, matching the onNewIntent handling
        // below.
        wxpayBiz.setCallbackClassName("cn.miritra.user.ui.activity.fuelcar.RechargeFuelCarAct");
        // 将应用注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 收到加油卡列表的消息，退出支付页面
     */
    public void onEventMainThread(FuelCarListHolder holder) {
        if (holder != null) {
            finish();
        }
    }

    /**
     * 替换加油卡信息
     */
    public void onEventMainThread(FuelCard fuelCard) {
        // Only the card fields are replaced and the rest of the loaded data is kept; nothing
        // happens before the first load has filled bean.
        if (fuelCard != null && bean != null && bean.data != null) {
            bean.data.cardNo = fuelCard.cardNo;
            bean.data.cardUserName = fuelCard.cardUserName;
            bean.data.cardUserPhone = fuelCard.cardUserPhone;
            bean.data.userFuelCardId = fuelCard.userFuelCardId;
            bean.data.typeIcon = fuelCard.typeIcon;
            if (holder != null) {
                holder.setData(bean.data);
            }
        }
    }

    /**
     * 编辑界面删除了当前加油卡，会收到消息，整个界面重新加载
     */
    public void onEventMainThread(Boolean loadData) {
        // Only true triggers a reload; EditorFuelCarAct posts false when the current card was not
        // deleted.
        if (loadData) {
            ThreadManager.getNormalPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (pct == null) {
                            pct = new RechargeFuelCarPct();
                        }
                        // The current card is gone: no card id is sent, so the user's default
                        // card comes back.
                        pct.setUserFuelCardId(null);
                        final FuelCarBean loaded = pct.loadData();
                        RHead head = loaded.head;
                        final int code = head.bcode;
                        // bean is replaced on the main thread, where the card handler above
                        // changes it.
                        UIUtils.runInMainThread(new Runnable() {
                            @Override
                            public void run() {
                                bean = loaded;
                                bcode = code;
                                if (bcode == 1) {
                                    if (holder != null)
                                        holder.setData(bean.data);
                                } else {
                                    OPUtil.startActivity(AddFuelCarAct.class);
                                    finish();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failure is printed and the default toast is shown; bean stays as it
                        // was.
                        TSUtil.show();
                    }
                }
            });
        }
    }

    @Override
    public PagerState doOnLoadData() {
        try {
            // A fresh protocol object is made for each load; the event reload path reuses it with
            // the card id cleared.
            pct = new RechargeFuelCarPct();
            pct.setUserFuelCardId(userFuelCardId);
            bean = pct.loadData();
            RHead head = bean.head;
            bcode = head.bcode;

        } catch (Exception e) {
            e.printStackTrace();
            // SUCCEED is returned for every parsed response, whatever bcode is; initSucceedView
            // then decides between showing the card and leaving.
            return PagerState.ERROR;
        }
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        // The title's back button goes through the same confirmation as the back key.
        mTitleView.setLeft01ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        mTitleView.setRight01ImageResource(R.mipmap.ic_notice);
        mTitleView.setRight01ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OPUtil.openWeb("http://app.example/app.php/App/article/id/25", "充值说明");
            }
        });

        // Stays null when bcode is not 1: for example, bcode 0 opens AddFuelCarAct, finishes this
        // screen and returns no content view.
        View mView = null;
        if (bcode == 1) {
            holder = new RecFuelCarHolder(this, biz);
            mView = holder.getRootView();
            holder.setData(bean.data);
        } else {
            // 添加加油卡
            OPUtil.startActivity(AddFuelCarAct.class);
            finish();
        }


        return mView;
    }

    @Override
    protected String setActTitle() {
        return "加油卡充值";
    }


    @Override
    public void onBackPressed() {
        // super is not called, so back only leaves through the confirm button, and the base
        // class's keyboard closing is skipped.
        back();
    }

    private void back() {
        final MaterialDialog mDialog = DialogManager.getDialog(mContext, "温馨提示：", "确认退出订单吗？");
        mDialog.btnText("取消", "确定").setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                mDialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                mDialog.dismiss();
                finish();
            }
        });

        mDialog.show();
    }

    /**
     * 发起支付之后的结果
     */
    @Override
    public void onSucced(PayResData resData, FuelCarPayData data) {
        this.payResData = resData;
        this.fuelCarPayData = data;
        // paymentInfo arrives Base64-encoded; the decoded text is what the payment SDK receives.
        String payInfo = new String(Base64.decode(resData.data.paymentInfo));

        // Any payTypeId other than "1" or "2" starts no payment, though the order data above is
        // still stored.
        if ("1".equals(data.payTypeId)) { // 支付宝
            alipayBiz.alipay(payInfo);
        } else if ("2".equals(data.payTypeId)) { // 微信
            wxpayBiz.wxPay(payInfo);
        }
    }

    @Override
    public void onBefore() {
        dialog.show();
    }

    @Override
    public void onAfter() {
        dialog.dismiss();
    }

    @Override
    public void onSussued() {
        // Opens the same success page as a WeChat ERR_OK in onResp.
        openSucceedAct();
    }

    @Override
    public void onFailed(String msg) {
        TSUtil.show(msg);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LG.e("===========onResp=================");
        String result = null;
        LG.e("onPayFinish, errCode = " + resp.errCode);

        // Only ERR_OK reports to the backend and opens the success page; cancel, denial and other
        // codes only show a toast.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = "支付成功";
                sendMsg(resp.errCode + "");
                openSucceedAct();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = "支付失败";
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = "认证拒绝";
                break;
            default:
                result = "未知错误";
        }
        TSUtil.show(result);
    }

    private void openSucceedAct() {
        // Any missing piece, such as no order yet or no card data, throws inside the try and is
        // printed, and no success page opens.
        try {
            RechargeSucceedBean rsc = new RechargeSucceedBean();
            rsc.time = payResData.head.responseTime;// 充值时间
            rsc.orderNo = payResData.data.orderId;  // 充值单号
            rsc.price = fuelCarPayData.amount; // 充值金额
            rsc.carNo = bean.data.cardNo; // 加油卡号

            Intent intent = new Intent(this, RechargeSucceedAct.class);
            intent.putExtra("RechargeSucceedBean", rsc);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Lets the WeChat SDK parse the returned intent and call onReq or onResp on this activity.
        api.handleIntent(intent, this);
    }

    private void sendMsg(String code) {
        // Reports only after an order has been created; the pay type is sent as text along with
        // the result code.
        if (fuelCarPayData != null && payResData != null && payResData.data != null) {
            String orderIds = payResData.data.orderId;
            OrderMsgData omd = new OrderMsgData(orderIds, "" + fuelCarPayData.payTypeId, code);
            PayBiz.sendMsgTobackground(omd);
        }
    }
}
