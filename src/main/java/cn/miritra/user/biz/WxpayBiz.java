/*
 * Turns the server's pay-parameter JSON into a WeChat PayReq and sends it through the IWXAPI it
 * was given. When setCallbackClassName has run, the request carries that class name. Any problem
 * shows a toast instead of throwing. onDestroy drops the API, and after that wxPay does nothing.
 */
package cn.miritra.user.biz;

import cn.miritra.user.utils.TSUtil;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.json.JSONObject;

/**
 * Starts WeChat Pay from the server's pay parameters (JSON: appid, partnerid, prepayid, noncestr,
 * timestamp, package, sign). The result comes back to the activity named by setCallbackClassName.
 */
public class WxpayBiz {
    /**
     * Set to null by onDestroy, and wxPay checks for that.
     */
    private IWXAPI api;
    private String callbackClassName;

    public WxpayBiz(IWXAPI api) { this.api = api; }

    public void setCallbackClassName(String className) { this.callbackClassName = className; }

    public void wxPay(String json) {
        if (api == null) return;
        try {
            JSONObject o = new JSONObject(json);
            PayReq req = new PayReq();
            req.appId = o.optString("appid");
            req.partnerId = o.optString("partnerid");
            req.prepayId = o.optString("prepayid");
            req.nonceStr = o.optString("noncestr");
            req.timeStamp = o.optString("timestamp");
            // If the JSON has no package value, "Sign=WXPay" is sent in its place.
            req.packageValue = o.optString("package", "Sign=WXPay");
            req.sign = o.optString("sign");
            // Options are set only when a callback class was given. Without one, the request
            // carries no callback class name.
            if (callbackClassName != null) {
                req.options = new PayReq.Options();
                req.options.callbackClassName = callbackClassName;
            }
            // The install check comes after parsing, so bad JSON shows the parse-error toast even
            // when WeChat is missing.
            if (!api.isWXAppInstalled()) {
                TSUtil.show("请先安装微信");
                return;
            }
            // A false return from sendReq means the request was not sent, and the user gets a
            // toast.
            if (!api.sendReq(req)) TSUtil.show("微信支付启动失败");
        } catch (Exception e) {
            e.printStackTrace();
            TSUtil.show("支付信息有误");
        }
    }

    public void onDestroy() { api = null; }
}
