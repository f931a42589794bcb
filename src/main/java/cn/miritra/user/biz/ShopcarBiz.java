/*
 * Sends shopping-cart changes to the server without reporting results. It updates an item's
 * quantity and adds a goods item to or removes it from favorites. Each method builds a JSON body
 * with JsonUtils and posts it to one of the three endpoint URLs kept in fields. Every response
 * callback is empty, so callers get no success, failure or error signal.
 */
package cn.miritra.user.biz;

import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.BaseData;
import cn.miritra.user.bean.GoodsItemsBean;
import cn.miritra.user.bean.ShopcarNumData;
import cn.miritra.user.bean.shopcar.CollectShopCarData;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.okhttp.BeanCallback;
import cn.miritra.user.utils.okhttp.OkUtils;

public class ShopcarBiz {
    /**
     * The endpoint URLs are instance fields, computed from Keys.BASE_URL when each object is
     * created.
     */
    public String url = Keys.BASE_URL + "/capi/shoppingCart/update/customer/quantity.json";
    public String collect_url = Keys.BASE_URL + "/capi/favorite/goods/favorite/goodsList.json";
    public String discollect_url = Keys.BASE_URL + "/capi/favorite/goods/disFavorite/goodsList.json";

    /**
     * 修改商品数量
     */
    public void updateNum(GoodsItemsBean bean) {
        // 修改商品数量
        String json = JsonUtils.updateShocarNum(new ShopcarNumData("" + bean.quantity,
                "" + bean.id));
        // Logs the target URL and the body before sending.
        LG.e(url);
        LG.e(json);
        OkUtils.post(url, json, new BeanCallback<BaseData>() {
            @Override
            public void onResponse(BaseData shocarRData) {

            }
        });
    }

    /**
     * 收藏商品
     */
    public void collect(String goodsId) {
        // 收藏商品
        String json = JsonUtils.getCollectShopCarData(new CollectShopCarData(goodsId));
        OkUtils.post(collect_url, json, new BeanCallback<BaseData>() {
            @Override
            public void onResponse(BaseData shocarRData) {

            }
        });
    }

    /**
     * 取消收藏
     */
    public void disCcollect(String goodsId) {
        // 取消收藏
        String json = JsonUtils.getCollectShopCarData(new CollectShopCarData(goodsId));
        OkUtils.post(discollect_url, json, new BeanCallback<BaseData>() {
            @Override
            public void onResponse(BaseData shocarRData) {

            }
        });
    }

}
