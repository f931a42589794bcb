/*
 * Sets a view's background drawable by passing it straight to View.setBackground.
 */
package cn.miritra.user.view.wheel.util;

import android.graphics.drawable.Drawable;
import android.view.View;

public class CompatUtils {

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
