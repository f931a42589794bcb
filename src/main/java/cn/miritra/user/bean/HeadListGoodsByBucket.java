/*
 * Response for the goods page of one bucket: Data pages LimiBuy_Itmes entries, each with prices,
 * stock detail, comment statistics and activity timing.
 */
package cn.miritra.user.bean;

import com.view.xrecycleview.BaseBean;

import java.util.List;

public class HeadListGoodsByBucket {
    public RHead head;
    public Data data;

    /**
     * Data is an inner class tied to an enclosing HeadListGoodsByBucket, while LimiBuy_Itmes is
     * static and can be created on its own.
     */
    public class Data extends PagerBean {
        public java.util.List<LimiBuy_Itmes> items;

    }

    public static class LimiBuy_Itmes extends BaseBean {
        public String goodsId;
        public String goodsSn;
        public String goodsImg;
        public String goodsThumb;
        public String goodsName;
        public String supplierId;
        public double retailPrice;  // 零售价
        public double supplyPrice;  //  进货价
        public double marketPrice;
        public double activityPrice;
        public GoodsStockDetail goodsStockDetail;
        public String catId;
        public String unitsId;
        public String moq;
        public String brandId;
        public double deliverFee;
        public String saleCount;
        public GoodsCommentStat goodsCommentStat;
        public String isQuotaGoodsNumber;
        public String quotaGoodsNumber;
        public String activityIcon; // 活动图标
        public String isDelete;
        public String attrCatId;
        /**
         * Activity start and end are long values, while the quota fields and the isHot flag are
         * strings.
         */
        public long activityStartTime;
        public long activityEndTime;
        public boolean isActivity;
        public String statusRemarks;
        public String goodsKeywords;
        public boolean myFavorite;
        public String isHot; // 1=热销  2=非热销 默认1
        public String isSale;
        public String priceExplain;
        public String favoriteCount;
    }

    /**
     * GoodsStockDetail and GoodsCommentStat are non-static inner classes, so creating one needs an
     * enclosing HeadListGoodsByBucket instance, even when it is held by a static LimiBuy_Itmes.
     */
    public class GoodsStockDetail {
        public String goodsId;
        public int stock;
        /**
         * remainStockPercent is the only fractional stock figure; stock is a whole count.
         */
        public double remainStockPercent;
        public String goodsStockSource;
        public String adminStock;
    }

    public class GoodsCommentStat {
        public String commentStatId;
        public String goodsId;
        public String commentCount;
        public String imageCount;
        public String positiveCommentCount;
        /**
         * All the comment counts and rates are held as strings.
         */
        public String positiveCommentRate;
        public String moderateCommentCount;
        public String moderateCommentRate;
        public String negativeCommentCount;
        public String negativeCommentRate;
    }
}
