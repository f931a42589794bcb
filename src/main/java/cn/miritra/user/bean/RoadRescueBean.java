/*
 * Serializable entry holding an int icon with name, description and phone, plus service content,
 * range, audience, price and remark texts.
 */
package cn.miritra.user.bean;

import java.io.Serializable;

public class RoadRescueBean implements Serializable {

    public int icon;
    public String name;
    public String desc;
    public String phone;

    //服务内容
    public String serviceContent;
    //服务范围
    public String serviceRange;
    //服务对象
    public String serviceObj;
    //服务价格
    public String priceDesc;
    //备注
    public String remark;


    /**
     * Assigns all nine fields in parameter order; they remain public and can change afterwards.
     */
    public RoadRescueBean(int icon, String name, String desc, String phone, String serviceContent, String serviceRange, String serviceObj, String priceDesc, String remark) {
        this.icon = icon;
        this.name = name;
        this.desc = desc;
        this.phone = phone;
        this.serviceContent = serviceContent;
        this.serviceRange = serviceRange;
        this.serviceObj = serviceObj;
        this.priceDesc = priceDesc;
        this.remark = remark;
    }
}
