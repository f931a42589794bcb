/*
 * Runs an Alipay payment through the shared AlipayCommBiz.pay call. It passes the raw result
 * status on to the order pay screen.
 */
package cn.miritra.user.biz;

import android.app.Activity;

import cn.miritra.user.presenter.IPayView;

/**
 * Alipay for the order pay screen: "9000" calls alipaySussessed, anything else alipayFailed, with the status.
 */
public class AlipayBizs {
    private final Activity mActivity;
    private final IPayView mView;

    /**
     * The type bound makes the caller pass one object that is both the Activity that pays and the
     * IPayView that is told the result.
     */
    public <V extends Activity & IPayView> AlipayBizs(V view) {
        mActivity = view;
        mView = view;
    }

    public void alipay(String orderInfo) {
        AlipayCommBiz.pay(mActivity, orderInfo, new AlipayCommBiz.ResultListener() {
            @Override
            public void onResult(String status) {
                // A null status, which occurs when the SDK gave no result map, does not equal
                // SUCCESS and goes to alipayFailed.
                if (AlipayCommBiz.SUCCESS.equals(status)) mView.alipaySussessed(status);
                else mView.alipayFailed(status);
            }
        });
    }
}
