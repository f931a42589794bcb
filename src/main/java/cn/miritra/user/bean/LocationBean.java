/*
 * A located address, broken down from province to street, plus latitude and longitude.
 */
package cn.miritra.user.bean;

import java.io.Serializable;

public class LocationBean implements Serializable {

    public String address;
    public String province;
    public String city;
    public String district;// 区县
    public String street; // 乡
    public double latitude;//纬度
    public double longitude;//经度
}
