package cn.miritra.user.bean;

import java.util.List;

/**
 *
 * 原取消售后
description	描述	                                                必填
goodsNum	商品数量
hasReport	是否需要上报：1 需要 其他值不需要
images	图片	                                必填	必填
reasonId	理由 ID	                                            必填
serviceType	服务类型
 */
public class AfterSaleRequest {
    public String description;
    public String goodsNum;
    /**
     * Only "1" asks for a report; any other value, null included, does not.
     */
    public String hasReport;
    public String reasonId;
    public List<ImageBean> images;
    public String serviceType;
}
