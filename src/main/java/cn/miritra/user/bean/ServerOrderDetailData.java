/*
 * Service order detail response: data carries the order identity, fee, status codes, timestamps,
 * the serving person, recipient address, store info, ordered services and three lists of tagged
 * comment contents. The only logic is a score filter over businessCommentContents. It always
 * builds a fresh list, so callers can group tags by score without changing the stored list.
 */
package cn.miritra.user.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务订单详情
 */

public class ServerOrderDetailData extends BaseData {

    /**
     * sorderId : d1125c9f5e324a8a98987d31777eb71
     * orderNumber : 52333098429378961
     * userCommentScore : 0
     * commentContent :
     * serveFee : 88
     * status : 15
     * statusType : 12
     * createTime : 1525141240000
     * paidTime : 19700101000000
     * serveUserId : 002e365ea7084d9e7966b98f207d43c2
     * serveUserImg : /TPM0000000000000/9d97c0977eac42a418c1721f0aba2abc.jpg
     * orderRemarks :
     * sorderAddress : {"sorderAddId":"af78e2e8fe5936c13a86bcb6ca44e1e5","userName":"司机"}
     * businessInfo : {"address":"测试门店（直营）","businessHours":"5:33-19:22","mapLng":86,"mapLat":45,"areaId":"1","areaFull_Path":"河南省 新乡市"}
     * sorderServices : [{"sorderServiceId":"db44e31f421b7cf6756a59136c6703e","serviceId":"045","serviceName":"加装保护膜服务","parentId":"0451","parentName":"其他"}]
     * sorderUserCommentContents : [{"contentId":"121291e8b7364469bd58126428e5383f","contentType":"2","score":"2"},{"contentId":"a8cea96f9caccbb988a803fr3r35322r","contentType":"2","score":"3"},{"contentId":"e624d36ab214c7e03d0f5699f0de3b7a","contentType":"2","score":"1"},{"contentId":"a8cea96f9caccbb988a8032ac8a30daf","contentType":"2","score":"2"},{"contentId":"ab30c1233497e303e4e9897cefde14e1","contentType":"2","score":"2"},{"contentId":"a8cea96f9caccbb988a803283453rggr","contentType":"2","score":"3"},{"contentId":"121291e8b7364469bd5812643453rggr","contentType":"2","score":"1"},{"contentId":"c445db5ae044162f5b3b669039fc37fe","contentType":"2","score":"3"},{"contentId":"7d76d9cd054bf7d940329fa3db01d0ba","contentType":"2","score":"2"},{"contentId":"e624d36ab214c7e03d30099f0de3b7a","contentType":"1","score":"4"},{"contentId":"c445db5ae044162f5b3b663604fc37fe","contentType":"1","score":"4"},{"contentId":"7d76d9cd054bf7d940329fa5db01d0ba","contentType":"1","score":"3"},{"contentId":"a8cea96f9caccbb988a8031ir997rg6w","contentType":"2","score":"1"},{"contentId":"695003a87fab9d7a5f3be62847a8806e","contentType":"1","score":"5"},{"contentId":"c445db5ae044162f5b3b665589fc37fe","contentType":"2","score":"4"},{"contentId":"695003a87fab9d7a5f3be62902a8806e","contentType":"2","score":"5"},{"contentId":"695003a87fab9d7a5f3be36477a8806e","contentType":"2","score":"5"}]
     * couponCode : 2538887
     * isCouponCodeShow : 1
     * businessCommentContents : [{"contentId":"a8cea96f9caccbb988a803283453rggr","contentType":"2","score":"3"},{"contentId":"121291e8b7364469bd5812643453rggr","contentType":"2","score":"1"},{"contentId":"695003a87fab9d7a5f3be62847a8806e","contentType":"1","score":"5"},{"contentId":"695003a87fab9d7a5f3be36477a8806e","contentType":"2","score":"5"}]
     * businessCommentDetails : [{"contentId":"a8cea96f9caccbb988a803283453rggr","contentType":"2","score":"3"},{"contentId":"121291e8b7364469bd5812643453rggr","contentType":"2","score":"1"},{"contentId":"695003a87fab9d7a5f3be62847a8806e","contentType":"1","score":"5"},{"contentId":"695003a87fab9d7a5f3be36477a8806e","contentType":"2","score":"5"}]
     * expectServeTime : 0
     * serveUserType : -3
     */

    public DataBean data;

    public static class DataBean {
        public String sorderId;
        public String orderNumber; //订单号
        public int userCommentScore;
        public String commentContent;
        public double serveFee;  // 服务金额
        /**
         * status and statusType are separate string codes; the sample pairs status "15" with
         * statusType "12".
         */
        public String status; // 订单状态
        public String statusType;
        public long createTime; // 创建时间
        public long paidTime;  // 支付时间
        public String serveUserId;
        public String serveUserName; // 服务人名字
        public String serveUserImg;   //服务人头像
        public String orderRemarks;   //订单备注
        /**
         * The sample address carries only sorderAddId and userName, so userPhone may stay null.
         */
        public SorderAddressBean sorderAddress;   //收件人信息
        public BusinessInfoBean businessInfo;      //商家信息
        /**
         * couponCode is a string, and the sample value "2538887" is all digits; keep it as text.
         */
        public String couponCode;
        /**
         * A flag held as a string; the sample sends "1", so compare it as text rather than as a
         * number.
         */
        public String isCouponCodeShow;
        public long expectServeTime; // 预约上门时间
        /**
         * Kept as a string even though the sample sends the bare number -3.
         */
        public String serveUserType; // 服务人类型
        /**
         * Each entry pairs a service id and name with a parent id and name.
         */
        public List<SorderServicesBean> sorderServices;   //服务信息
        public List<SorderUserCommentContent> sorderUserCommentContents; // 用户标签评价信息
        /**
         * This is the list that getSorderUserCommentContents filters by score.
         */
        public List<SorderUserCommentContent> businessCommentContents;
        /**
         * Same entry shape as businessCommentContents; the sample gives both lists the same four
         * entries.
         */
        public List<SorderUserCommentContent> businessCommentDetails; // 用户评价提交的具体数据

        /**
         * Reads businessCommentContents, not sorderUserCommentContents, and keeps the entries
         * whose score string equals the argument, in their original order. Example: the sample
         * list has scores 3, 1, 5, 5, so "5" returns two entries and "4" returns an empty list.
         * The result is a new ArrayList and is never null.
         */
        public List<SorderUserCommentContent> getSorderUserCommentContents(String score) {
            List<SorderUserCommentContent> list = new ArrayList<>();
            // A missing list gives an empty result instead of null.
            if (businessCommentContents == null) {
                return list;
            }
            for (SorderUserCommentContent sorderUserCommentContent : businessCommentContents) {
                // Calls equals on the argument, so score must not be null; an entry whose score is
                // null just fails to match. The match is exact text, so "5" and "5.0" differ.
                if (score.equals(sorderUserCommentContent.score)) {
                    list.add(sorderUserCommentContent);
                }
            }
            return list;
        }

        public static class SorderAddressBean {
            /**
             * sorderAddId : af78e2e8fe5936c13a86bcb6ca44e1e5
             * userName : 司机
             */

            public String sorderAddId;
            public String userName;
            public String userPhone;
        }

        /**
         * Store info block. mapLng and mapLat are doubles, although the sample sends the whole
         * numbers 86 and 45.
         */
        public static class BusinessInfoBean {
            /**
             * address : 测试门店（直营）
             * businessHours : 5:33-19:22
             * mapLng : 86
             * mapLat : 45
             * areaId : 1
             * areaFull_Path : 河南省 新乡市
             */

            public String businessName; // 商家名字
            public String address;  // 商家地址
            public String phone; // 电话
            public String businessHours;
            public double mapLng;
            public double mapLat;
            public String areaId;
            /**
             * The field name keeps the underscore, so it matches the key areaFull_Path exactly as
             * written.
             */
            public String areaFull_Path;  // 城市地址
        }

        /**
         * All ids are strings. The sample serviceId "045" keeps its leading zero, which would be
         * lost if it were stored as a number.
         */
        public static class SorderServicesBean {
            /**
             * sorderServiceId : db44e31f421b7cf6756a59136c6703e
             * serviceId : 045
             * serviceName : 加装保护膜服务
             * parentId : 0451
             * parentName : 其他
             */

            public String sorderServiceId;
            public String serviceId; // 服务ID
            public String serviceName; // 一级服务名称
            public String parentId;
            public String parentName;  // 二级服务名称
        }
    }
}
