/*
 * Static helpers for the status bar: give it a colour, make it transparent, push a title view
 * below it and read its height. The behaviour depends on the API level. API 21 and up use the
 * window's own status-bar colour. API 19–20 turn on the translucent flag and insert a view as tall
 * as the status bar into the decor view. Below 19 nothing is changed and the height reads as 0.
 */
package cn.miritra.user.base.cy;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class TitleBarUtil {

    /**
     * 设置状态栏颜色
     */
    public static void setStatusBarColor(Activity window, int color) {
        // The KitKat branch below adds a new view on every call, so repeated calls stack coloured
        // views in the decor view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.getWindow().setStatusBarColor(color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            window.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 创建一个跟状态栏一样高的矩阵
            View statusBarView = new View(window);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(window));
            statusBarView.setLayoutParams(layoutParams);
            statusBarView.setBackgroundColor(color);
            // 添加到顶部
            ViewGroup decorViewGroup = (ViewGroup) window.getWindow().getDecorView();
            // Added as a child of the decor view so it covers the area under the translucent
            // status bar.
            decorViewGroup.addView(statusBarView);
            // 设置根布局的参数
            ViewGroup contentViewGroup = (ViewGroup) window.findViewById(android.R.id.content);
            // The content is padded down by the same height, so it starts below the coloured strip
            // instead of under the status bar.
            contentViewGroup.setPadding(0, getStatusBarHeight(window), 0, 0);
        }
    }

    public static void setStatusBarColorTrans(Activity window) {
        //低版本不做设置
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return;
        //透明状态栏
        window.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // API 21 and up draw the status bar background themselves and make it transparent; older
        // versions take the branch below and add a transparent view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag set just above is cleared again here, because setStatusBarColor
            // only applies when FLAG_TRANSLUCENT_STATUS is off and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is on.
            window.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decorView = window.getWindow().getDecorView();
            // ORed into the existing flags so other UI flags are kept. LAYOUT_FULLSCREEN lets
            // content draw under the status bar, and LAYOUT_STABLE keeps the insets steady when
            // bars change.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.getWindow().setStatusBarColor(Color.TRANSPARENT);
            return;
        }
        // Only API 19–20 reach this point. Unlike setStatusBarColor, the content is not padded, so
        // layouts sit under the status bar and need setTitlePadding or their own offset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 创建一个矩阵
            View statusBarView = new View(window);
            statusBarView.setBackgroundColor(Color.parseColor("#00000000"));
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(window));
            statusBarView.setLayoutParams(layoutParams);
            ViewGroup decorViewGroup = (ViewGroup) window.getWindow().getDecorView();
            decorViewGroup.addView(statusBarView);
        }
    }

    /**
     * 设置标题高度
     */
    public static void setTitlePadding(Activity window, View titleView) {
        // A null view is ignored. On API 19+ the top padding becomes the status-bar height and the
        // other three sides are reset to 0, which overwrites any padding set in XML.
        if (titleView == null) return;
        int statusBarHeight = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight = getStatusBarHeight(window);
            titleView.setPadding(0, statusBarHeight, 0, 0);
        } else {
            titleView.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Activity screenActivity) {
        // Matches the versions where the bar can be translucent. Older versions report 0, so
        // callers add no offset there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return 0;
        int hight = 0;
        Resources resources = screenActivity.getResources();
        // Looks up the platform dimension by name. If it is missing, the id is 0 and
        // getDimensionPixelOffset throws Resources.NotFoundException. The value is truncated to
        // whole pixels.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        hight = resources.getDimensionPixelOffset(resourceId);
        return hight;
    }
}
