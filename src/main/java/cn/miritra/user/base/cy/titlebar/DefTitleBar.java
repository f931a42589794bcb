/*
 * Concrete title bar that inflates layout_title_bar and configures it from its Builder. Building
 * runs through the ITitleBar constructor: createTitleBar inserts the inflated view into the
 * parent, and attachParams then applies the generic texts and clicks followed by the fields
 * specific to this class. The instance setters afterwards change the views directly.
 */
package cn.miritra.user.base.cy.titlebar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.miritra.user.R;

public class DefTitleBar extends ITitleBar<DefTitleBar.Builder> {

    /**
     * attachParent uses this only when the builder's mLayoutId is 0. The Builder constructors here
     * always pass 0, so this layout is used unless that public field is set.
     */
    @Override
    public int getLayoutId() {
        return R.layout.layout_title_bar;
    }

    /**
     * super runs first, so these fields win over generic values for the same id. For example, a
     * click set with Builder.setOnClickListener(R.id.m_bar_iv_left, ...) is replaced by the finish
     * listener below.
     */
    @Override
    public void attachParams(View rootView, ViewGroup parent) {
        super.attachParams(rootView, parent);

        Builder prams = getBuilder();
        // 设置背景色
        if (prams.mBgColor != 0) {
            findViewById(R.id.title_root).setBackgroundColor(prams.mBgColor);
        }
        // 设置默认左边按钮
        if (prams.mLeftResId != 0) {
            ((ImageView) findViewById(R.id.m_bar_iv_left)).setImageResource(prams.mLeftResId);
        }
        // The default back action finishes the activity when the context is an Activity. Otherwise
        // a click does nothing. mLeftClickListener replaces it just below.
        setOnClickListener(R.id.m_bar_iv_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (prams.mContext instanceof Activity) {
                    ((Activity) prams.mContext).finish();
                }
            }
        });
        // 左边按钮
        if (prams.mLeftClickListener != null) {
            setOnClickListener(R.id.m_bar_iv_left, prams.mLeftClickListener);
        }
        // 添加自定义左边view
        addLeftView(prams.mLeftLayoutId);
        // Both overloads clear the left container first, so when a layout id and a View are both
        // set, the View is what remains.
        addLeftView(prams.mLeftView);
        // 在TitleBar右边添加自定义View
        addRightView(prams.mRightLayoutId);
        // Same for the right side. addRightIcons below also clears that container whenever there
        // is at least one icon, so icons replace any right view.
        addRightView(prams.mRightView);
        // 在Title右边添加多个图标
        addRightIcons(prams.mRightResIcons, prams.mRightResClicks);
        // 设置标题
        setText(R.id.m_bar_tv_title, prams.mTitle);
        setText(R.id.m_bar_tv_right, prams.mRightText);
        if (prams.mRightTextClickListener != null) {
            setOnClickListener(R.id.m_bar_tv_right, prams.mRightTextClickListener);
        }
    }

    public DefTitleBar setTitle(CharSequence title) {
        // Goes through ITitleBar.setText, so an empty title is ignored and cannot clear the text.
        setText(R.id.m_bar_tv_title, title);
        return this;
    }

    public DefTitleBar setTitleLeftRightPadding(int padding) {
        // Assumes the title TextView's parent is a RelativeLayout. The padding is in dp; for
        // example, 16 at density 2.0 gives (int)(32 + 0.5) = 32px on each side.
        RelativeLayout view = (RelativeLayout) findViewById(R.id.m_bar_tv_title).getParent();
        view.setPadding(dip2px(getBuilder().mContext, padding), 0, dip2px(getBuilder().mContext, padding), 0);
        return this;
    }

    public DefTitleBar setRightText(CharSequence title) {
        setText(R.id.m_bar_tv_right, title);
        return this;
    }

    public DefTitleBar setBgColor(int color) {
        // Unlike the Builder field, 0 is applied here as a colour.
        findViewById(R.id.title_root).setBackgroundColor(color);
        return this;
    }

    /**
     * 左边图标点击事件
     */
    public DefTitleBar setLeftClick(View.OnClickListener listener) {
        // Replaces the default finish-on-click listener.
        setOnClickListener(R.id.m_bar_iv_left, listener);
        return this;
    }

    /**
     * 设置TitleBar右边的点击事件
     */
    public DefTitleBar setRightTextClick(View.OnClickListener listener) {
        setOnClickListener(R.id.m_bar_tv_right, listener);
        return this;
    }

    /**
     * 隐藏左边按钮
     */
    public DefTitleBar hideLeftView() {
        // Hides only the icon. Views added with addLeftView stay visible.
        setVisibility(R.id.m_bar_iv_left, View.GONE);
        return this;
    }

    public DefTitleBar addLeftView(int resId) {
        if (resId != 0) {
            Builder prams = getBuilder();
            LinearLayout root = (LinearLayout) findViewById(R.id.m_bar_ll_left);
            root.removeAllViews();
            // Inflated with root so its layout params resolve, but not attached (false) until
            // addView. A resId of 0 leaves the container unchanged.
            View childView = LayoutInflater.from(prams.mContext).inflate(resId, root, false);
            root.addView(childView);
        }
        return this;
    }

    public DefTitleBar addLeftView(View leftView) {
        if (leftView != null) {
            LinearLayout root = (LinearLayout) findViewById(R.id.m_bar_ll_left);
            root.removeAllViews();
            // If leftView already has a parent, addView throws IllegalStateException.
            root.addView(leftView);
        }
        return this;
    }

    public DefTitleBar addRightView(int resId) {
        if (resId != 0) {
            Builder prams = getBuilder();
            LinearLayout root = (LinearLayout) findViewById(R.id.m_bar_ll_right);
            root.removeAllViews();
            View childView = LayoutInflater.from(prams.mContext).inflate(resId, root, false);
            root.addView(childView);
        }
        return this;
    }

    public DefTitleBar addRightView(View rightView) {
        if (rightView != null) {
            LinearLayout root = (LinearLayout) findViewById(R.id.m_bar_ll_right);
            root.removeAllViews();
            root.addView(rightView);
        }
        return this;
    }

    public ImageView getTitleImageView() {
        return (ImageView) findViewById(R.id.m_bar_iv_title);
    }

    /**
     * 添加多个图标
     *
     * @param resIds    图标资源
     * @param listeners 图标对应的点击事件
     */
    public DefTitleBar addRightIcons(int[] resIds, View.OnClickListener[] listeners) {
        // A null or empty array leaves the right container untouched. One params object is shared
        // by all icons: wrap width, full height.
        if (resIds != null && resIds.length > 0) {
            LinearLayout root = (LinearLayout) findViewById(R.id.m_bar_ll_right);
            root.removeAllViews();
            Builder prams = getBuilder();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // With density 3.0, padding is (int)(15 + 0.5) = 15px. The last icon gets 45px on its
            // right.
            int padding = dip2px(prams.mContext, 5);
            for (int i = 0; i < resIds.length; i++) {
                ImageView addIv = new ImageView(prams.mContext);
                addIv.setScaleType(ImageView.ScaleType.CENTER);
                addIv.setImageResource(resIds[i]);
                if (i == resIds.length - 1) {
                    addIv.setPadding(padding, padding, padding * 3, padding);
                } else {
                    addIv.setPadding(padding, padding, padding, padding);
                }
                // Listeners are matched by index. Icons past the end of listeners get no click,
                // and extra listeners are ignored.
                if (listeners != null && listeners.length > i) {
                    addIv.setOnClickListener(listeners[i]);
                }
                root.addView(addIv, params);
            }
        }
        return this;
    }

    public static int dip2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds positive values to the nearest pixel; for example, 5dp at density 1.5
        // gives 8.0, which becomes 8.
        return (int) (dp * density + 0.5D);
    }

    public void setRightTextColor(String colorStr) {
        TextView right = (TextView) findViewById(R.id.m_bar_tv_right);
        if (right == null || colorStr == null) return;
        // A null string or missing view is ignored. An unparsable string makes Color.parseColor
        // throw IllegalArgumentException.
        right.setTextColor(Color.parseColor(colorStr));
    }

    /**
     * Holds everything attachParams reads. A zero id or colour, or a null view, listener or array,
     * means "not set".
     */
    public static class Builder extends ITitleBar.Builder<Builder> {

        public CharSequence mTitle;
        public int mBgColor;
        public CharSequence mRightText;
        public View.OnClickListener mLeftClickListener;
        public View.OnClickListener mRightTextClickListener;
        public int mLeftLayoutId;
        public int mRightLayoutId;
        public View.OnClickListener[] mRightResClicks;
        public int[] mRightResIcons;
        public int mLeftResId;
        public View mLeftView;
        public View mRightView;

        public static Builder create(Context context, ViewGroup parent) {
            return new Builder(context, parent);
        }

        public Builder(Context context) {
            this(context, null);
        }

        public Builder(Context context, ViewGroup parent) {
            super(context, parent);
        }

        public Builder setTitle(CharSequence title) {
            this.mTitle = title;
            return this;
        }

        public Builder setBgColor(int color) {
            this.mBgColor = color;
            return this;
        }

        public Builder setRightText(CharSequence title) {
            this.mRightText = title;
            return this;
        }

        public Builder setRightTextClick(View.OnClickListener listener) {
            this.mRightTextClickListener = listener;
            return this;
        }

        public Builder setLeftClick(View.OnClickListener listener) {
            this.mLeftClickListener = listener;
            return this;
        }

        public Builder addLeftView(int resId) {
            this.mLeftLayoutId = resId;
            return this;
        }

        public Builder addLeftView(View leftView) {
            this.mLeftView = leftView;
            return this;
        }

        public Builder addRightView(int resId) {
            this.mRightLayoutId = resId;
            return this;
        }

        /**
         * With no listeners passed, the varargs give an empty array, so the icons have no click
         * handlers.
         */
        public Builder addRightIcons(int[] resIds, View.OnClickListener... listeners) {
            this.mRightResIcons = resIds;
            this.mRightResClicks = listeners;
            return this;
        }

        public Builder addRightView(View rightView) {
            this.mRightView = rightView;
            return this;
        }

        public Builder setLeftRes(int resId) {
            this.mLeftResId = resId;
            return this;
        }

        @Override
        public DefTitleBar builder() {
            return new DefTitleBar(this);
        }
    }

    public DefTitleBar(Builder parms) {
        super(parms);
    }
}
