package cn.miritra.user;

import com.alipay.sdk.app.PayTask;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

/** For the tests that need a paid order (@Config(shadows = ShadowPayTask.class)): Alipay answers paid, as once the user has paid. */
@Implements(PayTask.class)
public class ShadowPayTask {
    @Implementation
    protected Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("result", orderInfo);
        result.put("memo", "");
        return result;
    }
}
