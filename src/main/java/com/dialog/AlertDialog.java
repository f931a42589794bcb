package com.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Dialog around a content layout, built with Builder: texts and click listeners set by view id,
 * optional full width, rounded white background and bottom placement.
 */
public class AlertDialog extends Dialog {
    private final View mContentView;
    private final SparseArray<View> mViews = new SparseArray<>();

    private AlertDialog(Builder b) {
        super(b.activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContentView = b.contentView;
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(b.radius * b.activity.getResources().getDisplayMetrics().density);
        mContentView.setBackground(bg);
        setContentView(mContentView);
        setCancelable(b.cancelable);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = b.fullWidth ? ViewGroup.LayoutParams.MATCH_PARENT : (int) (b.activity.getResources().getDisplayMetrics().widthPixels * 0.8f);
            lp.gravity = b.fromBottom ? Gravity.BOTTOM : Gravity.CENTER;
            window.setAttributes(lp);
        }
    }

    public View getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mContentView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    public AlertDialog setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public AlertDialog setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public static class Builder {
        private final Activity activity;
        private View contentView;
        private boolean cancelable = true, fullWidth, fromBottom;
        private int radius = 10;
        private final SparseArray<CharSequence> texts = new SparseArray<>();
        private final SparseArray<View.OnClickListener> clicks = new SparseArray<>();

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setContentView(int layoutId) {
            contentView = LayoutInflater.from(activity).inflate(layoutId, null);
            return this;
        }

        public Builder setContentView(View view) {
            contentView = view;
            return this;
        }

        public Builder setText(int viewId, CharSequence text) {
            texts.put(viewId, text);
            return this;
        }

        public Builder setOnClickListener(int viewId, View.OnClickListener listener) {
            clicks.put(viewId, listener);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder fullWidth() {
            fullWidth = true;
            return this;
        }

        /** Corner radius in dp. */
        public Builder setContentViewBgRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder fromBottom(boolean fromBottom) {
            this.fromBottom = fromBottom;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(this);
            for (int i = 0; i < texts.size(); i++) dialog.setText(texts.keyAt(i), texts.valueAt(i));
            for (int i = 0; i < clicks.size(); i++) dialog.setOnClickListener(clicks.keyAt(i), clicks.valueAt(i));
            return dialog;
        }

        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
