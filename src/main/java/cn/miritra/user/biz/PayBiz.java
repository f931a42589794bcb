/*
 * Starts a cash or points payment and reports through IPayView, and separately tells the backend
 * that a payment finished. pay and payScore map bcode 1 to onSussuss and every other code,
 * exception or network error to onFailed without a message. sendMsgTobackground and
 * sendScoreMsgTobackground are static, fire-and-forget posts whose replies are ignored and whose
 * errors are only printed.
 */
package cn.miritra.user.biz;

import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.AppliyPayData;
import cn.miritra.user.bean.OrderMsgData;
import cn.miritra.user.bean.PayResData;
import cn.miritra.user.bean.ScorePayData;
import cn.miritra.user.presenter.IPayView;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.okhttp.BeanCallback;
import cn.miritra.user.utils.okhttp.OkUtils;
import cn.miritra.user.utils.okhttp.StrCallback;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 支付业务逻辑类
 */
public class PayBiz {
    /**
     * Static, so it is shared by every caller of the one-argument sendMsgTobackground.
     */
    public static String url_msg= Keys.BASE_URL + "/capi/order/app/paidSuccess.json";
    public String url = Keys.BASE_URL + "/cpay/payment/customer/v2/request.json";
    public IPayView payView;

    public PayBiz(IPayView payView) {
        this.payView = payView;
    }

    public void pay(AppliyPayData data) {
        String afterEncode = JsonUtils.getAppliyOrder(data);
        LG.e("afterEncode:" + afterEncode);
        OkUtils.post(url, afterEncode, new BeanCallback<PayResData>() {
            @Override
            public void onResponse(PayResData response) {
                try {
                    // Only bcode 1 counts as success; onFailed gets no server text, so the view
                    // supplies its own.
                    if (response.head.bcode == 1) {
                        payView.onSussuss(response);
                    } else {
                        payView.onFailed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    payView.onFailed();
                }
            }

            @Override
            public void onBefore(Request request) {
                payView.onBefore();
            }

            @Override
            public void onAfter() {
                payView.onAfter();
            }

            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                payView.onFailed();
            }
        });
    }

    // 发送消息通知后台支付成功了
    public static void sendMsgTobackground(OrderMsgData data) {
        // orderId is cleared on the caller's own object before encoding, so it is missing from the
        // body and stays null for the caller afterwards.
        data.orderId=null;
        String afterEncode = JsonUtils.getOrderMsgData(data);
        OkUtils.post(url_msg, afterEncode, new StrCallback() {
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
            }

            // The reply text is not inspected; a successful post does nothing further.
            @Override
            public void onSucceed(String result) {
            }
        });
    }

    // 发送消息通知后台支付成功了
    public static void sendMsgTobackground(String URL,OrderMsgData data) {
        // Unlike the overload above, posts to the given URL and leaves orderId as the caller set
        // it.
        String afterEncode = JsonUtils.getOrderMsgData(data);
        OkUtils.post(URL, afterEncode, new StrCallback() {
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onSucceed(String result) {
            }
        });
    }

    // 调用积分支付接口
    public void payScore(ScorePayData data) {
        // Assigns the points endpoint to the instance url field, which pay also reads, before
        // posting.
        url = Keys.BASE_URL + "/cpay/payment/cps/order/createPayment.json";
        String afterEncode = JsonUtils.scorePay(data);
        OkUtils.post(url, afterEncode, new BeanCallback<PayResData>() {
            @Override
            public void onResponse(PayResData response) {
                try {
                    if (response.head.bcode == 1) {
                        payView.onSussuss(response);
                    } else {
                        payView.onFailed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    payView.onFailed();
                }
            }

            @Override
            public void onBefore(Request request) {
                payView.onBefore();
            }

            @Override
            public void onAfter() {
                payView.onAfter();
            }

            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                payView.onFailed();
            }
        });
    }

    // 发送消息通知后台积分支付成功了
    public static void sendScoreMsgTobackground(OrderMsgData data) {
        // Clears orderId like the one-argument sendMsgTobackground, but posts to a points-order
        // endpoint held in a local that hides the static url_msg.
        data.orderId=null;
        String url_msg = Keys.BASE_URL + "/capi/cps/order/paidSuccess.json";
        LG.print("URL==" + url_msg);
        String afterEncode = JsonUtils.getOrderMsgData(data);
        OkUtils.post(url_msg, afterEncode, new StrCallback() {
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onSucceed(String result) {
            }
        });
    }
}
