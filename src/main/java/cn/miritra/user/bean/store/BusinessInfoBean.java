/*
 * Describes a business profile, holding its area as an AreaBean and its coordinates as doubles.
 */
package cn.miritra.user.bean.store;

import java.io.Serializable;

public class BusinessInfoBean implements Serializable {
    public String businessName;
    public String phone;
    public String businessHours;
    /**
     * As a primitive double, this reads 0.0 rather than null when it has not been assigned; the
     * same holds for mapLat.
     */
    public double mapLng;
    public String businessImg;
    public String businessTypeName;
    public AreaBean area;
    public String address;
    public String areaId;
    public String facadeImage;
    public String businessTypePic;
    public double mapLat;
    public String backsideImage;
    public String sampleInfo;
}
