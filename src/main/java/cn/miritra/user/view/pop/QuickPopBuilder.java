/*
 * Fluent builder: each setter stores one option and returns the builder, and create() passes
 * content, width and height to a new QuickPop. Width and height default to wrap_content.
 */
package cn.miritra.user.view.pop;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Builds a QuickPop around a content view.
 */
public class QuickPopBuilder {
    private final Activity mActivity;
    private View mContentView;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT, mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * -1 means the popup keeps PopupWindow's default animation.
     */
    private int mAnimationStyle = -1;

    private QuickPopBuilder(Activity activity) {
        mActivity = activity;
    }

    public static QuickPopBuilder create(Activity activity) {
        return new QuickPopBuilder(activity);
    }

    public QuickPopBuilder setContentView(View contentView) {
        mContentView = contentView;
        return this;
    }

    public QuickPopBuilder setWidth(int width) {
        mWidth = width;
        return this;
    }

    public QuickPopBuilder setHeight(int height) {
        mHeight = height;
        return this;
    }

    public QuickPopBuilder animationStyle(int style) {
        mAnimationStyle = style;
        return this;
    }

    public QuickPop create() {
        // Each call returns a new pop built around the same content view.
        QuickPop pop = new QuickPop(mContentView, mWidth, mHeight);
        if (mAnimationStyle != -1) pop.setAnimationStyle(mAnimationStyle);
        return pop;
    }
}
