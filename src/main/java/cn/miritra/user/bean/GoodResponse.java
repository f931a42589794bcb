/*
 * Goods detail response whose data holds the product, with nested types for spec attributes,
 * option items, images, comments, per-combination prices and media. Counts, rates and several
 * prices arrive as strings, while marketPrice and retailPrice are doubles. Every nested type is a
 * non-static inner class, so each instance is tied to an enclosing GoodResponse.
 */
package cn.miritra.user.bean;

import java.util.List;

public class GoodResponse extends BaseData {
    public GoodDescro data;


    /**
     * isSale, isDelete, isQuotaGoodsNumber, isExChangeAllowed and isUserAddressExist are int
     * flags, while myFavorite is a boolean.
     */
    public class GoodDescro {
        public String cashPrice;
        public int isUserAddressExist;
        public int isSale;
        public String goodsSpec;
        public String goodsName;
        public String positiveCommentRate;
        public String negativeCommentRate;
        public String freightPrice;
        /**
         * attributes lists the spec dimensions with their choices, while goodsAttributes lists
         * purchasable combinations with their own stock and prices.
         */
        public List<Attributes> attributes;
        public String moderateCommentCount;
        public String commentCount;
        public CssGoodsImages cssGoodsImages;
        public List<GoodsAttributes> goodsAttributes;
        public GoodComment goodsComments;
        public String goodsId;
        public GoodsImages goodsImages;
        public String goodsImg;
        public String goodsThumb;
        public String imageCount;
        public String integralPrice;
        public double marketPrice;
        public String moderateCommentRate;
        public String userDefaultAddress;
        public String stock;
        public double retailPrice;
        public String saleCount;
        public String favoriteCount;
        public ProductMedia productMedia;
        public SupplierBean supplier;
        public boolean myFavorite;
        public int quotaGoodsNumber;
        public int isQuotaGoodsNumber;
        public String minAndMaxPriceDesc;
        public int isExChangeAllowed;
        public String userAddressId;
        public String negativeCommentCount;
        public String positiveCommentCount;
        public int isDelete;

    }


    /**
     * One spec dimension: its id, name and option items.
     */
    public class Attributes {
        public String attrId;
        public List<AttrItem> attrItems;
        public String attrName;


    }

    public class AttrItem {
        public String itemId;
        public String name;

    }

    public class CssGoodsImages {
        public List<ImageBean> items;

    }

    public class GoodComment {
        public List<GoodComments> items;

    }


    public class GoodComments {
        public int score;
        public String content;
        public String userId;
        public String userNickName;
        public String userType;
        public String commentId;
        public String createTime;
        public String orderCreateTime;
        public String userAvatar;

    }


    /**
     * One purchasable combination. Unlike the string stock on GoodDescro, its stock and prices are
     * numeric.
     */
    public class GoodsAttributes {
        public String goodsAttrId;
        public String goodsSn;
        public String itemIds;
        public int stock;
        public double marketPrice;
        public double retailPrice;
        public int quantity;

    }

    public class GoodsImages {
        public List<GoodImgItem> items;

    }


    /**
     * The same picture under three path variants: middle, source and thumbnail.
     */
    public class GoodImgItem {
        public String middlePath;
        public String sourcePath;
        public String thumbPath;
    }

    public class ProductMedia {
        public String mediaPath;
        public long mediaDuration;
    }
}
