/*
 * A row of equal-width amount boxes built from a string array. setMoneyData rebuilds the children.
 * A click goes through select, which stores the index, restyles every box with refresh and reports
 * the text. setCouldEnable blocks clicks and greys out the unselected boxes. mSelected indexes the
 * children, so it is reset on each rebuild.
 */
package cn.miritra.user.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of preset amounts; one is selected at a time and each selection is reported.
 */
public class MoneyView extends LinearLayout {
    private OnMoneySelectedLisenter mLisenter;
    /**
     * While false, clicks are ignored, but the current selection is kept and still shown red.
     */
    private boolean mCouldEnable = true;
    /**
     * -1 means no box is selected.
     */
    private int mSelected = -1;

    public MoneyView(Context context) {
        this(context, null);
    }

    public MoneyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Shows one box per amount and selects (and reports) the one at selected.
     */
    public void setMoneyData(String[] moneys, int selected) {
        removeAllViews();
        // Reset before rebuilding so an old index cannot point into the new boxes.
        mSelected = -1;
        // 6dp base spacing; half of it on each side leaves 6dp between neighbouring boxes.
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < moneys.length; i++) {
            TextView tv = new TextView(getContext());
            tv.setText(moneys[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, pad, 0, pad);
            // Width 0 with weight 1 splits the row equally among the boxes.
            LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            lp.setMargins(pad / 2, 0, pad / 2, 0);
            final int index = i;
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCouldEnable) select(index);
                }
            });
            addView(tv, lp);
        }
        // The initial selection is reported too, so the listener must be set before this call to
        // hear it; an out-of-range index such as -1 only styles every box as unselected.
        if (selected >= 0 && selected < moneys.length) select(selected);
        else refresh();
    }

    private void select(int index) {
        mSelected = index;
        refresh();
        // Reports the box's text, not its index.
        if (mLisenter != null) mLisenter.onMoneySelected(((TextView) getChildAt(index)).getText().toString());
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tv = (TextView) getChildAt(i);
            boolean sel = i == mSelected;
            // Red for the selected box, dark grey for a selectable one, light grey when disabled;
            // the selected box stays red even while disabled.
            int color = Color.parseColor(sel ? "#DD2828" : mCouldEnable ? "#4D4D4D" : "#B3B3B3");
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(getResources().getDisplayMetrics().density * 3);
            // The stroke is never thinner than 1px: at density 0.75 it becomes 1.
            bg.setStroke(Math.max(1, (int) getResources().getDisplayMetrics().density), color);
            tv.setBackgroundDrawable(bg);
            tv.setTextColor(color);
        }
    }

    /**
     * false: the amounts can no longer be picked.
     */
    public void setCouldEnable(boolean couldEnable) {
        mCouldEnable = couldEnable;
        refresh();
    }

    public void setOnMoneySelectedLisenter(OnMoneySelectedLisenter lisenter) {
        mLisenter = lisenter;
    }

    public interface OnMoneySelectedLisenter {
        void onMoneySelected(String money);
    }
}
