package cn.miritra.alert;

import android.app.Activity;

/**
 * Collects the window settings of a QuickDialog: content layout, width and height, background,
 * dimming and whether it sits at the bottom of the screen.
 */
public class QuickBuilder {

    final Activity activity;
    int layoutId;
    /** Fraction of the screen width; 0 keeps the content's own width. */
    float widthScale;
    boolean fullWidth;
    boolean fullHeight;
    int height;
    boolean setBackground = true;
    boolean dimEnabled = true;
    boolean fromBottom;

    public QuickBuilder(Activity activity) {
        this.activity = activity;
    }

    public static QuickBuilder crate(Activity activity) {
        return new QuickBuilder(activity);
    }

    public QuickBuilder setContentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public QuickBuilder setFullWidth() {
        this.fullWidth = true;
        return this;
    }

    public QuickBuilder setFullHeight() {
        this.fullHeight = true;
        return this;
    }

    public QuickBuilder setWidthScale(float widthScale) {
        this.widthScale = widthScale;
        return this;
    }

    public QuickBuilder setHeight(int height) {
        this.height = height;
        return this;
    }

    /**
     * False leaves the window transparent, so only the content layout's own background shows.
     */
    public QuickBuilder isSetBackground(boolean setBackground) {
        this.setBackground = setBackground;
        return this;
    }

    public QuickBuilder isDimEnabled(boolean dimEnabled) {
        this.dimEnabled = dimEnabled;
        return this;
    }

    public QuickBuilder fromBottom(boolean fromBottom) {
        this.fromBottom = fromBottom;
        return this;
    }

    public QuickDialog build() {
        return new QuickDialog(this);
    }
}
