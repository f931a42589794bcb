/*
 * Sends the two flash-sale requests, one for the head bucket list that fills the tabs and one for
 * a page of goods in a bucket, and turns each response into AfterNetLisenter calls. A bcode other
 * than 1, a missing list and an empty list each lead to a different callback. A success passes the
 * request URL along so that the listener can tell the responses apart.
 */
package cn.miritra.user.ui.yacts.base;

import cn.miritra.user.bean.BaseRequest;
import cn.miritra.user.bean.FlashTitleBean;
import cn.miritra.user.bean.GoodListResponse;
import cn.miritra.user.cons.AfterNetLisenter;
import cn.miritra.user.okhttp.BeanCallback;
import cn.miritra.user.utils.JsonCyUtils;
import cn.miritra.user.utils.JsonUtils;

public class FlashSaleModel extends BaseDataModel {
    public FlashSaleModel(AfterNetLisenter lisenter) {
        super(lisenter);
    }

    public void getFlashSaleTitle(final boolean isShowDia) {
        // Without the dialog the listener shows its loading frame. With it, onBefore shows the
        // dialog, and only in that case does onAfter below dismiss it.
        if (!isShowDia) {
            lisenter.onLoading();
        } else {
            lisenter.onBefore();

        }
        // 获取头数据
        url = "http://api.shop.example/capi/marketing/flashsale/getHeadBucketList.json";
        getData(url, JsonUtils.getBase(), new BeanCallback<FlashTitleBean>() {
            @Override
            public void onResponse(FlashTitleBean bean) {
                if (bean.head.bcode != 1) {
                    lisenter.onFailed(bean.head.bmessage, true);

                } else if (bean.data == null || bean.data.goodsGroupBuckets == null ||
                        bean.data.goodsGroupBuckets.size() == 0) {
                    lisenter.onEmpty();

                } else {
                    // 加载列表数据
                    lisenter.onSucceed(url, bean);
                }
            }

            @Override
            public void onAfter() {
                if (isShowDia) {
                    lisenter.onAfter();
                }
            }
        });
    }

    /**
     * An empty result is reported only for page "1"; an empty later page gives no callback, so the
     * items already shown stay. A failed bcode shows its message with the empty state.
     */
    public void getFlashListData(String bucketId, final String page) {
        lisenter.onLoading();
        // 获取goodList
        url = "http://api.shop.example/capi/goods/group/relation/listGoodsByBucketId/" + bucketId + ".json";
        BaseRequest request = new BaseRequest(page);
        getData(url, JsonCyUtils.getMainMore(request), new BeanCallback<GoodListResponse>() {
            @Override
            public void onResponse(GoodListResponse bean) {
                // 其他情况
                if (bean.head.bcode != 1) {
                    lisenter.onEmpty(bean.head.bmessage);

                } else if (bean.data == null || bean.data.items == null || bean.data.items.size() == 0) {
                    // 空数据
                    if ("1".equals(page)) {
                        lisenter.onEmpty();
                    }
                } else {
                    // 加载列表
                    lisenter.onSucceed(url, bean);
                }
            }
        });
    }
}
