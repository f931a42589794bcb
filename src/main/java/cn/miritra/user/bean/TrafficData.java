/*
 * Traffic violation order data on top of PagerBean. It holds order totals, timestamps, status,
 * car, address, store and process info, and violation items in three places: items, orderList and
 * the paged result block. getState turns orderStatus codes into display labels, and isCancle
 * checks a small fixed set of codes. The two methods read the same field but sort the codes
 * differently.
 */
package cn.miritra.user.bean;

import cn.miritra.user.activity.car.bean.ProcessNodeNotification;
import cn.miritra.user.bean.mycar.CarInfoBean;
import cn.miritra.user.bean.store.BusinessInfo;

import java.io.Serializable;
import java.util.List;

public class TrafficData extends PagerBean implements Serializable {
    /**
     * items : [{"carIllegalInfoId":"179676274338970624","certificate":"1215673349584257846546","userType":"1","statusType":"短信","illegalName":"开启车门存在隐患","status":"2","statusName":"等待处理","fileType":"300","illegalTime":"2018-01-07 17:07","deductPoint":0,"deductPointType":"单分事件","fineAmount":300,"overdueFine":0,"serveFee":20,"totalMoney":320,"userCarInfoId":"179687525616340993","checkNoPass":"","isDeleteAllowed":"1","orderId":"","orderNumber":"","totalPayFee":0,"isChecked":false,"totalServeFee":0,"agencyFee":0,"totalFee":0}]
     * result : {"items":[{"carIllegalInfoId":"179676274338970624","certificate":"1215673349584257846546","userType":"1","statusType":"短信","illegalName":"开启车门存在隐患","status":"2","statusName":"等待处理","fileType":"300","illegalTime":"2018-01-07 17:07","deductPoint":0,"deductPointType":"单分事件","fineAmount":300,"overdueFine":0,"serveFee":20,"totalMoney":320,"userCarInfoId":"179687525616340993","checkNoPass":"","isDeleteAllowed":"1","orderId":"","orderNumber":"","totalPayFee":0,"isChecked":false,"totalServeFee":0,"agencyFee":0,"totalFee":0}]}
     */
    public String orderType;
    public String payType;
    /**
     * A separate paged block with its own items, alongside the top-level items, as the sample
     * shows.
     */
    public TrafficResult result;
    public String bMessage;
    public long createTime;
    public long paidTime;
    public long autoCancelTime;
    /**
     * The totals are primitive doubles, so a missing value reads as 0, not null.
     */
    public double totalFineAmount;
    public double totalOverDueFine;
    public double totalOrderFee;
    public double totalPayFee;
    public double totalServeFee;
    /**
     * A string flag, not a boolean.
     */
    public String isCancelEnable;
    public List<ImageBean> images;
    public BusinessInfo businessInfo;
    public String licensePlate; // 车牌号；
    public String orderNumber;
    public String orderStatus;
    public List<TrafficItem> items;// [TXTrafficHandleInfoModel]
    public List<TrafficItem> orderList;// [TXTrafficHandleInfoModel]
    public String isNeedDriverLicense;//    是否需要行驶证 0- 否 1- 是，获取
    public UserAddressBean userAddress;
    public CarInfoBean userCarInfo;
    /**
     * Written fully qualified; a plain Process here would name java.lang.Process unless it were
     * imported.
     */
    public List<cn.miritra.user.activity.car.bean.Process> process;
    public  int totalIsNewVersion; // totalIsNewVersion : 0  //0-旧的流程
    public ProcessNodeNotification processNodeNotification;
    public String orderId;
    public String statusName;
    public int totalDeductPoint; // 总违章扣分（目前由于APP端显示）
    public String carIllegalInfoIds;  // 违章信息的相关之格式逗号（,）分割
    public int bCode; // 版本冲突，版本不是并单流程展示， 直接给一个bCode 是提示信息。
    public int illegalCount;

    /**
     * Returns null for a null status and for any code not listed, so callers must handle null.
     * Examples: "75" gives 已取消, "100" gives 已处理, and "30" gives null.
     */
    public String getState() {
        if (orderStatus == null)
            return null;
        switch (orderStatus) {
            case "10":
                return "待支付";
            // Nine codes, "1" and "50" through "95", fall through to the same cancelled label.
            case "1":
            case "50":
            case "60":
            case "70":
            case "75":
            case "80":
            case "85":
            case "90":
            case "95":
                return "已取消";
            case "20":
                return "已失效";
            case "100":
                return "已处理";
            default:
                return null;
        }
    }
    /**
     * True only for "60", "50" and "10". Calling equals on the constants keeps a null orderStatus
     * returning false instead of throwing. "10" is labelled 待支付 by getState, while "50" and "60"
     * are labelled 已取消.
     */
    public boolean isCancle() {
        return "60".equals(orderStatus) || "50".equals(orderStatus) || "10".equals(orderStatus);
    }
}
