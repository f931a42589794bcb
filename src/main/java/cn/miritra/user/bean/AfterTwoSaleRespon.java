/*
 * Response for one after-sale service record; it extends BaseData, so the RHead comes from there,
 * and its Data body nests the merchant's return address and the user's address.
 */
package cn.miritra.user.bean;

public class AfterTwoSaleRespon extends BaseData{
    public Data data;
    public class Data{
        /**
         * Timestamps in Data and MerchantAddress are longs, while UserAddress keeps its createTime
         * as a String.
         */
        public long createTime;
        public String description;
        public String expressCompany;
        public String expressNo;
        /**
         * Prices and the return amount are kept as Strings, so any arithmetic must parse them
         * first.
         */
        public String factoryPrice;
        public String goodsAttrId;
        public String goodsId;
        public String goodsNum;
        public String hasReport;
        public String merchantOrderServiceAddressId;
        public String orderGoodsId;
        public String orderId;
        public String remark;
        public String retailPrice;
        public String returnAmount;
        public String serviceId;
        public String serviceType;
        public String status;
        public String supplierId;
        public String supplyPrice;
        public long updateTime;
        public MerchantAddress merchantAddress;
        public UserAddress userAddress;
        /**
         * Field names wrapped in underscores must match the payload keys exactly for name-based
         * mapping to fill them.
         */
        public long _response_server_time_;

    }

    public class MerchantAddress {
        public String address;
        public String areaId;
        public long createTime;
        public String email;
        public String fullPath;
        public String isDefault;
        public String orderServiceAddressId;
        public String postCode;
        public String status;
        public long updateTime;
        public String userId;
        public String userName;
        public String userPhone;
        public String userTel;
        public String userType;
    }

    public class UserAddress {
        /**
         * This uses the same underscore-wrapped naming as in Data; the remaining fields also map
         * by name.
         */
        public String _area_full_path_;
        public String address;
        public String addressId;
        public String areaId;
        public String createTime;
        public String email;
        public String isDefault;
        public String postCode;
        public String status;
        public String userId;
        public String userName;
        public String userPhone;
        public String userTel;
        public String userType;
    }
}
