// Stand-in for the Baidu Location SDK, which no registry serves: GPS is a device and is not driven: fixes are built from a settable last-known location and delivered on the main thread (again every scanSpan ms while started).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static BDLocation lastKnown;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            deliver();
            if (option.getScanSpan() >= 1000) main.postDelayed(this, option.getScanSpan());
        }
    };

    public LocationClient(Context context) {
    }

    public LocationClient(Context context, LocationClientOption option) {
        if (option != null) this.option = option;
    }

    /** Sets where the device is; the geocoder stand-in also learns this place. Null means no fix. */
    public static synchronized void setLastKnownLocation(BDLocation location) {
        lastKnown = location == null ? null : new BDLocation(location);
        if (location != null) GeoCoder.addPlace(new LatLng(location.getLatitude(), location.getLongitude()), location.getProvince(),
                location.getCity(), location.getDistrict(), location.getStreet(), location.getAddrStr());
    }

    public synchronized BDLocation getLastKnownLocation() {
        return lastKnown == null ? null : fix(lastKnown);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) return;
        started = true;
        main.post(scan);
    }

    public void stop() {
        started = false;
        main.removeCallbacks(scan);
    }

    /** One extra fix; 0 when asked, 1 when the client is not started. */
    public int requestLocation() {
        if (!started) return 1;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (started) deliver();
            }
        });
        return 0;
    }

    private void deliver() {
        BDLocation location = getLastKnownLocation();
        if (location == null) return;
        for (BDLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(location);
    }

    private BDLocation fix(BDLocation from) {
        BDLocation l = new BDLocation(from);
        l.setCoorType(option.getCoorType());
        if (!option.isNeedAddress()) {
            l.setAddrStr(null);
            l.setCountry(null);
            l.setProvince(null);
            l.setCity(null);
            l.setDistrict(null);
            l.setStreet(null);
        }
        return l;
    }
}
