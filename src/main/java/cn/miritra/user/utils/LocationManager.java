/*
 * Wraps a Baidu LocationClient that asks for GPS, bd09ll coordinates and street addresses, with
 * this object as its listener. reInit replaces the client. startLocation and stopLocation drive
 * it. Each result becomes a LocationBean. The bean is saved only when it has a city, and it is
 * posted on the default EventBus every time.
 */
package cn.miritra.user.utils;

import android.content.Context;

import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.LocationBean;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import de.greenrobot.event.EventBus;

/**
 * Finds the device's place with the Baidu location client. Each fix is saved (SPUtils location info
 * and Keys.LOCATION_INFO) and posted on EventBus as a LocationBean.
 */
public class LocationManager implements BDLocationListener {
    private Context mContext;
    private LocationClient mClient;

    public LocationManager(Context context) { reInit(context); }

    public Context getContext() { return mContext; }

    /**
     * The old client is unregistered and stopped before it is replaced, so it stops sending
     * results to this object. A null context returns before any new client is made.
     */
    public void reInit(Context context) {
        if (mClient != null) {
            mClient.unRegisterLocationListener(this);
            mClient.stop();
        }
        mContext = context;
        if (context == null) return;
        // Using the application context keeps the client from holding on to an activity.
        mClient = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        mClient.setLocOption(option);
        mClient.registerLocationListener(this);
    }

    public void startLocation() {
        if (mClient == null) return;
        // A client that is already running is asked for a fresh fix. One that is not running is
        // started.
        if (mClient.isStarted()) mClient.requestLocation(); else mClient.start();
    }

    public void stopLocation() {
        if (mClient != null) mClient.stop();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        LocationBean bean = new LocationBean();
        if (location != null) {
            bean.latitude = location.getLatitude();
            bean.longitude = location.getLongitude();
            bean.address = location.getAddrStr();
            bean.province = location.getProvince();
            bean.city = location.getCity();
            bean.district = location.getDistrict();
            bean.street = location.getStreet();
            if (!StringUtils.isEmpty(bean.city)) {
                SPUtils.saveLocationInfo(bean);
                SPUtils.saveObject(Keys.LOCATION_INFO, location);
            }
        }
        EventBus.getDefault().post(bean);
    }
}
