/*
 * The static pay method runs the Alipay SDK order on the normal thread pool and returns its
 * resultStatus to a listener on the main thread. The instance form wraps pay for a screen that is
 * also an INet. It turns the status into onSussued or into onFailed with a message.
 */
package cn.miritra.user.biz;

import android.app.Activity;

import cn.miritra.user.presenter.INet;
import cn.miritra.user.utils.ThreadManager;
import cn.miritra.user.utils.UIUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Alipay for the service-order and fuel-card screens: "9000" calls onSussued, anything else onFailed.
 */
public class AlipayCommBiz {
    /**
     * These are the resultStatus values that the code here checks. Any other value counts as
     * failure.
     */
    public static final String SUCCESS = "9000";
    public static final String CONFIRMING = "8000";
    public static final String CANCELED = "6001";

    public interface ResultListener {
        void onResult(String resultStatus);
    }

    private final Activity mActivity;
    private final INet mView;

    public <V extends Activity & INet> AlipayCommBiz(V view) {
        mActivity = view;
        mView = view;
    }

    public void alipay(String orderInfo) {
        pay(mActivity, orderInfo, new ResultListener() {
            @Override
            public void onResult(String status) {
                // CONFIRMING and CANCELED each get their own message. Any other status, including
                // null, gets the generic failure text.
                if (SUCCESS.equals(status)) mView.onSussued();
                else mView.onFailed(CONFIRMING.equals(status) ? "支付结果确认中" : CANCELED.equals(status) ? "支付已取消" : "支付失败");
            }
        });
    }

    /** Runs the Alipay order off the main thread and hands its resultStatus to listener on the main thread. */
    public static void pay(final Activity act, final String orderInfo, final ResultListener listener) {
        // payV2 is called off the main thread here, so the screen stays responsive while it waits
        // for the Alipay result.
        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(act).payV2(orderInfo, true);
                // A null result map gives a null status, and each listener here treats a null
                // status as failure.
                final String status = result == null ? null : result.get("resultStatus");
                // The listener runs back on the main thread, so the callback can update views
                // directly.
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResult(status);
                    }
                });
            }
        });
    }
}
