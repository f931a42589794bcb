/*
 * Checks or saves a new user name through one of two endpoints, picked by the type argument, and
 * reports back to an IUserNameView. Both requests send the same encoded body holding only the user
 * name.
 */
package cn.miritra.user.biz;

import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.BaseRData;
import cn.miritra.user.bean.BaseResponse;
import cn.miritra.user.presenter.IUserNameView;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.okhttp.BeanCallback;
import cn.miritra.user.utils.okhttp.OkUtils;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 修改用户名的业务逻辑
 */
public class MdfUserNameBiz {
    public IUserNameView iView;

    public MdfUserNameBiz(IUserNameView iView) {
        this.iView = iView;
    }

    /**
     * type 2 posts to the save endpoint and any other value to the validate endpoint; on bcode 1,
     * type 1 calls checkUserNameSucceed and type 2 calls onSussued, so a value such as 3 runs the
     * check but reports no success, only onBefore and onAfter.
     */
    public void mdfUserName(final int type, final String userName) {
        // 1、检验用户名
        BaseRData data = new BaseRData();
        data.userName = userName;
        String afterEncode = JsonUtils.getBaseRData(data);
        String check = Keys.BASE_URL + "/capi/user/validate/username.json";
        String save = Keys.BASE_URL + "/capi/user/update/username.json";
        String url = null;
        if (type == 2) {
            // 2、保存用户名
            url = save;
        } else {
            url = check;
        }

        OkUtils.post(url, afterEncode, new BeanCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                try {
                    // A non-1 bcode passes on the server's bmessage; a null response or head
                    // throws and reports a fixed message instead.
                    if (response.head.bcode != 1) {
                        iView.onFailed(response.head.bmessage);
                        return;
                    }
                    if (type == 1) {
                        // 检验用户名
                        iView.checkUserNameSucceed(userName);
                    } else if (type == 2) {
                        // 保存用户名
                        iView.onSussued(userName);
                    }

                } catch (Exception e) {
                    iView.onFailed("修改用户名失败");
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
