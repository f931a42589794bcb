package cn.miritra.utils;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Resource lookups against the application context.
 */
public class UIUtils {

    public static int getColor(int resId) {
        return ContextCompat.getColor(ContextUtils.getContext(), resId);
    }

    /**
     * Id of the resource with this name and type ("drawable", "mipmap" ...), or 0 if none.
     */
    public static int getIdentifier(String name, String type) {
        return ContextUtils.getContext().getResources()
                .getIdentifier(name, type, ContextUtils.getContext().getPackageName());
    }

    /**
     * Puts the drawable at the right of the text, keeping the other compound drawables.
     */
    public static void setDrawableRight(TextView textView, int resId) {
        Drawable right = ContextCompat.getDrawable(textView.getContext(), resId);
        Drawable[] drawables = textView.getCompoundDrawablesRelative();
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], right, drawables[3]);
    }
}
