/*
 * One wheel over the options array, starting at mSelectedIndex, which newWheel clamps into range.
 * On confirm the wheel's index is stored back, so a later show starts there. The selected text is
 * reported only when there are options.
 */
package cn.miritra.user.view.wheel;

import android.app.Activity;
import android.widget.LinearLayout;

import java.util.Arrays;

/**
 * Picks one of the given options.
 */
public class OptionPicker extends WheelPicker {
    private final String[] mOptions;
    private int mSelectedIndex;
    private WheelView mWheel;
    private OnOptionPickListener mListener;

    public OptionPicker(Activity activity, String[] options) {
        super(activity);
        mOptions = options;
    }

    public void setSelectedIndex(int index) {
        mSelectedIndex = index;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        mListener = listener;
    }

    @Override
    protected void addWheels(LinearLayout row) {
        mWheel = newWheel(row, Arrays.asList(mOptions), mSelectedIndex);
    }

    @Override
    protected void onSubmit() {
        mSelectedIndex = mWheel.getSelectedIndex();
        // An empty options array gives no callback.
        if (mListener != null && mOptions.length > 0) mListener.onOptionPicked(mWheel.getSelectedItem());
    }

    public interface OnOptionPickListener {
        void onOptionPicked(String option);
    }
}
