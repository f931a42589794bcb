/*
 * Fetches the shopping-cart item count, stores it under Keys.sCarNum and broadcasts the ScarNum
 * object on EventBus. Nothing is stored or posted unless the response, a head with bcode 1, its
 * data and a non-empty count are all present.
 */
package cn.miritra.user.biz;

import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.RHead;
import cn.miritra.user.bean.ScarNumData;
import cn.miritra.user.bean.shopcar.ScarNum;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.okhttp.BeanCallback;
import cn.miritra.user.utils.okhttp.OkUtils;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

/**
 * 更新购物车个数
 */
public class ScarNumBiz {
    public static String url = Keys.BASE_URL + "/capi/shoppingCart/find/count.json";
    // 获取购物车数量
    public static void updateScarNum() {

        // Sends only the shared base body from JsonUtils.getBase; no view is notified, and network
        // errors are just printed.
        String base = JsonUtils.getBase();
        OkUtils.post(url, base, new BeanCallback<ScarNumData>() {

            @Override
            public void onResponse(ScarNumData response) {
                if (response != null) {
                    RHead head = response.head;
                    if (head != null && head.bcode == 1) {
                        // 保存shopping car个数
                        ScarNum data = response.data;
                        if (data != null) {
                            String scarNum = data.count;
                            if (!StringUtils.isEmpty(scarNum)) {
                                SPUtils.putString(Keys.sCarNum, scarNum);
                                // The ScarNum object itself is posted, so EventBus subscribers
                                // must take that type to receive the new count.
                                EventBus.getDefault().post(data);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
            }
        });
    }
}
