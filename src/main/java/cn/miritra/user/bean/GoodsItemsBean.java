/*
 * One goods line with a quantity, a check flag, comment statistics, and nested attribute,
 * supplier, goods and brand objects.
 */
package cn.miritra.user.bean;

public class GoodsItemsBean {
    public int id;
    public String goodsId;
    public int goodsAttributeId;//商品属性Id
    public String goodsImg;
    public String goodsName;
    public String supplierId;
    public String commentCount;
    /**
     * ConfirmBeanVo multiplies this by goodsAttribute.retailPrice, so goodsAttribute must be
     * non-null whenever those totals run.
     */
    public int quantity;
    public boolean isCheck;
    public String moderateCommentCount;
    public String moderateCommentRate;
    public String negativeCommentCount;
    public String negativeCommentRate;
    public String positiveCommentCount;
    public String positiveCommentRate;
    public String goodsThumb;
    public String imageCount;

    public GoodsAttributeBean goodsAttribute;
    public SupplierBean supplier;
    public GoodsBean goods;
    public double supplyPrice;
    public double marketPrice;
    public BrandBean brand;
}
