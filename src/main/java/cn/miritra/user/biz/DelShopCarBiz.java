/*
 * Deletes shopping cart entries whose ids come in one string and reports the result in one of two
 * ways. The instance method drives an INet view through onBefore, onAfter and success or failure.
 * The static deleteScar has no view; on success it posts the request data on the default EventBus
 * and refreshes the cart count through ScarNumBiz.
 */
package cn.miritra.user.biz;

import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.BaseData;
import cn.miritra.user.bean.DelShopCarData;
import cn.miritra.user.presenter.INet;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.okhttp.BeanCallback;
import cn.miritra.user.utils.okhttp.OkUtils;

import de.greenrobot.event.EventBus;

import okhttp3.Call;
import okhttp3.Request;

//删除购物车
public class DelShopCarBiz {

    public INet iNet;
    /**
     * Static so that deleteScar can use it without an instance; both methods post to this URL.
     */
    public static String url = Keys.BASE_URL + "/capi/shoppingCart/delete/customer/list.json";

    public DelShopCarBiz(INet iNet) {
        this.iNet = iNet;
    }

    public void delete(String cartIds) {
        DelShopCarData data = new DelShopCarData(cartIds);
        String json = JsonUtils.delShopCarData(data);

        OkUtils.post(url, json, new BeanCallback<BaseData>() {
            @Override
            public void onBefore(Request request) {
                iNet.onBefore();
            }

            @Override
            public void onAfter() {
                iNet.onAfter();
            }

            @Override
            public void onError(Call call, Exception e) {
                iNet.onFailed("访问网络失败");
            }

            @Override
            public void onResponse(BaseData response) {
                // bcode 1 means the entries were deleted; any other code passes the server message
                // to onFailed.
                if (response.head.bcode == 1) {// 删除成功
                    iNet.onSussued();
                } else {
                    iNet.onFailed(response.head.bmessage);
                }
            }
        });

    }

    public static void deleteScar(String cartIds) {
        // Final so the callback can post this same object as the event, which lets subscribers to
        // DelShopCarData see which cartIds were deleted.
        final DelShopCarData data = new DelShopCarData(cartIds);

        String json = JsonUtils.delShopCarData(data);

        OkUtils.post(url, json, new BeanCallback<BaseData>() {
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(BaseData response) {
                if (response.head.bcode == 1) {// 删除成功
                    EventBus.getDefault().post(data);
                    // The count refresh runs only after a successful delete, and after the event
                    // has been posted.
                    ScarNumBiz.updateScarNum();
                }
            }
        });
    }
}
