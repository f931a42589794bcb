/*
 * Fetches the goods categories related to one target id and passes the list or a failure message
 * to an ICatView, with the same reply checks as the brand lookup.
 */
package cn.miritra.user.biz;

import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.BaseRData;
import cn.miritra.user.bean.CatBean;
import cn.miritra.user.bean.RHead;
import cn.miritra.user.presenter.ICatView;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.okhttp.BeanCallback;
import cn.miritra.user.utils.okhttp.OkUtils;

public class CatBiz {
    public String url = Keys.BASE_URL + "/capi/goods/cat/target/relation/cats.json";
    public ICatView iCatView;

    public CatBiz(ICatView iCatView) {
        this.iCatView = iCatView;
    }

    public void loadCatData(String targetGlobalId) {
        BaseRData data = new BaseRData();
        data.targetGlobalId = targetGlobalId;// 商品的id
        String baseRData = JsonUtils.getBaseRData(data);
        OkUtils.post(url, baseRData, new BeanCallback<CatBean>() {
            @Override
            public void onResponse(CatBean catBean) {
                RHead head = catBean != null ? catBean.head : null;
                // Success needs a reply and a head with bcode 1 and non-null data; goodsCatList
                // then goes to onSussussed without a null check. Otherwise onFailed gets the
                // server message, or null if the head is missing.
                if(head != null && head.bcode == 1 && catBean.data != null ) {
                    iCatView.onSussussed(catBean.data.goodsCatList);
                }else{
                    iCatView.onFailed(head != null ? head.bmessage : null);
                }
            }
        });
    }
}
