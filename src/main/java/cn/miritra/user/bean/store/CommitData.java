package cn.miritra.user.bean.store;

import java.io.Serializable;
import java.util.List;

public class CommitData implements Serializable {
    public String userName;//用户名
    public String serveUserType;//用户类型
    public String expectServeTime;//用户预留服务时间
    public List<SorderServiceVOs> sorderServiceVOs;// 服务列表
    public String orderRemarks;//备注
    public String userPhone;//手机号

    public String orderNumber;//订单号
    /**
     * serveFee is a boxed Double and may be null; unboxing a null value throws
     * NullPointerException.
     */
    public Double serveFee;//订单金额
    public String serveUserId;//商户Id
    public String addressId;//地址Id

}
