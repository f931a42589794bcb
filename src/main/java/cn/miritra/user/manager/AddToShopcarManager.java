/*
 * Posts a caller-built JSON string to a fixed add-to-cart endpoint. When the reply's head.bcode is
 * 1, it refreshes the cart count through ScarNumBiz and then shows a message.
 */
package cn.miritra.user.manager;

import cn.miritra.user.bean.BaseData;
import cn.miritra.user.biz.ScarNumBiz;
import cn.miritra.user.okhttp.BeanCallback;
import cn.miritra.user.okhttp.OkUtils;
import cn.miritra.user.utils.TSUtil;

import okhttp3.Call;

public class AddToShopcarManager {
    private String json;
    private String url;
    public AddToShopcarManager(String json) {
       this.json=json;
        url="http://api.service.example/capi/shoppingCart/add.json";
    }
    /**
     * 添加到购物车
     */
    public void addToShopcar(){
        OkUtils.post(url, json, new BeanCallback<BaseData>() {
            @Override
            public void onResponse(BaseData response) {
                // Any other bcode ends silently, with no message and no count refresh.
                if(response.head.bcode==1){
                    ScarNumBiz.updateScarNum();
                    TSUtil.show("添加成功");
                }
            }

            @Override
            public void onError(Call request, Exception e) {
                // Makes the same no-argument call as the inherited BeanCallback.onError.
                TSUtil.show();
            }
        });
    }
}
