package cn.miritra.user.bean;

import java.io.Serializable;

/**
 * 热门品牌
 */
public class BrandList implements Serializable {
    /**
     * Serializable with only String fields, so it needs no custom serialization.
     */
    public String brandId;// ": "100", //品牌Id
    public String brandName;// ": "大众", //品牌名称
    public String brandIco;// ": "/path/sss.jpg", //品牌图标
}
