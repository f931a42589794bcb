package cn.miritra.user.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable along with its two nested classes; both are static, so serializing them does not
 * pull in an outer instance.
 */
public class BespeakListItems implements Serializable {

    /**
     * sorderId : c3fefe1ed9ff475b749e4f160332a289
     * expectServeTime : 1462365395703
     * createTime : 1462254476783
     * status : 102
     * serveFee : 00.00
     * serveUserId : 172037693ea001da5f04d1de15d9febb
     * serveUserType : 02
     * orderNumber : null
     * couponCode : null
     * isCouponCodeShow : 0
     * statusType :待付款/已付款
     * sorderServices : [{"sorderServiceId":"72b9a939446d5a484968f27ae537f63b","serviceName":"项目名称123","serviceSpec":"500公里以内保养123","parentName":"空调52","serviceId":"3"},{"sorderServiceId":"b58a872b7b22295d1075dc7f93056bab","serviceName":"项目名称234","serviceSpec":"5000公里以内保养234","parentName":"空调50","serviceId":"4"},{"sorderServiceId":"cdc6d6ff42964de65d597a6094cc2451","serviceName":"项目名称234234","serviceSpec":"5000公里以内保养234234","parentName":"空调52","serviceId":"5"}]
     */

    public String sorderId;
    /***
     *e_tube_demo_s1.sw_sorder`.fee`		总费用
     e_tube_demo_s1.sw_sorder`.discount	优惠金额
     e_tube_demo_s1.sw_sorder`.courier_charge	服务费
     */
    public double serveFee; //取的费用
    /**
     * orderNumber and couponCode are null in the sample above; both are Strings, so null passes
     * through.
     */
    public String orderNumber;

    /**
     * @ApiModelProperty(value = "服务币")
     */
    public String couponCode;
    /**
     * 备注
     */
    public String orderRemarks;
    //e_tube_demo_s1.sw_sorder`.order_time
    public String createTime;//	下单时间
    //e_tube_demo_s1.sw_sorder`.server_user_id
    public String serveUserId;//	服务人ID
    //e_tube_demo_s1.sw_sorder`.class_code
    public String status;//	订单状态

    /**
     * A String flag; the sample above holds 0, and no other value is defined here.
     */
    public String isCouponCodeShow;//	是否显示优惠券
    /**
     * 可申请服务状态(orderServiceStatus)：0：未申请服务 1：服务已申请 2：已处理申请
     */
    public String commentStatus;

    //e_tube_demo_s1.sw_sorder`.expect_service_time
    public String expectServeTime;//	预约上门时间

    //e_tube_demo_s1.sw_user`.user_type
    public String serveUserType;//	用户类型

    //e_tube_demo_s1.sw_sorder`.user_remark
    public String statusType;//	0待付款/1已付款

    //e_tube_demo_s1.sw_sorder_order`.user_name
    public String serveUserName;//	用户姓名

    //e_tube_demo_s1.sw_user`.avatar
    public String serveUserImg;

    /**
     * sorderAddress has no default, so it starts null until set.
     */
    public SorderAddressBean sorderAddress;
    /**
     * One entry per service on the order; the sample above lists three, each with its own
     * sorderServiceId.
     */
    public List<SorderServicesBean> sorderServices;

    /**
     * Static, so an address can be built without an enclosing BespeakListItems.
     */
    public static class SorderAddressBean implements Serializable {

        public String sorderAddId;  //e_tube_demo_s1.sw_sorder`.order_service_address_id
        public String userName;  //用户名
        public String userPhone;//联系方式
    }

    public static class SorderServicesBean implements Serializable {
        /**
         * sorderServiceId : 72b9a939446d5a484968f27ae537f63b
         * serviceName : 项目名称123
         * serviceSpec : 500公里以内保养123
         * parentName : 空调52
         * serviceId : 3
         */

        //e_tube_demo_s1.sw_service`.order_id	项目ID
        public String serviceId;
        //e_tube_demo_s1.sw_service`.name	项目名称
        public String parentName;
        //e_tube_demo_s1.sw_service`.remarks	服务名称
        public String serviceName;
        //e_tube_demo_s1.sw_service`.price	价格
        public String serviceSpec;
        //e_tube_demo_s1.sw_sorder_service`.service_id	工序ID
        public String sorderServiceId;

    }
}
