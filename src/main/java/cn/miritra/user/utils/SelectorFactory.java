/*
 * Builds a one-state background drawable through a chained builder: newShapeSelector returns a
 * ShapeSelector, each setter records a value and returns the builder, and create bakes the values
 * into a rounded GradientDrawable.
 */
package cn.miritra.user.utils;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/** Builds state drawables in code. */
public class SelectorFactory {
    public static ShapeSelector newShapeSelector() { return new ShapeSelector(); }

    public static class ShapeSelector {
        private float cornerRadius;
        private int defaultBgColor;

        public ShapeSelector setCornerRadius(float radius) { cornerRadius = radius; return this; }

        public ShapeSelector setDefaultBgColor(int color) { defaultBgColor = color; return this; }

        public StateListDrawable create() {
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(cornerRadius);
            shape.setColor(defaultBgColor);
            StateListDrawable d = new StateListDrawable();
            // An empty state set matches every state, so the same shape shows pressed or not;
            // unset fields give radius 0 and colour 0, which is transparent.
            d.addState(new int[]{}, shape);
            return d;
        }
    }
}
