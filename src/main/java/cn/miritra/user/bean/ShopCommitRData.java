package cn.miritra.user.bean;

import java.util.List;

public class ShopCommitRData {
    public String serveUserType; // 服务人类型
    public String serveUserId;             // 服务人ID(供应商或美容师)
    public String addressId;    // 用户地址Id
    public String orderRemarks;     //订单备注
    public String expectServeTime;     //预约服务时间//拼接为 格式yyyy-MM-dd HH:mm:ss
    /**
     * Reuses SorderServiceBean, the same element type that ShopCommitBean receives.
     */
    public List<SorderServiceBean> sorderServiceVOs;  //服务列表
}
