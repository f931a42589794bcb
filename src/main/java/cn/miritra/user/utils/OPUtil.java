/*
 * Starts app screens from static helpers. Some of them take the caller's Activity; others use the
 * activity that ActivityUtils reports as current, or the application context with a new-task flag.
 */
package cn.miritra.user.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.miritra.user.activity.WebActivity;
import cn.miritra.user.activity.good.GoodDetailActivity;
import cn.miritra.utils.ActivityUtils;

/**
 * 页面跳转
 */
public class OPUtil {

    /**
     * Starts from whichever activity ActivityUtils reports as current.
     */
    public static void startActivity(Class<?> clazz) {
        Activity current = ActivityUtils.getInstance().getCurrentActivity();
        ActivityUtils.startActivity(current, clazz);
    }

    public static void openWeb(String url, String title) {
        // 用非Activity的Context启动时需要Intent.FLAG_ACTIVITY_NEW_TASK
        Intent intent = new Intent(ActivityUtils.getInstance().getCurrentActivity(), WebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        UIUtils.getContext().startActivity(intent);
    }

    /**
     * A null activity starts nothing.
     */
    public static void openWeb(Activity activity, String url, String title) {
        if (activity == null) return;
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    public static void startGoodsDetail(Activity activity, String goodsId) {
        Intent intent = new Intent(activity, GoodDetailActivity.class);
        // The "" prefix makes a null id arrive as the string "null".
        intent.putExtra("goodsId", "" + goodsId);
        activity.startActivity(intent);
    }


    public static void openActivity(Activity activity, Class<?> cz, Bundle b) {
        // A null activity starts nothing; the intent is built only for a real one.
        if (activity == null) return;
        Intent intent = new Intent(activity, cz);
        if (b != null) intent.putExtras(b);
        activity.startActivity(intent);
    }

    /**
     * Same as the three-argument form with no extras.
     */
    public static void openActivity(Activity activity, Class<?> cz) {
        OPUtil.openActivity(activity, cz, null);
    }
}
