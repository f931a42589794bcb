/*
 * Launches map apps with a route to a NavigationBean's coordinates, after checking by package name
 * that each app is installed. Each open method builds an app-specific URI scheme string, wraps it
 * in an intent and starts it from the given activity, returning true on launch and false when the
 * app is missing or anything throws. Stored coordinates are treated as BD-09: the Baidu path
 * passes them through unchanged, while the Amap and Tencent paths first convert them with BD2GCJ.
 * GCJ2BD is the reverse conversion, done by formula rather than through the SDK.
 */
package com.miritra.carstore.alert;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.miritra.utils.TSUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

public class NavigationUtils {

    /**
     * Package names probed by isInstalled before each launch; the Amap one also pins the intent in
     * openGaoDe.
     */
    public static final String GAODE_MAP = "com.autonavi.minimap";// 高德
    public static final String BAIDU_MAP = "com.baidu.BaiduMap";// 百度
    public static final String TENCENT_MAP = "com.tencent.map";// 腾讯
    public static boolean openBaidu(Activity activity, NavigationBean location) {
        // A null location throws inside the try and is reported as false, the same as a failed
        // launch.
        try {
            if (!isInstalled(activity, BAIDU_MAP)) {
                TSUtils.show("请先安装百度地图");
                return false;
            }
            Intent intent = new Intent();
            StringBuilder uri = new StringBuilder();
            uri.append("baidumap://map/direction?destination=latlng:")
                    .append(location.getLatitude() + "")
                    .append(",")
                    .append(location.getLongitude() + "")
                    .append("|name:")
                    .append(Uri.encode(location.getCity()))
                    .append("&mode=driving&src=" + activity.getPackageName());
            intent.setData(Uri.parse(uri.toString()));
            activity.startActivity(intent);
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean openGaoDe(Activity activity, NavigationBean location) {
        try {
            if (!isInstalled(activity, GAODE_MAP)) {
                TSUtils.show("请先安装高德地图");
                return false;
            }
            // Amap works in GCJ-02, so the BD-09 point is converted before its latitude and
            // longitude go into dlat and dlon.
            LatLng bd02LatLng = new LatLng(location.getLatitude(), location.getLongitude());
            LatLng gcj02LatLng = BD2GCJ(bd02LatLng);

            Intent intent = new Intent("android.intent.action.VIEW");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            StringBuilder uri = new StringBuilder();
            uri.append("androidamap://route?sourceApplication=")
                    .append("爱车小屋")
                    .append("&sname=")
                    .append("我的位置")
                    .append("&dlat=").append(gcj02LatLng.latitude + "")
                    .append("&dlon=").append(gcj02LatLng.longitude + "")
                    .append("&dname=").append(Uri.encode(location.getCity()))
                    .append("&dev=0&m=0&t=0");
            intent.setData(Uri.parse(uri.toString()));
            // Restricting the intent to the Amap package keeps any other app registered for the
            // scheme from handling it.
            intent.setPackage(GAODE_MAP);
            activity.startActivity(intent);
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean openTencent(Activity activity, NavigationBean location) {
        try {
            if (!isInstalled(activity, TENCENT_MAP)) {
                TSUtils.show("请先安装腾讯地图");
                return false;
            }
            // Same conversion as for Amap; unlike the other two routes, this one requests
            // type=bus, sends a fixed 0,0 start coordinate and sets no target package.
            LatLng bd02LatLng = new LatLng(location.getLatitude(), location.getLongitude());
            LatLng gcj02LatLng = BD2GCJ(bd02LatLng);

            Intent intent = new Intent("android.intent.action.VIEW");
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("qqmap://map/routeplan?")
                    .append("type=bus")
                    .append("&from=").append("我的位置")
                    .append("&fromcoord=").append("0,0")
                    .append("&to=").append(Uri.encode(location.getCity()))
                    .append("&tocoord=").append(gcj02LatLng.latitude).append(",").append(gcj02LatLng.longitude)
                    .append("&policy=1")
                    .append("&referer=myapp");
            intent.setData(Uri.parse(stringBuilder.toString()));
            activity.startActivity(intent);
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws when the package is absent; any throwable, not only that one,
            // counts as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }


    // 百度  ==>   高德/腾讯
    public static LatLng BD2GCJ(LatLng sourceLatLng) {
        // Declares the source as BD09LL and leaves the computation of the converted point to the
        // map SDK's converter.
        CoordinateConverter converter = new CoordinateConverter()
                .from(CoordinateConverter.CoordType.BD09LL)
                .coord(sourceLatLng);
        return converter.convert();
    }

    // 高德/腾讯  ==>   百度
    public static LatLng GCJ2BD(LatLng lat) {
        // Shifts a GCJ-02 point to BD-09: the polar radius and angle of the point get small sine
        // and cosine corrections, then fixed offsets of 0.0065 in longitude and 0.006 in latitude
        // are added. For (0, 0): z = 0 and theta = 0.000003, so the result is latitude 0.006,
        // longitude 0.0065.
        double x = lat.longitude, y = lat.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        double tempLon = z * Math.cos(theta) + 0.0065;
        double tempLat = z * Math.sin(theta) + 0.006;
        // LatLng takes latitude first, the reverse of the x/y order used in the formula.
        return new LatLng(tempLat, tempLon);
    }
}
