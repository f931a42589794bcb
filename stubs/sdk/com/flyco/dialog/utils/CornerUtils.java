// Stand-in for the FlycoDialog SDK, which no registry serves: rounded solid backgrounds.
package com.flyco.dialog.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class CornerUtils {
    public static Drawable cornerDrawable(int bgColor, float cornerRadius) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(bgColor);
        d.setCornerRadius(cornerRadius);
        return d;
    }
}
