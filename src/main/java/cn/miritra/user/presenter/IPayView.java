/*
 * Payment view callbacks, not based on INet: payment data or plain failure, separate Alipay
 * success and failure messages, and before and after hooks.
 */
package cn.miritra.user.presenter;

import cn.miritra.user.bean.PayResData;

public interface IPayView {
    void onSussuss(PayResData data);

    void onFailed();

    void alipaySussessed(String desc);

    void alipayFailed(String desc);

    void onBefore();

    void onAfter();
}
