// Stand-in for the FlycoDialog SDK, which no registry serves: an android.app.Dialog whose content comes from onCreateView, refreshed by setUiBeforShow on every show.
package com.flyco.dialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

@SuppressWarnings("unchecked")
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {
    protected Context mContext;
    /** Popup style: no dimming behind the dialog. */
    protected boolean mIsPopupStyle;
    protected float mWidthScale = 1f;
    protected boolean mDimEnabled = true;

    public BaseDialog(Context context) {
        this(context, false);
    }

    public BaseDialog(Context context, boolean isPopupStyle) {
        super(context);
        mContext = context;
        mIsPopupStyle = isPopupStyle;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public abstract View onCreateView();

    public abstract void setUiBeforShow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateView());
    }

    /**
     * No show or dismiss animation runs here, where FlycoDialog dialogs animate in and out.
     */
    @Override
    protected void onStart() {
        super.onStart();
        setUiBeforShow();
        Window window = getWindow();
        if (window == null) return;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int width = mWidthScale <= 0 ? ViewGroup.LayoutParams.WRAP_CONTENT
                : (int) (mContext.getResources().getDisplayMetrics().widthPixels * mWidthScale);
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!mDimEnabled || mIsPopupStyle) window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /** Dialog width as a share of the screen width. */
    public T widthScale(float widthScale) {
        mWidthScale = widthScale;
        return (T) this;
    }

    public T dimEnabled(boolean dimEnabled) {
        mDimEnabled = dimEnabled;
        return (T) this;
    }

    protected int dp2px(float dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
