/*
 * Serializable goods record that extends the list-row BaseBean. It combines catalog, price, stock,
 * cart quantity, order and after-sales status fields. Stock, quantities and counts are strings,
 * while most prices are doubles.
 */
package cn.miritra.user.bean;

import cn.miritra.user.bean.good.GoodAttrItemBean;

import com.view.xrecycleview.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also writes attrs, goodsAttribute and supplier, so their types
 * must be serializable whenever those fields are set.
 */
public class GoodsBean extends BaseBean implements Serializable {

    public String brandIco;
    public String updateTime;
    public String orderId;
    public String isHot;
    public String orderGoodsId;
    public String goodsId;
    public String attrCatId;
    public String goodsCatId;
    public String catId;
    public String unitsId;
    public String supplierId;     //供应商Id
    public String brandId;        //品牌Id
    public String goodsSn;        //商家商品编号
    public String goodsName;      //商品名称
    public String goodsImg;//商品图片
    public String goodsThumb;     //商品缩略图
    public String goodsSpec;
    public double marketPrice;
    public double retailPrice;
    public double supplyPrice;
    public double factoryPrice;
    public double totalGoodsFee;
    public double deliverFee;
    /**
     * freightPrice and integralPrice are strings, unlike the double price fields.
     */
    public String freightPrice;
    public String goodsStock;     //库存
    public String goodsQuantity;        //用户加入购物车的商品数量
    public String stockUpdateStatus;
    public int isQuotaGoodsNumber;//限购吗？
    public int quotaGoodsNumber;//限购数量
    public double cashPrice;//原价
    public boolean isActivity;//是否是活动
    public String activityIcon;
    public String integralPrice;//积分价
    public String rebate;//返利
    public int isSale;
    public int isDelete;

    public String supplierAvatar;
    public String supplierNickName;
    public String brandName;//品牌名称

    public String goodsNum;
    public String positiveCommentRate;//商品好评率

    public int exchangeStatus; //换货状态
    public int repairStatus; //保修状态
    public int returnStatus; //退货状态
    public String afsAbleGoodsNum;
    public String statusRemarks;
    /**
     * exchangeStatus, repairStatus and returnStatus are ints, while commentStatus and
     * isOrderServiceAllowed are strings.
     */
    public String commentStatus;//是否评论过
    public String goodsMoq;
    public String goodsKeywords;
    public String createTime;
    public double applyableGoodsFee;
    public String goodsUnitsId;
    public String goodsUnitsName;
    public String isOrderServiceAllowed; //是否支持售后
    /**
     * 收藏数
     */
    public String favoriteCount;
    public String saleCount;
    public String priceExplain;
    public String moq;
    public String goodsCatName;
    public String goodsCatThumbPath;
    public List<GoodAttrItemBean> attrs;

    public String goodsAttrId;
    /**
     * Uses the nested attribute type from MyOrderListResponse, not GoodsAttributeBean.
     */
    public MyOrderListResponse.GoodsAttribute goodsAttribute;
    public boolean myFavorite;
    public SupplierBean supplier;
}
