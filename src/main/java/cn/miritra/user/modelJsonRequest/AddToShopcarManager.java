/*
 * Posts a prepared JSON body to the shopping-cart add endpoint; when the response's head.bcode is
 * 1 it refreshes the cart count, sends a tracking event and shows a success toast, and on a
 * transport error it calls TSUtil.show with no text.
 */
package cn.miritra.user.modelJsonRequest;

import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.BaseData;
import cn.miritra.user.biz.ScarNumBiz;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.okhttp.BeanCallback;
import cn.miritra.user.utils.okhttp.OkUtils;

import okhttp3.Call;

public class AddToShopcarManager {

    public String json;
    public String url;

    public AddToShopcarManager(String json) {
        this.json = json;
        // The URL is fixed here from Keys.BASE_URL, but both fields stay public and can be changed
        // before addToShopcar.
        this.url = Keys.BASE_URL + "/capi/shoppingCart/add.json";
    }

    /**
     * 加入到购物车中，需要再公用信息里面添加商品
     */
    public void addToShopcar() {
        OkUtils.post(url, json, new BeanCallback<BaseData>() {
            @Override
            public void onResponse(BaseData result) {
                // Any other bcode is ignored: no count update and no message.
                if (result.head.bcode == 1) {
                    //  添加购物车数量
                    ScarNumBiz.updateScarNum();

                    StringUtils.trackerSend("加入购物车");

                    TSUtil.show("添加购物车成功啦");
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                TSUtil.show();
            }
        });
    }
}
