/*
 * Base for the pickers: subclasses supply wheels through addWheels and react to confirm through
 * onSubmit. show() builds a fresh view tree each time: a two-button bar, an optional divider line,
 * then the row that addWheels fills. It hosts that tree in a Dialog pinned to the bottom at full
 * width. Offset and text size set before show apply to every wheel made by newWheel.
 */
package cn.miritra.user.view.wheel;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Bottom sheet shared by the pickers: a bar with cancel and confirm over a row of WheelViews.
 * Confirm calls onSubmit() and closes the sheet.
 */
public abstract class WheelPicker {
    protected final Activity mActivity;
    /**
     * Passed to each WheelView; they default to 1 and 16.
     */
    protected int mOffset = 1, mTextSize = 16;
    private boolean mTopLineVisible = true;
    /**
     * Replaced on each show, so dismiss and isShowing act on the latest dialog.
     */
    private Dialog mDialog;

    protected WheelPicker(Activity activity) {
        mActivity = activity;
    }

    public void setOffset(int offset) {
        mOffset = offset;
    }

    public void setTextSize(int textSize) {
        mTextSize = textSize;
    }

    public void setTopLineVisible(boolean visible) {
        mTopLineVisible = visible;
    }

    /**
     * Adds the wheels to the row.
     */
    protected abstract void addWheels(LinearLayout row);

    protected abstract void onSubmit();

    protected WheelView newWheel(LinearLayout row, List<String> items, int selected) {
        WheelView wheel = new WheelView(mActivity);
        wheel.setOffset(mOffset);
        wheel.setTextSize(mTextSize);
        wheel.setItems(items);
        // Clamps the start index into [0, size - 1]: 40 with 12 items gives 11, -3 gives 0, and an
        // empty list gives 0.
        wheel.setSelectedIndex(Math.max(0, Math.min(selected, items.size() - 1)));
        // Zero width with weight 1 gives every wheel an equal share of the row.
        row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    public void show() {
        // Converts dp to pixels: at density 3 the 44 dp bar is 132 px tall.
        float dp = mActivity.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(mActivity);
        // The left button only closes the sheet; the right one is the submit button.
        bar.addView(button("取消", false), new LinearLayout.LayoutParams(0, (int) (44 * dp), 1));
        bar.addView(button("确定", true), new LinearLayout.LayoutParams(0, (int) (44 * dp), 1));
        root.addView(bar);
        if (mTopLineVisible) {
            View line = new View(mActivity);
            line.setBackgroundColor(Color.parseColor("#DD2828"));
            // At least 1 px tall, even at densities below 1.
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) dp)));
        }
        LinearLayout row = new LinearLayout(mActivity);
        row.setPadding(0, (int) (8 * dp), 0, (int) (8 * dp));
        addWheels(row);
        root.addView(row);
        mDialog = new Dialog(mActivity, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        // getWindow may return null, so the window is adjusted only when present.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mDialog.show();
    }

    private TextView button(String text, final boolean submit) {
        TextView tv = new TextView(mActivity);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(Color.parseColor(submit ? "#DD2828" : "#666666"));
        tv.setGravity(Gravity.CENTER_VERTICAL | (submit ? Gravity.RIGHT : Gravity.LEFT));
        int pad = (int) (16 * mActivity.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, 0, pad, 0);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before onSubmit runs; the wheels still hold their selection,
                // since only the dialog is dismissed.
                dismiss();
                if (submit) onSubmit();
            }
        });
        return tv;
    }

    public boolean isShowing() {
        // False before the first show.
        return mDialog != null && mDialog.isShowing();
    }

    public void dismiss() {
        if (mDialog != null) mDialog.dismiss();
    }
}
