/*
 * Sends the order-confirmation data, wrapped in a BaseRequestBean and serialized by JsonUtils, to
 * confirm.json, and hands the listener to BasePresenter.post expecting a ConfirnDataBean.
 */
package cn.miritra.user.presenter;

import cn.miritra.user.activity.car.BaseRequestBean;
import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.ConfirnDataBean;
import cn.miritra.user.bean.shopcar.ConfirnData;
import cn.miritra.user.presenter.base.BasePresenter;
import cn.miritra.user.presenter.base.OnNetListener;
import cn.miritra.user.utils.JsonUtils;

public class CommitOrderPresenter extends BasePresenter {

    public void loadData(ConfirnData data, OnNetListener<ConfirnDataBean> listener) {
        String url = Keys.BASE_URL + "/capi/order/confirm.json";
        String json = JsonUtils.getBaseRequestData(new BaseRequestBean<>(data));
        post(url, json, listener);
    }
}
