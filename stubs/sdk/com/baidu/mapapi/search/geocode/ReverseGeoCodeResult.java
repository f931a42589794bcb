// Stand-in for the Baidu Map SDK, which no registry serves: the address at a coordinate.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Baidu's result also gives business circle and city code, which this stub lacks.
 */
public class ReverseGeoCodeResult extends SearchResult {
    public static class AddressComponent {
        public String province, city, district, street, streetNumber;
    }

    LatLng location;
    String address;
    AddressComponent addressDetail = new AddressComponent();
    List<PoiInfo> poiList = new ArrayList<>();

    public LatLng getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    public List<PoiInfo> getPoiList() {
        return poiList;
    }
}
