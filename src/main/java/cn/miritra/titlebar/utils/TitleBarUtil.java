package cn.miritra.titlebar.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

import cn.miritra.utils.StateBarUtils;

/**
 * Status bar helpers for screens that draw their own title under a transparent status bar.
 */
public class TitleBarUtil {

    /**
     * Makes the status bar transparent and lays the content out beneath it.
     */
    public static void setStatusTranslucent(Activity activity) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Dark status bar text and icons when dark is true (API 23 and up), light otherwise.
     */
    public static void setMStateBarFontColor(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * Pads the title view down by the status bar height, so it is not drawn under the bar.
     */
    public static void setTitlePadding(View titleView) {
        if (titleView == null) return;
        titleView.setPadding(titleView.getPaddingLeft(), getStatusBarHeight(titleView.getContext()),
                titleView.getPaddingRight(), titleView.getPaddingBottom());
    }

    public static int getStatusBarHeight(Context context) {
        return StateBarUtils.getStatusHeight(context);
    }
}
