/*
 * Holds one delivery option for a supplier's goods, with its fare, texts and popup tips;
 * fareCalculateCarryWayResultBOArray nests further options of the same shape.
 */
package cn.miritra.user.bean;

import java.util.List;

public class GoodsMailBean {
    public String carryWay;
    public String carryWayName;
    public String content;
    public String enabled;
    public double fareCarryWay;
    public String icon;
    public Boolean mailed;
    public String mailedMsg;
    public String supplierId;
    public OrdGdsSubBean.PopupTipsBean popupTips;
    public String title;

    public List<GoodsMailBean> fareCalculateCarryWayResultBOArray;
    public Integer isSelect = 1; // 1 选中 2 未选中
    public Boolean isShow; // 是否是展开状态
}
