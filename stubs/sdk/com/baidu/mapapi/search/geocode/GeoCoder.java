// Stand-in for the Baidu Map SDK, which no registry serves: the geocoding service is not reached; this one answers from the places it was given (addPlace, and every fix the location stand-in delivers), on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class GeoCoder {
    /** A reverse geocode answers with the nearest known place within this many degrees (about 1 km). */
    private static final double NEAR = 0.01;
    private static final List<ReverseGeoCodeResult> places = new ArrayList<>();
    private static final Handler main = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    /** Makes a place known; a later place at the same coordinate replaces the earlier one. */
    public static synchronized void addPlace(LatLng location, String province, String city, String district, String street, String address) {
        for (int i = places.size() - 1; i >= 0; i--) if (places.get(i).location.equals(location)) places.remove(i);
        ReverseGeoCodeResult r = new ReverseGeoCodeResult();
        r.location = location;
        r.address = address;
        r.addressDetail.province = province;
        r.addressDetail.city = city;
        r.addressDetail.district = district;
        r.addressDetail.street = street;
        PoiInfo poi = new PoiInfo();
        poi.name = street != null ? street : address;
        poi.address = address;
        poi.city = city;
        poi.location = location;
        r.poiList.add(poi);
        places.add(r);
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        final GeoCodeResult result = new GeoCodeResult();
        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        synchronized (GeoCoder.class) {
            for (ReverseGeoCodeResult p : places) {
                // Unlike the Baidu service, matching is by substring against the known places. A
                // query address contained in a place's address, or one that contains it, matches.
                // A null city on either side, or an empty query city, matches any city. The first
                // such place added wins.
                if (sameCity(p.addressDetail.city, option.city) && option.address != null && p.address != null
                        && (p.address.contains(option.address) || option.address.contains(p.address))) {
                    result.error = SearchResult.ERRORNO.NO_ERROR;
                    result.location = p.location;
                    result.address = p.address;
                    break;
                }
            }
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetGeoCodeResult(result);
            }
        });
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final LatLng at = option.location;
        ReverseGeoCodeResult found = null;
        double best = NEAR;
        synchronized (GeoCoder.class) {
            for (ReverseGeoCodeResult p : places) {
                double d = at == null ? Double.MAX_VALUE : Math.hypot(p.location.latitude - at.latitude, p.location.longitude - at.longitude);
                // The Baidu service answers from its own data, but here a null coordinate, or no
                // known place within NEAR, gives RESULT_NOT_FOUND. On an equal distance the
                // later-added place wins.
                if (d <= best) {
                    best = d;
                    found = p;
                }
            }
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.location = at;
        if (found == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.address = found.address;
            result.addressDetail = found.addressDetail;
            result.poiList = new ArrayList<>(found.poiList);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }

    private static boolean sameCity(String a, String b) {
        if (a == null || b == null || b.isEmpty()) return true;
        a = a.endsWith("市") ? a.substring(0, a.length() - 1) : a;
        b = b.endsWith("市") ? b.substring(0, b.length() - 1) : b;
        return a.equals(b);
    }
}
