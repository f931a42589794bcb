package cn.miritra.user.bean;

import java.io.Serializable;
import java.util.List;

public class ZYAfterSaleData implements Serializable {
    public String serviceType; // 1--物流  2--美容
    public String returnTypeId;          //售后类别ID
    public String refundTypeId; // 退款类别
    public String goodsNum;     //商品数量（配件或静电膜）
    public String description;     //描述说明
    public String userAddressId; // 地址Id
    public String userName;     //姓名
    public String userPhone;    //手机号
    /**
     * An int that stays 0, the not-reported value, unless set.
     */
    public int hasReport; // 0 没报案 1 报案
    public List<FeedbackImage> images;            //图片列表
}
