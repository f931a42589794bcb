/*
 * Paged goods list response made of head plus data. Bean adds items to the paging fields of
 * PagerBean, and each Item is a row extending BaseBean.
 */
package cn.miritra.user.bean;

import com.view.xrecycleview.BaseBean;

import java.util.List;

public class GoodsListBean {

    public Bean data;
    public RHead head;

    /**
     * This is a non-static inner class, so each Item holds a reference to an enclosing
     * GoodsListBean.
     */
    public class Item extends BaseBean {

        public String supplierId;
        public String brandId;
        public String positiveCommentRate;

        public String goodsId;
        public String goodsSn;
        public String goodsName;
        public String goodsImg;
        public String goodsThumb;
        public String goodsStock;
        public String goodsKeywords;
        public String attrCatId;
        public String catId;
        public String saleCount;
        public String priceExplain;
        public String unitsId;
        public boolean isActivity;

        public int isDelete;
        /**
         * isDelete and isHot are ints, while isSale is a string and isActivity and myFavorite are
         * booleans.
         */
        public String isSale;
        public String moq;
        public String statusRemarks;

        public double supplyPrice;
        public double retailPrice;
        public double marketPrice;
        public double deliverFee;
        /**
         * favoriteCount is an int here, unlike the string favoriteCount in GoodsBean.
         */
        public int favoriteCount;
        public String activityIcon;
        /**
         * Activity start and end times stay raw strings; nothing here parses them.
         */
        public String activityStartTime;
        public String activityEndTime;
        public boolean  myFavorite;

        public int isHot;

        public String _response_server_time_;
        public double activityPrice;

    }

    public class Bean extends PagerBean {
        public List<Item> items;
    }
}
