/*
 * Response holding a goods group, its buckets and a paged list of goods under head.
 */
package cn.miritra.user.bean;

import com.view.xrecycleview.BaseBean;

import java.util.List;

public class HeadBucketListData {
    public RHead head;
    public Data data;

    /**
     * Data and the other nested types are inner, non-static classes, so each instance needs an
     * enclosing HeadBucketListData instance to be created.
     */
    public class Data {
        public LimiBuy_GoodsGroup goodsGroup;
        public List<LimiBuy_GoodsGroupBuckets> goodsGroupBuckets;
        public LimiBuy_GoodsList goodsList;
    }

    public class LimiBuy_GoodsGroup {
        public String gdGroupId;
        public String groupIcon;
        public String groupType;
        public String name;
        public String description;
        public String indexShow;
        public String isDelete;

    }

    public class LimiBuy_GoodsGroupBuckets {
        public String bucketId;
        public String gdGroupId;
        public String discount;
        /**
         * Bucket start, end and creation times are long values, while the flags beside them are
         * strings.
         */
        public long startTime;
        public long endTime;
        public String isDefaultSelect;
        public String status;
        public String isDelete;
        public long createTime;
    }

    /**
     * Adds the goods items to the paging state inherited from PagerBean.
     */
    public class LimiBuy_GoodsList extends PagerBean {
        public java.util.List<LimiBuy_Itmes> items;

    }

    public class LimiBuy_Itmes extends BaseBean {
        public String goodsId;
        public String goodsImg;
        public String goodsThumb;
        public String goodsName;
        public double retailPrice;  // 零售价
        public double marketPrice;
        public String positiveCommentRate;
        public String saleCount;
        public String activityIcon; // 活动图标
        public String isDelete;
        public String isSale;   // 是否是特价  1 是
        public String commentCount;
        public String favoriteCount;
        /**
         * myFavorite and isActivity are booleans, while the other flags, such as isSale and
         * isDelete, are held as strings.
         */
        public boolean myFavorite;
        public String isUserAddressExist; // 1=存在收货地址  2=不存在收货地址  0=未登陆
        public boolean isActivity;
    }
}
