/*
 * Fetches the brands related to one goods target id and passes the list or a failure message to an
 * ICatView.
 */
package cn.miritra.user.biz;

import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.BaseRData;
import cn.miritra.user.bean.BrandBeanVo;
import cn.miritra.user.bean.RHead;
import cn.miritra.user.presenter.ICatView;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.okhttp.BeanCallback;
import cn.miritra.user.utils.okhttp.OkUtils;

public class BrandBiz {
    public String url = Keys.BASE_URL + "/capi/goods/cat/target/relation/brands.json";
    public ICatView iCatView;

    public BrandBiz(ICatView iCatView) {
        this.iCatView = iCatView;
    }

    /**
     * Success requires a non-null reply, a head with bcode 1 and non-null data; brandList is then
     * passed on as is, even if it is null. Any other outcome calls onFailed with the server
     * message, or with null when there is no head.
     */
    public void loadCatData(String targetGlobalId) {
        BaseRData data = new BaseRData();
        data.targetGlobalId = targetGlobalId;// 商品的id
        String baseRData = JsonUtils.getBaseRData(data);
        OkUtils.post(url, baseRData, new BeanCallback<BrandBeanVo>() {
            @Override
            public void onResponse(BrandBeanVo brandBean) {
                RHead head = brandBean != null ? brandBean.head : null;
                if (head != null && head.bcode == 1 && brandBean.data != null) {
                    iCatView.onBrandSussussed(brandBean.data.brandList);
                } else {
                    iCatView.onFailed(head != null ? head.bmessage : null);
                }
            }
        });
    }
}
