/*
 * Pairs the CarInfoBean results with bottomServices held as ShopDeatailData entries.
 */
package cn.miritra.user.bean.mycar;

import cn.miritra.user.bean.store.ShopDeatailData;

import java.util.List;

public class CarListBean {


    public List<CarInfoBean> results;
    public List<ShopDeatailData> bottomServices;
}
