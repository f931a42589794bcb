package cn.miritra.user.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Function: 我的施工单列表
 *
 */
public class ServicescheduleList implements Serializable{
    public RHead head;
    public Data data;
    /**
     * Non-static inner classes hold a reference to the outer object, so serializing them also
     * writes the outer list. That is why every class here implements Serializable.
     */
    public class Data extends PagerBean implements Serializable{
        public List<Items> items;
    }
    public class Items implements Serializable {
        public String serviceId;//服务ID
        public String serviceNumber;//服务流水号
        public String serviceStatus;//服务状态12施工完成/10 服务进行中 15上门中 20小美已到达 25开始施工 30施工完成 31待付款 35FTP完成 40服务单终止/55 服务单取消 65 退款中 63审核不通过 66退款驳回 70退款成功
        public long serviceApplyTime;
        public String serviceType;
        public String isCommented;//0 未评价 1 已评价
        public orderGoods orderGoods;
    }
    // 列表上显示的商品信息和数量
    public class orderGoods implements Serializable{
        public String goodsName;
        public double retailPrice;
        public double marketPrice;
        public double supplyPrice;
        public double totalGoodsFee;
        public String goodsThumb;//商品缩略图
        public String goodsNum;//商品数量
    }
}
