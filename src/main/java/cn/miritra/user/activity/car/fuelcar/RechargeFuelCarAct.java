/*
 * Fuel card recharge screen. doOnLoadData fetches the card for the id in the intent; a bcode of 1
 * shows it in RecFuelCarHolder, any other code opens AddFuelCarAct and closes. Paying goes through
 * FuelCarPayBiz, whose onSucced decodes the payment info and hands it to Alipay or WeChat by
 * payTypeId; results come back through onSussued or onResp, which report the status with sendMsg
 * and open RechargeSucceedAct. EventBus events swap the shown card, reload the default card, or
 * close the screen.
 */
package cn.miritra.user.activity.car.fuelcar;

import android.content.Intent;
import android.view.View;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.FuelCarBean;
import cn.miritra.user.bean.FuelCarData;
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
import cn.miritra.user.biz.holder.FuelCarListHolder;
import cn.miritra.user.biz.holder.RecFuelCarHolder;
import cn.miritra.user.presenter.IFuelCarPayView;
import cn.miritra.user.protocol.RechargeFuelCarPct;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.ThreadManager;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.dialog.DialogManager;
import cn.miritra.user.view.loading.PagerState;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.aldelia.comm.utils.Base64;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

public class RechargeFuelCarAct extends TitleActivity implements IFuelCarPayView, IWXAPIEventHandler {
    /**
     * Intent key for the card id; AddFuelCarAct puts the same literal key.
     */
    public static final String CARD_ID = "userFuelCardId";

    public RecFuelCarHolder holder;
    public FuelCarPayBiz biz;
    public String userFuelCardId;
    public AlipayCommBiz alipayBiz;
    public IWXAPI api;
    public WxpayBiz wxpayBiz;

    @Override
    public void onCreateBefore() {
        userFuelCardId = getIntent().getStringExtra(CARD_ID);
        // Registered here and unregistered in onDestroy, so the event handlers below only run
        // while this screen exists.
        EventBus.getDefault().register(this);

        biz = new FuelCarPayBiz(this);
        alipayBiz = new AlipayCommBiz(this);
        // The WeChat API object is created before WxpayBiz takes it and before registerApp;
        // onNewIntent later passes returning intents to it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        wxpayBiz = new WxpayBiz(api);
        wxpayBiz.setCallbackClassName("cn.miritra.user.activity.car.fuelcar.RechargeFuelCarAct");
        api.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(FuelCarListHolder holder) {
        if (holder != null)
            finish();
    }

    public void onEventMainThread(FuelCard data) {
        // Only the card identity fields and icon are copied into the loaded data, so other values
        // from the last load stay; nothing happens before the first load sets bean.
        if (data != null && bean != null && bean.data != null) {
            FuelCarData data1 = bean.data;
            data1.cardNo = data.cardNo;
            data1.cardUserName = data.cardUserName;
            data1.cardUserPhone = data.cardUserPhone;
            data1.userFuelCardId = data.userFuelCardId;
            data1.typeIcon = data.typeIcon;
            if (holder != null) holder.setData(data1);
        }
    }

    /**
     * Shared by doOnLoadData, the event handlers and openSucceedAct; bean.data is the card on
     * screen, and bcode 1 selects the card view while any other code selects the add-card screen.
     */
    public FuelCarBean bean;
    public int bcode;
    public RechargeFuelCarPct pct;
    /**
     * Set by onSucced and read by sendMsg and openSucceedAct; both stay null until onSucced runs.
     */
    public PayResData payResData;
    public FuelCarPayData fuelCarPayData;

    public void onEventMainThread(Boolean data) {
        if (data == false) return;//互动通知过来的，可能是页面销毁导致的flag
        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    //网络加载
                    if (pct == null) pct = new RechargeFuelCarPct();
                    // The current card is gone: no card id is sent, so the user's default card
                    // comes back.
                    pct.setUserFuelCardId(null);
                    final FuelCarBean loaded = pct.loadData();
                    RHead head = loaded.head;
                    final int code = head.bcode;
                    // bean is replaced on the main thread, where the card handler above changes it.
                    UIUtils.runInMainThread(new Runnable() {
                        @Override
                        public void run() {
                            bean = loaded;
                            bcode = code;
                            // Same branching as initSucceedView: code 1 refreshes the holder, any
                            // other code opens AddFuelCarAct and closes this screen.
                            if (bcode == 1) {
                                if (holder != null) holder.setData(bean.data);
                            } else {
                                OPUtil.startActivity(AddFuelCarAct.class);
                                finish();
                            }
                        }
                    });
                } catch (Exception e) {
                    // A failed reload leaves bean and the shown card unchanged.
                    e.printStackTrace();
                    TSUtil.show();
                }
            }
        });
    }

    @Override
    public PagerState doOnLoadData() {
        try {
            //网络加载
            pct = new RechargeFuelCarPct();
            pct.setUserFuelCardId(userFuelCardId);
            bean = pct.loadData();
            // bean.head is read inside the try, so a null bean or head becomes ERROR instead of
            // reaching initSucceedView.
            bcode = bean.head.bcode;
        } catch (Exception e) {
            e.printStackTrace();
            return PagerState.ERROR;
        }
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        // The title back arrow and the system back key both go through back(), so leaving always
        // asks first.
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
                OPUtil.openWeb(RechargeFuelCarAct.this, Keys.RECHARGE_MSG,"充值说明");
            }
        });
        if (bcode == 1) {
            holder = new RecFuelCarHolder(this, biz);
            View rootView = holder.getRootView();
            holder.setData(bean.data);
            return rootView;
        } else {
            OPUtil.startActivity(AddFuelCarAct.class);
            finish();
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        // Cancel only closes the dialog; confirm closes it and finishes the activity.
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

    @Override
    public String setActTitle() {
        return "加油卡充值";
    }

    @Override
    public void onSucced(PayResData payResData, FuelCarPayData fuelCarPayData) {
        this.payResData = payResData;
        this.fuelCarPayData = fuelCarPayData;
        // paymentInfo arrives Base64-encoded and the decoded string is handed on as is; type "1"
        // goes to Alipay, "2" to WeChat, and any other type starts no payment.
        String data = new String(Base64.decode(payResData.data.paymentInfo));
        if ("1".equals(fuelCarPayData.payTypeId)) {
            alipayBiz.alipay(data);
        } else if ("2".equals(fuelCarPayData.payTypeId)) {
            wxpayBiz.wxPay(data);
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
        // Reports the fixed status "9000", then opens the success screen; both rely on onSucced
        // having stored the payment data.
        sendMsg("9000");
        openSucceedAct();
    }

    @Override
    public void onFailed(String err) {
        TSUtil.show(err);
    }

    // 微信
    @Override
    public void onResp(BaseResp resp) {
        LG.e("===========onResp=================");
        LG.e("onPayFinish, errCode = " + resp.errCode);
        String result = null;
        // Only errCode 0 calls sendMsg and opens the success screen; -2 and -4 get their own toast
        // text and every other code a generic one.
        switch (resp.errCode) {
            case 0:
                sendMsg(resp.errCode + "");
                result = "支付成功";
                openSucceedAct();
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

    private void openSucceedAct() {
        // Any missing piece, such as a null payResData before any payment ran, is caught and
        // printed, and no success screen opens.
        try {
            RechargeSucceedBean succeedBean = new RechargeSucceedBean();
            succeedBean.time = payResData.head.responseTime;
            succeedBean.orderNo = payResData.data.orderId;
            succeedBean.price = fuelCarPayData.amount;
            // The card number comes from the card on screen now, which a card event may have
            // swapped after payment started.
            succeedBean.carNo = bean.data.cardNo;
            Intent intent = new Intent(RechargeFuelCarAct.this, RechargeSucceedAct.class);
            intent.putExtra("RechargeSucceedBean", succeedBean);
            startActivity(intent);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current, and handleIntent lets the WeChat API call onResp or
        // onReq on this activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * 发送对消息
     */
    private void sendMsg(String payStatus) {
        // Sends nothing unless onSucced stored both payment objects; the order id and pay type
        // come from them, with payStatus as given.
        if (fuelCarPayData != null && payResData != null && payResData.data != null) {
            String orderId = payResData.data.orderId;
            PayBiz.sendMsgTobackground(new OrderMsgData(orderId, fuelCarPayData.payTypeId + "", payStatus));
        }
    }
}
