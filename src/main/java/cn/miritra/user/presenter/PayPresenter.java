/*
 * Decodes the Base64 payment data and starts Alipay through AlipayCommBiz.pay or WeChat Pay
 * through WxpayBiz. Both paths end in completed() when they succeed. WeChat reports back to the
 * owning activity, which passes the result intent to handleIntent. IWXAPI then calls onResp.
 */
package cn.miritra.user.presenter;

import android.app.Activity;
import android.content.Intent;

import cn.miritra.user.biz.AlipayCommBiz;
import cn.miritra.user.biz.WxpayBiz;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;

import com.aldelia.comm.utils.Base64;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Pays a server payment (paymentInfo, Base64) by Alipay or WeChat for the screen that owns it, and
 * calls OnPayListener.onCompleted once the payment succeeded. The screen hands WeChat's result intents
 * to handleIntent.
 */
public class PayPresenter implements IWXAPIEventHandler {
    public static final String WX_APP_ID = "WX_APP_ID_PLACEHOLDER";

    public interface OnPayListener {
        void onCompleted();
    }

    private final Activity mActivity;
    private final IWXAPI api;
    private final WxpayBiz wxpayBiz;
    private OnPayListener listener;

    /**
     * Registers the app with WeChat and names the owning activity's class as the callback target,
     * so WeChat's pay result comes back to that activity.
     */
    public PayPresenter(Activity activity) {
        mActivity = activity;
        api = WXAPIFactory.createWXAPI(activity, WX_APP_ID);
        api.registerApp(WX_APP_ID);
        wxpayBiz = new WxpayBiz(api);
        wxpayBiz.setCallbackClassName(activity.getClass().getName());
    }

    public void setOnPayListener(OnPayListener listener) { this.listener = listener; }

    /**
     * A null intent is ignored. Otherwise IWXAPI reads the intent and calls onReq or onResp on
     * this object.
     */
    public void handleIntent(Intent intent) {
        if (intent != null) api.handleIntent(intent, this);
    }

    /**
     * In this path only CONFIRMING gets its own message. CANCELED and null statuses show the
     * generic failure text.
     */
    public void alipay(String paymentInfo) {
        AlipayCommBiz.pay(mActivity, decode(paymentInfo), new AlipayCommBiz.ResultListener() {
            @Override
            public void onResult(String status) {
                if (AlipayCommBiz.SUCCESS.equals(status)) completed();
                else TSUtil.show(AlipayCommBiz.CONFIRMING.equals(status) ? "支付结果确认中" : "支付失败");
            }
        });
    }

    public void wxPay(String paymentInfo) { wxpayBiz.wxPay(decode(paymentInfo)); }

    /**
     * The decoded bytes become a String in the platform's default charset.
     */
    private static String decode(String paymentInfo) { return new String(Base64.decode(paymentInfo)); }

    /**
     * The success toast always shows. The listener is called only if one has been set.
     */
    private void completed() {
        TSUtil.show("支付成功");
        if (listener != null) listener.onCompleted();
    }

    @Override
    public void onReq(BaseReq req) { }

    /**
     * Any error code other than ERR_OK is shown as a toast, with the text from
     * StringUtils.showPayMsg.
     */
    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) completed();
        else TSUtil.show(StringUtils.showPayMsg(resp));
    }
}
