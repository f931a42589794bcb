/*
 * Horizontal row of five star images created in the constructor. setCountSelected paints the first
 * n stars red and the rest gray, and each star's click handler applies its own count and notifies
 * the listener. The stars must stay the first five children, since setCountSelected casts
 * getChildAt(0..4) to ImageView.
 */
package com.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.miritra.user.R;

/**
 * Five stars; tapping star n selects n stars (when editable) and reports n.
 */
public class CTRatingBar extends LinearLayout {
    public interface OnRatingChangeListener {
        void onChange(int countSelected);
    }

    private static final int COUNT_NUM = 5;
    private int mCountSelected;
    private boolean mCanEdit = true;
    private OnRatingChangeListener mListener;

    public CTRatingBar(Context context) {
        this(context, null);
    }

    public CTRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (2 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < COUNT_NUM; i++) {
            // Star i stands for count i + 1, so tapping the third star gives 3.
            final int count = i + 1;
            ImageView star = new ImageView(context);
            star.setPadding(pad, pad, pad, pad);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored while editing is off or the view is disabled;
                    // setCountSelected still works then.
                    if (!mCanEdit || !isEnabled()) return;
                    setCountSelected(count);
                    // Reports only user taps; calls to setCountSelected never notify the listener.
                    if (mListener != null) mListener.onChange(count);
                }
            });
            addView(star);
        }
        setCountSelected(0);
    }

    public void setCountSelected(int countSelected) {
        // Clamped to 0..5, e.g. 7 becomes 5 and -1 becomes 0.
        mCountSelected = Math.max(0, Math.min(COUNT_NUM, countSelected));
        for (int i = 0; i < COUNT_NUM; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < mCountSelected ? R.mipmap.star_red : R.mipmap.star_gray);
        }
    }

    public int getCountSelected() {
        return mCountSelected;
    }

    /** The number of stars chosen. */
    public int getCountNum() {
        return mCountSelected;
    }

    public void setCanEdit(boolean canEdit) {
        mCanEdit = canEdit;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }
}
