/*
 * Opens the DiDi open API ride-hailing web page, seeding the start point from the last stored
 * Baidu location. Both methods build the same parameter map. It holds coordinates and a baidu map
 * type only when a location is stored and its city is non-empty; otherwise the map is empty.
 */
package cn.miritra.user.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.ContextThemeWrapper;

import cn.miritra.user.application.Keys;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;

import com.baidu.location.BDLocation;
import com.sdu.didi.openapi.DiDiWebActivity;

import java.util.HashMap;

public class DiDiPresenter {
    // 跳转滴滴
    public static void showDDPage(Activity mActivity) {


        HashMap<String, String> map = new HashMap<>();
        BDLocation mBdLocation = SPUtils.getObject(Keys.LOCATION_INFO, BDLocation.class);

        if (mBdLocation != null) {
            if (!StringUtils.isEmpty(mBdLocation.getCity()) && !StringUtils.isEmpty(mBdLocation.getLatitude() + "")) {
                map.put("fromlat", mBdLocation.getLatitude() + "");
                map.put("fromlng", mBdLocation.getLongitude() + "");
                map.put("maptype", "baidu");
            }
        }

        // Launches the page directly, whereas getDiDiIntent returns an Intent for the caller to
        // start.
        DiDiWebActivity.showDDPage(mActivity, map);
    }

    // 跳转滴滴
    public static Intent getDiDiIntent(Activity mContext, Intent intent) {

        HashMap<String, String> map = new HashMap<>();
        BDLocation mBdLocation = SPUtils.getObject(Keys.LOCATION_INFO, BDLocation.class);

        if (mBdLocation != null) {
            if (!StringUtils.isEmpty(mBdLocation.getCity()) && !StringUtils.isEmpty(mBdLocation.getLatitude() + "")) {
                map.put("fromlat", mBdLocation.getLatitude() + "");
                map.put("fromlng", mBdLocation.getLongitude() + "");
                map.put("maptype", "baidu");
            }
        }

        // Reuses the caller's Intent, so any extras it already carries travel along with params;
        // the HashMap is serializable and goes in as a single extra.
        intent.setClass(mContext, DiDiWebActivity.class);
        intent.putExtra("params", map);
        if (!(mContext instanceof ContextThemeWrapper)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

}
