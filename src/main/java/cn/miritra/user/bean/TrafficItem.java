package cn.miritra.user.bean;

import com.view.xrecycleview.BaseBean;

import java.io.Serializable;

public class TrafficItem extends BaseBean implements Serializable {

    /**
     * carIllegalInfoId : 179676274338970624
     * certificate : 1215673349584257846546
     * userType : 1
     * statusType : 短信
     * illegalName : 开启车门存在隐患
     * status : 2
     * statusName : 等待处理   0:待认证 1:待处理 2:待报价 3.待支付 4.已支付 5.已取消 6.处理中 7. 已处理
     * fileType : 300
     * illegalTime : 2018-01-07 17:07
     * deductPoint : 0  扣分
     * deductPointType  违章扣分类型：单分事件：1  一般程序：2   一般程序：2  重大事故扣分事件：8
     * fineAmount : 300  罚款
     * overdueFine : 0  滞纳金
     * serveFee : 20 服务费
     * totalMoney : 320
     * userCarInfoId : 179687525616340993
     * checkNoPass :
     * isDeleteAllowed : 1  1可以删除 0不可删除
     * orderId :
     * orderNumber :
     * totalPayFee : 0
     * totalServeFee : 0
     * agencyFee : 0
     * payType : 待支付 // 支付状态 10 待支付 20 支付中 30 支付成功 40 支付失败 50 关闭支付
     */
    public String deductPointType;
    public String carIllegalInfoType;
    public String carIllegalInfoId; // 违章详情id
    public String certificate; // 凭证//违章代码
    public String userType;
    public String statusType;//  短信 ; 类型
    public String illegalName; // 违章信息
    public String status; // 0:待认证 1: 待处理上门取证  2：等待处理 3.：待支付 4：等待审核 5:  已支付 6：已取消 7:处理中
    public String statusName; // 等待处理   0:待认证 1:待处理 2:待报价 3.待支付 4.已支付 5.已取消 6.处理中 7. 已处理
    public String fileType; //308 扣分+ 罚款 309 扣分 fileType  = 301 ,- ; 302 扣分 303 罚款 307  扣分+ 罚款
    public String illegalTime; // 违法时间
    public String illegalAddress; // 违法地点
    public int deductPoint; // 处理完毕 扣 分数
    public double fineAmount; // 处理完毕罚款单位（元）
    public double overdueFine; // 处理完毕滞纳金（元）
    public double serveFee; // 处理完毕中服务费（元）
    public double totalMoney; // 代缴费用
    public double agencyFee; // 代办费 （结算时传给服务费字段的值）
    public String userCarInfoId; // 车id
    public String checkNoPass; // 未通过原因
    public String licensePlate; // 车牌号
    public String isDeleteAllowed; // 是否允许删除 1可以删除 0不可删除，如果已经是支付 不能删除
    public String orderId; // 订单id
    public String orderNumber; // 订单号
    public double totalPayFee; // 实付款合计
    public double totalServeFee; // 服务费合计
    public String payType; // 支付状态 10 待支付 20 支付中 30 支付成功 40 支付失败 50 关闭支付
    /**
     * Selection state; false unless set, and false in the sample too.
     */
    public boolean isChecked; // 是否选中

    /**
     * Returns the first positive total: totalPayFee, then totalMoney, else the sum of the parts.
     * Example: with totalPayFee 0 and totalMoney 320 it returns 320. With both 0, fine 300 + serve
     * 20 + overdue 0 gives 320.
     */
    public double getTotalFee() {
        if (totalPayFee > 0) {
            return totalPayFee;
        }
        if (totalMoney > 0) {
            return totalMoney;
        }
        return fineAmount + serveFee + overdueFine;

    }

    /**
     * Always the sum of the three parts, ignoring totalPayFee and totalMoney; e.g. 300 + 0 + 20 =
     * 320.
     */
    public double getItemFee() {
        return fineAmount + overdueFine + serveFee;
    }
}
