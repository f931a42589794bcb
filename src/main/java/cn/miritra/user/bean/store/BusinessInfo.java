/*
 * Describes a business profile: its address, contact details, hours, images, type and map
 * position, plus its area as a CityItem.
 */
package cn.miritra.user.bean.store;

import cn.miritra.user.bean.ImageBean;

import java.io.Serializable;
import java.util.List;

public class BusinessInfo implements Serializable {
    public String userType;
    public String address;
    public String loginName;
    public String areaId;
    public String facadeImage;
    public String businessName;
    public String sampleInfo;
    public String phone;
    /**
     * The coordinates are strings here, whereas BusinessInfoBean holds them as doubles.
     */
    public String mapLng;
    public String mapLat;
    public String backsideImage;
    public String businessHours;
    public String businessTypePic;
    public String businessTypeName;
    /**
     * This is a list of ImageBean, whereas BusinessInfoBean keeps businessImg as a single string.
     */
    public List<ImageBean> businessImg;
    public CityItem area;
}
