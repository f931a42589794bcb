/*
 * Generic title bar base. The constructor stores the builder and calls createTitleBar, which finds
 * a parent, inflates the layout as the parent's first child and then applies parameters. The
 * Builder collects the context, the parent, an optional layout id and per-view-id texts and click
 * listeners kept in SparseArrays. Subclasses provide getLayoutId and extend attachParams. Because
 * these run inside the super constructor, subclass instance fields are not yet initialised at that
 * point.
 */
package cn.miritra.user.base.cy.titlebar;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public abstract class ITitleBar<B extends ITitleBar.Builder> implements IBar {

    public B mBuilder;
    /**
     * Null until attachParent inflates something. findViewById and every setter here search only
     * inside this view.
     */
    public View titleBar;

    public ITitleBar(B builder) {
        this.mBuilder = builder;
        // Virtual calls from the constructor reach subclass overrides before the subclass
        // constructor body runs.
        createTitleBar();
    }

    /**
     * 确定titlebar的父布局, 并添加titlebar
     */
    @Override
    public void createTitleBar() {
        // 未指定父布局时，Activity默认取DecorView的第一个子视图
        if (mBuilder.mParent == null) {
            // The fallback applies only to AppCompatActivity contexts, which use the decor view's
            // first child. With any other context and no parent, the method returns and no view is
            // created.
            if (mBuilder.mContext instanceof AppCompatActivity) {
                ViewGroup decorView = (ViewGroup) ((Activity) mBuilder.mContext).getWindow().getDecorView();
                mBuilder.mParent = (ViewGroup) decorView.getChildAt(0);
            }
        }
        if (mBuilder.mParent == null) return;
        attachParent();
        if (titleBar == null) return;
        attachParams(titleBar, mBuilder.mParent);
    }

    /**
     * 加载titlebar布局并添加到父布局的最上面
     */
    @Override
    public void attachParent() {
        // An explicit builder layout wins over getLayoutId. When both are 0, titleBar stays null
        // and attachParams is skipped.
        if (mBuilder.mLayoutId != 0) {
            titleBar = LayoutInflater.from(mBuilder.mContext)
                    .inflate(mBuilder.mLayoutId, mBuilder.mParent, false);
        } else if (getLayoutId() != 0) {
            titleBar = LayoutInflater.from(mBuilder.mContext)
                    .inflate(getLayoutId(), mBuilder.mParent, false);
        }
        if (titleBar != null) {
            // Index 0 places the bar before all existing children in the parent's layout order.
            mBuilder.mParent.addView(titleBar, 0);
        }
    }

    /**
     * 设置文字和点击事件
     *
     * @param rootView titlebar的根布局
     */
    @Override
    public void attachParams(View rootView, ViewGroup parent) {
        // 设置文字
        for (int i = 0, length = mBuilder.mTexts.size(); i < length; i++) {
            // SparseArray is walked by index in ascending key order. Each key is a view id inside
            // the bar.
            setText(mBuilder.mTexts.keyAt(i), (CharSequence) mBuilder.mTexts.valueAt(i));
        }
        // 设置点击事件
        for (int i = 0, length = mBuilder.mClicks.size(); i < length; i++) {
            setOnClickListener(mBuilder.mClicks.keyAt(i), (View.OnClickListener) mBuilder.mClicks.valueAt(i));
        }
    }

    /**
     * 设置点击事件
     *
     * @param resId    要设置点击事件的控件Id
     * @param listener 事件的监听器
     */
    public void setOnClickListener(int resId, View.OnClickListener listener) {
        // Ids not found in the bar are ignored silently.
        View view = findViewById(resId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * 设置文字
     *
     * @param resId 要设置文字的控件Id
     * @param text  文字
     */
    public void setText(int resId, CharSequence text) {
        TextView view = (TextView) findViewById(resId);
        // Null or empty text is skipped, so text cannot be cleared through this method.
        if (view != null && !TextUtils.isEmpty(text)) {
            view.setText(text);
        }
    }

    /**
     * 设置特定控件是否可见
     *
     * @param resId      控件的Id
     * @param visibility 是否可见
     */
    public void setVisibility(int resId, int visibility) {
        View view = findViewById(resId);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public <T extends View> T findViewById(int id) {
        // The return type is an unchecked generic, so asking for the wrong view type fails with
        // ClassCastException where the result is used.
        return titleBar.findViewById(id);
    }

    /**
     * 返回创建的titlebar
     */
    public View getTitleBar() {
        return titleBar;
    }

    /**
     * 返回titlebar使用的Builder
     */
    public B getBuilder() {
        return mBuilder;
    }

    /**
     * 返回布局
     */
    public int getLayoutId() {
        return 0;
    }

    /**
     * The self type parameter lets the chained setters return the subclass builder. The (B) casts
     * are unchecked.
     */
    public static abstract class Builder<B extends Builder> {
        public Context mContext;
        /**
         * titlebar的父布局
         */
        public ViewGroup mParent;

        /**
         * 标题栏的布局
         */
        public int mLayoutId;
        /**
         * 控件的文字的集合
         */
        public SparseArray<CharSequence> mTexts;
        /**
         * 控件事件的集合
         */
        public SparseArray<View.OnClickListener> mClicks;

        public Builder(Context context) {
            this(context, null);
        }

        public Builder(Context context, ViewGroup parent) {
            this(context, parent, 0);
        }

        public Builder(Context context, ViewGroup parent, int layoutId) {
            this.mContext = context;
            this.mParent = parent;
            this.mLayoutId = layoutId;

            mTexts = new SparseArray<>();
            mClicks = new SparseArray<>();
        }

        public B setText(int resId, CharSequence text) {
            // put replaces any earlier value for the same id, so the last call wins.
            mTexts.put(resId, text);
            return (B) this;
        }

        public B setOnClickListener(int resId, View.OnClickListener listener) {
            mClicks.put(resId, listener);
            return (B) this;
        }

        public abstract ITitleBar builder();
    }
}
