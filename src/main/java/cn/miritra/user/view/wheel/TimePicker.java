/*
 * Hour and minute wheels with two-digit labels, preselected to the current time at the moment the
 * sheet is built. Only the labels are reported; no am or pm marker is passed on in HOUR mode.
 * range also supplies DatePicker's wheels.
 */
package cn.miritra.user.view.wheel;

import android.app.Activity;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Picks an hour and a minute, starting at the current time. Mode HOUR_OF_DAY offers 00-23,
 * HOUR offers 01-12.
 */
public class TimePicker extends WheelPicker {
    public static final int HOUR_OF_DAY = 0, HOUR = 1;
    private final int mMode;
    private WheelView mHour, mMinute;
    private OnTimePickListener mListener;

    public TimePicker(Activity activity, int mode) {
        super(activity);
        mMode = mode;
    }

    public void setOnTimePickListener(OnTimePickListener listener) {
        mListener = listener;
    }

    /**
     * Inclusive on both ends, and Locale.US keeps the digits ASCII: range(1, 3) gives "01", "02",
     * "03", and from > to gives an empty list.
     */
    static List<String> range(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) list.add(String.format(Locale.US, "%02d", i));
        return list;
    }

    @Override
    protected void addWheels(LinearLayout row) {
        Calendar now = Calendar.getInstance();
        if (mMode == HOUR) {
            // Calendar.HOUR runs 0-11, with 0 at noon and midnight. It is shown as 12, and the
            // index is the label minus 1, so h = 0 selects index 11.
            int h = now.get(Calendar.HOUR);
            mHour = newWheel(row, range(1, 12), (h == 0 ? 12 : h) - 1);
        } else {
            // For 00-23 the index equals the hour.
            mHour = newWheel(row, range(0, 23), now.get(Calendar.HOUR_OF_DAY));
        }
        mMinute = newWheel(row, range(0, 59), now.get(Calendar.MINUTE));
    }

    @Override
    protected void onSubmit() {
        if (mListener != null) mListener.onTimePicked(mHour.getSelectedItem(), mMinute.getSelectedItem());
    }

    public interface OnTimePickListener {
        void onTimePicked(String hour, String minute);
    }
}
