/*
 * One goods entry in an activity or gift list, with its attribute options.
 */
package cn.miritra.user.bean.good;

import com.view.xrecycleview.BaseBean;

import java.util.List;

public class GoodsListItemBean extends BaseBean {

    /**
     * goodsId : 1
     * goodsName : 商品名称
     * quotaNum : 1件/期
     * moq : 1件/期
     * price : 18600
     * goodsImage : 商品图片url
     * goodsAttributes : [{"goodsId":1,"stock":132132,"price":88888,"spec":{"spec_id1":"attrId","spec_id2":"键值对"}},{"goodsId":1,"stock":132132,"price":2,"spec":"{}"}]
     * goodsNum : 100
     */

    public int goodsId;
    public String goodsName;
    /**
     * quotaNum and moq are strings such as 1件/期 in the sample, not counts; parse them before
     * comparing.
     */
    public String quotaNum;
    public String moq;
    public String giftGoodsNum;
    public double price;
    public String goodsImage;
    public int goodsNum;

    /**
     * In the sample, the entries differ by price and spec; the same GoodAttrItemBean type drives
     * quantity edits.
     */
    public List<GoodAttrItemBean> goodsAttributes;
}
