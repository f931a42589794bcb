/*
 * Groups goods under the activity and presale descriptors that apply to them; in the sample,
 * activity is null, so either descriptor may be absent.
 */
package cn.miritra.user.bean.good;

import java.util.List;

public class GoodsItemBean {
    /**
     * activity : null
     * goodsList : [{"goodsId":1,"goodsName":"商品名称","quotaNum":"1件/期","moq":"1件/期","price":18600,"goodsImage":"商品图片url","goodsAttributes":[{"goodsId":1,"stock":132132,"price":88888,"spec":{"spec_id1":"attrId","spec_id2":"键值对"}},{"goodsId":1,"stock":132132,"price":2,"spec":"{}"}],"goodsNum":100},{"goodsId":2,"goodsName":"商品名称","quotaNum":"1件/期","moq":"1件/期","price":18600,"goodsImage":"商品图片url","goodsAttributes":[{"goodsId":1,"stock":132132,"price":88887,"spec":{"spec_id1":"attrId","spec_id2":"键值对"}},{"goodsId":1,"stock":132132,"price":2,"spec":"{}"}],"goodsNum":100}]
     */

    public GoodsActBean activity;
    public GoodsActBean presaleActivity;
    /**
     * Each entry carries its own goodsAttributes list of GoodAttrItemBean.
     */
    public List<GoodsListItemBean> goodsList;

}
