/*
 * Builds the requests for traffic-violation orders (cancel, pay, create, list, detail, delete and
 * refund) and sends them through the inherited post, which hands the parsed reply to the caller's
 * listener. Each request wraps its bean in BaseRequestBean, serializes it with
 * JsonUtils.getBaseRequestData, and posts it to Keys.BASE_URL plus a path. Two helpers total
 * points and fees over TrafficItem lists without any network call. A static method picks which
 * screen to open for an order from its status code.
 */
package cn.miritra.user.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.miritra.user.activity.car.BaseRequestBean;
import cn.miritra.user.activity.car.TrafficDetailAct;
import cn.miritra.user.activity.car.TrafficDetailAct2;
import cn.miritra.user.activity.car.TrafficPayActivity;
import cn.miritra.user.activity.car.bean.CommBean;
import cn.miritra.user.activity.car.bean.CreateQRData;
import cn.miritra.user.activity.car.bean.DeductPoint;
import cn.miritra.user.activity.car.bean.RefundDetail;
import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.CommLimitData;
import cn.miritra.user.bean.CommRspBean;
import cn.miritra.user.bean.CommitTrafficRequest;
import cn.miritra.user.bean.TrafficData;
import cn.miritra.user.bean.TrafficItem;
import cn.miritra.user.presenter.base.BasePresenter;
import cn.miritra.user.presenter.base.DialogNetListener;
import cn.miritra.user.presenter.base.OnNetListener;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.StringUtils;

import java.util.List;

public class TrafficPresenter extends BasePresenter {
    /**
     * 取消未支付违章订单
     */
    public void cancelOnUnPaid(String orderId, OnNetListener<CommBean> netListener) {
        // The reply is parsed as CommBean because that is the listener's type argument; only
        // orderId is filled in the request body.
        String url = Keys.BASE_URL + "/capi/user/car/illegal/order/cancelOnUnPaid.json";
        CommBean bean = new CommBean();
        bean.orderId = orderId;
        post(url, JsonUtils.getBaseRequestData(new BaseRequestBean<>(bean)), netListener);
    }

    /**
     * 创建违章支付
     */
    public void create(CreateQRData data, OnNetListener<DeductPoint.TrafficCreateData> netListener) {
        String url = Keys.BASE_URL + "/cpay/payment/carillegal/createPayment.json";
        // CreateQRData is sent as given, with no fields added here; this path is under a payment
        // prefix rather than the order prefix used by the other calls.
        post(url, JsonUtils.getBaseRequestData(new BaseRequestBean<>(data)), netListener);
    }

    /**
     * 确认提交代办申请或买代扣分
     */
    public void createOrder(CommitTrafficRequest bean, OnNetListener<TrafficData> netListener) {
        String url = Keys.BASE_URL + "/capi/user/car/illegal/order/createOrder.json";
        post(url, JsonUtils.getBaseRequestData(new BaseRequestBean<>(bean)), netListener);
    }

    /**
     * 查询违章订单列表
     */
    public void orderList(int tag, String page, List<String> times, OnNetListener<TrafficData> netListener) {
        String url = Keys.BASE_URL + "/capi/user/car/illegal/order/list.json";
        CommLimitData bean = new CommLimitData();
        // The status filter takes tag as is, and the page size is always LIMIT ("50") from
        // BasePresenter.
        bean.page = page;
        bean.status = tag;
        bean.limit = LIMIT;
        // times must hold at least two entries: index 0 is the search start and index 1 the end. A
        // shorter list makes get throw before any request is sent.
        bean.searchOrderStartTime = times.get(0);
        bean.searchOrderEndTime = times.get(1);
        post(url, JsonUtils.getBaseRequestData(new BaseRequestBean<>(bean)), netListener);
    }

    /**
     * 查询违章详细信息
     */
    public void orderDetail(String orderId, OnNetListener<TrafficData> netListener) {
        String url = Keys.BASE_URL + "/capi/user/car/illegal/order/listDetail.json";
        CommBean bean = new CommBean();
        bean.orderId = orderId;
        post(url, JsonUtils.getBaseRequestData(new BaseRequestBean<>(bean)), netListener);
    }

    /**
     * 删除该订单
     */
    public void deleteOrder(String orderId, OnNetListener<CommBean> netListener) {
        String url = Keys.BASE_URL + "/capi/user/car/illegal/order/deleteOrder.json";
        CommBean bean = new CommBean();
        bean.orderId = orderId;
        post(url, JsonUtils.getBaseRequestData(new BaseRequestBean<>(bean)), netListener);
    }

    /**
     * 查询退款详情
     */
    public void refundDetail(String orderId, OnNetListener<RefundDetail> netListener) {
        String url = Keys.BASE_URL + "/capi/user/car/illegal/order/refundDetail.json";
        CommBean bean = new CommBean();
        bean.orderId = orderId;
        post(url, JsonUtils.getBaseRequestData(new BaseRequestBean<>(bean)), netListener);
    }

    /**
     * 计算扣分，并拼接违章ID
     */
    public DeductPoint getDeductPoint(List<TrafficItem> data) {
        // data must not be null, because the for-each would throw; getDeductPayPoint checks for
        // null and this method does not. An empty list returns the bean with its default values.
        DeductPoint bean = new DeductPoint();
        for (TrafficItem item : data) {
            bean.deductPoint = bean.deductPoint + item.deductPoint;
            // Ids are joined by commas with no leading comma. For example, items with points 3 and
            // 6 and ids "a" and "b" give deductPoint 9 and agencyIds "a,b". If the first item's id
            // is empty, agencyIds stays empty and the next id starts the list.
            if (StringUtils.isEmpty(bean.agencyIds)) {
                bean.agencyIds = item.carIllegalInfoId;
            } else {
                bean.agencyIds = bean.agencyIds + "," + item.carIllegalInfoId;
            }
        }
        return bean;
    }

    /**
     * 计算已付费代办费和已付扣分
     */
    public DeductPoint getDeductPayPoint(List<TrafficItem> data) {
        DeductPoint bean = new DeductPoint();
        if (data == null) {
            return bean;
        }
        for (TrafficItem item : data) {
            //有扣分就算是扣分
            bean.deductPointDelete = bean.deductPointDelete + item.deductPoint;
            // An item with a positive agencyFee adds only its fee. An item with a zero or negative
            // fee adds its points to deductPoint instead.
            if (item.agencyFee > 0) {
                bean.agencyFees = bean.agencyFees + item.agencyFee;
            } else {
                bean.deductPoint = bean.deductPoint + item.deductPoint;
            }
        }
        return bean;
    }

    /**
     * 根据不同的状态，跳转页面
     */
    public static void jumpToDetail(final Activity mActivity, String orderId, String statusType) {
        // A new presenter is made because the method is static; it has no fields, so calls share
        // no state.
        TrafficPresenter presenter = new TrafficPresenter();
        // Status "10" needs the full order first: the detail request runs behind a loading dialog,
        // and the pay screen opens only after a successful reply.
        if ("10".equals(statusType)) {//去支付
            presenter.orderDetail(orderId, new DialogNetListener<TrafficData>(mActivity, "请稍等...") {
                @Override
                public void onResponse(CommRspBean<TrafficData> response, TrafficData data) {
                    Intent intent = new Intent(mActivity, TrafficPayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", data);
                    // orderId is taken from the returned data, not from the argument; appending ""
                    // turns a null field into the text "null".
                    bundle.putString("orderId", data.orderId + "");
                    // responseTime is added only when the reply bean and its head both exist, so
                    // the pay screen has to handle it being absent.
                    if (response != null && response.head != null) {
                        bundle.putString("responseTime", response.head.responseTime + "");
                    }
                    intent.putExtras(bundle);
                    mActivity.startActivity(intent);
                }

                // This is empty because CommResultCallback calls both onResponse forms, and the
                // two-argument form already opens the screen.
                @Override
                public void onResponse(TrafficData data) {

                }
            });
        } else if ("1".equals(statusType) || "20".equals(statusType) || "70".equals(statusType) || "75".equals(statusType) || "85".equals(statusType)) {
            //进行中
            Intent intent = new Intent(mActivity, TrafficDetailAct.class);
            // Statuses 1, 20, 70, 75 and 85 open TrafficDetailAct at once with only orderId and
            // statusType; no request is made on this path.
            Bundle bundle = new Bundle();
            bundle.putString("orderId", orderId + "");
            bundle.putString("statusType", statusType + "");
            intent.putExtras(bundle);
            mActivity.startActivity(intent);
        } else {
            //其他状态，状态种类太多，这里不一一判断
            Intent intent = new Intent(mActivity, TrafficDetailAct2.class);
            // Any other status, including null, opens TrafficDetailAct2 with the same two extras.
            Bundle bundle = new Bundle();
            bundle.putString("orderId", orderId + "");
            bundle.putString("statusType", statusType + "");
            intent.putExtras(bundle);
            mActivity.startActivity(intent);
        }
    }
}
