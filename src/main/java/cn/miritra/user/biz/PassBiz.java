/*
 * Sets a first password or changes an existing one, each by encoding a BaseRData and handing it to
 * forNet, which posts it and reports to the IPassView given at construction.
 */
package cn.miritra.user.biz;

import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.BaseRData;
import cn.miritra.user.bean.BaseResponse;
import cn.miritra.user.presenter.IPassView;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.okhttp.BeanCallback;
import cn.miritra.user.utils.okhttp.OkUtils;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 设置密码界面的业务逻辑
 */
public class PassBiz {
    public IPassView iView;

    public PassBiz(IPassView iView) {
        this.iView = iView;
    }

    /**
     * Only newPassword is filled, while mdfPass also sends oldPassword.
     */
    public void setPass(String pass) {
        BaseRData data = new BaseRData();
        data.newPassword = pass;
        String afterEncode = JsonUtils.getBaseRData(data);
        String url = Keys.BASE_URL + "/capi/user/save/password.json";
        forNet(url, afterEncode);
    }

    public void mdfPass(String oldPass, String newPass) {
        BaseRData data = new BaseRData();
        data.newPassword = newPass;
        data.oldPassword = oldPass;
        String afterEncode = JsonUtils.getBaseRData(data);
        String url = Keys.BASE_URL + "/capi/user/update/password.json";
        forNet(url, afterEncode);
    }

    /**
     * Shared by both setters: bcode 1 passes the whole response to Succeed, any other code
     * forwards bmessage, and a null response or head falls into the catch with a generic message.
     * Network errors get their own message.
     */
    private void forNet(String url, String afterEncode) {
        OkUtils.post(url, afterEncode, new BeanCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                try {
                    if (response.head.bcode != 1) {
                        iView.onFailed(response.head.bmessage);
                        return;
                    }

                    iView.Succeed(response);
                } catch (Exception e) {
                    iView.onFailed("操作失败");
                }
            }

            @Override
            public void onAfter() {
                iView.onAfter();
            }

            @Override
            public void onBefore(Request request) {
                iView.onBefore();
            }

            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                iView.onFailed("访问网络失败");
            }
        });
    }
}
