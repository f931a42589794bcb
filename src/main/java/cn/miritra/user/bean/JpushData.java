/*
 * Uploads the push routing key to the server's push-info save endpoint.
 */
package cn.miritra.user.bean;

import cn.miritra.user.application.Keys;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.okhttp.BeanCallback;
import cn.miritra.user.utils.okhttp.OkUtils;

public class JpushData {

    // 上传推送ID
    public static void sendPushId(String routingkey) {
        OkUtils.post(Keys.BASE_URL + "/capi/message/user/pushinfo/save.json",
                JsonUtils.getPushData(new JPshRequest(routingkey)), new BeanCallback<BaseResponse>() {

                    // The response is ignored, so the caller never learns whether the upload
                    // succeeded, and it is not retried.
                    @Override
                    public void onResponse(BaseResponse response) {

                    }

                });
    }
}
