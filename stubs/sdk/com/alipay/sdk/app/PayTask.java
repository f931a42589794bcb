// Stand-in for the Alipay SDK's PayTask, which no registry serves: a billing service; every payment answers unpaid (resultStatus 6001, cancelled). Only test code may call setTestResultStatus to answer otherwise.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile String testResultStatus;

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus the next payments answer ("9000" = paid); null restores unpaid. */
    public static void setTestResultStatus(String resultStatus) {
        testResultStatus = resultStatus;
    }

    /** Blocks like the real call; answers resultStatus/result/memo. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = testResultStatus == null ? "6001" : testResultStatus;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "9000".equals(status) ? orderInfo : "");
        result.put("memo", "9000".equals(status) ? "" : "用户中途取消");
        return result;
    }
}
