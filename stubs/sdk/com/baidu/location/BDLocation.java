// Stand-in for the Baidu Location SDK, which no registry serves: one location fix (coordinates and address).
package com.baidu.location;

/**
 * Unlike Baidu's BDLocation, this stub keeps no location type, radius, time or other fix details,
 * only coordinates, coordinate type and address parts.
 */
public class BDLocation {
    private double latitude, longitude;
    private String coorType, addrStr, country, province, city, district, street;

    public BDLocation() {
    }

    public BDLocation(BDLocation o) {
        latitude = o.latitude;
        longitude = o.longitude;
        coorType = o.coorType;
        addrStr = o.addrStr;
        country = o.country;
        province = o.province;
        city = o.city;
        district = o.district;
        street = o.street;
    }

    public double getLatitude() { return latitude; }

    public void setLatitude(double latitude) { this.latitude = latitude; }

    public double getLongitude() { return longitude; }

    public void setLongitude(double longitude) { this.longitude = longitude; }

    public String getCoorType() { return coorType; }

    public void setCoorType(String coorType) { this.coorType = coorType; }

    public String getAddrStr() { return addrStr; }

    public void setAddrStr(String addrStr) { this.addrStr = addrStr; }

    public String getCountry() { return country; }

    public void setCountry(String country) { this.country = country; }

    public String getProvince() { return province; }

    public void setProvince(String province) { this.province = province; }

    public String getCity() { return city; }

    public void setCity(String city) { this.city = city; }

    public String getDistrict() { return district; }

    public void setDistrict(String district) { this.district = district; }

    public String getStreet() { return street; }

    public void setStreet(String street) { this.street = street; }
}
