/*
 * Issues car-related requests through BasePresenter.post: each method builds a URL from
 * Keys.BASE_URL, wraps its payload in a BaseRequestBean, serializes it with
 * JsonUtils.getBaseRequestData and passes on the listener, typed to what the endpoint returns.
 * Methods without a payload send an empty Object. Only carInfoDetail checks login first.
 */
package cn.miritra.user.presenter;

import android.app.Activity;

import cn.miritra.user.activity.car.BaseRequestBean;
import cn.miritra.user.activity.car.bean.CityBean;
import cn.miritra.user.activity.car.bean.CommBean;
import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.QueryTrafficRequ;
import cn.miritra.user.bean.TrafficData;
import cn.miritra.user.bean.mycar.CarInfoBean;
import cn.miritra.user.bean.mycar.MyCarsBean;
import cn.miritra.user.presenter.base.BasePresenter;
import cn.miritra.user.presenter.base.OnNetListener;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.PhoneUtils;
import cn.miritra.user.utils.StringUtils;

import java.util.List;

public class CarPresenter extends BasePresenter {

    /**
     * 获取车信息
     */
    public void carInfoDetail(final OnNetListener<CarInfoBean> listener) {
        // When not logged in it returns without posting, so the listener gets no callback at all.
        if (!StringUtils.isLogin()) return;

        String url = Keys.BASE_URL + "/capi/user/carinfo/detail.json";
        String json = JsonUtils.getBaseRequestData(new BaseRequestBean<>(new Object()));
        post(url, json, listener);
    }

    /**
     * add carinfo
     */
    public void addCar(CarInfoBean carInfoBean, final OnNetListener<CommBean> listener) {
        // Add and update share payload and listener types; only the endpoint path differs.
        String url = Keys.BASE_URL + "/capi/user/carinfo/add.json";
        String json = JsonUtils.getBaseRequestData(new BaseRequestBean<>(carInfoBean));
        post(url, json, listener);
    }

    /**
     * update carinfo
     */
    public void updateCar(CarInfoBean carInfoBean, final OnNetListener<CommBean> listener) {
        String url = Keys.BASE_URL + "/capi/user/carinfo/update.json";
        String json = JsonUtils.getBaseRequestData(new BaseRequestBean<>(carInfoBean));
        post(url, json, listener);
    }

    /**
     * 车辆列表数据
     */
    public void carinfoList(final OnNetListener<MyCarsBean.CarData> listener) {
        String url = Keys.BASE_URL + "/capi/user/carinfo/list.json";
        // The explicit Object type argument builds the same request as the diamond form used in
        // the other methods.
        String json = JsonUtils.getBaseRequestData(new BaseRequestBean<Object>(new Object()));
        post(url, json, listener);
    }

    /**
     * 违章查询
     */
    public void queryTraffic(Activity act, QueryTrafficRequ item, final OnNetListener<TrafficData> listener) {
        // Writes the app's version name into the caller's request object before serializing, so
        // the item is changed in place and carries the current version.
        item.version = PhoneUtils.getVersionName(act);
        String url = Keys.BASE_URL + "/capi/user/car/illegal/v2/query.json";
        String json = JsonUtils.getBaseRequestData(new BaseRequestBean<>(item));
        post(url, json, listener);
    }

    /**
     * 获取车牌的城市
     */
    public void getAllCity(final OnNetListener<List<CityBean>> listener) {
        String url = Keys.BASE_URL + "/capi/user/car/illegal/getAllCity.json";
        String json = JsonUtils.getBaseRequestData(new BaseRequestBean<>(new Object()));
        post(url, json, listener);
    }
}
