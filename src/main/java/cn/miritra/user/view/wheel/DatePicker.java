/*
 * Year, month and day wheels cover mStartYear..mEndYear, 1..12 and 1..days in the month,
 * preselected from today or from setSelectedItem. Year and month share one listener that
 * recomputes the month length from the wheels' labels and rebuilds the day wheel when its count
 * changes, keeping the day index within range. onSubmit reports the three labels as zero-padded
 * strings. Range and selection must be set before show, because addWheels reads them then.
 */
package cn.miritra.user.view.wheel;

import android.app.Activity;
import android.widget.LinearLayout;

import java.util.Calendar;

/**
 * Picks a date (mode YEAR_MONTH_DAY) within a range of years; the day wheel follows the month's
 * length.
 */
public class DatePicker extends WheelPicker {
    public static final int YEAR_MONTH_DAY = 0;
    /**
     * Both ends are inclusive.
     */
    private int mStartYear = 1970, mEndYear = 2100;
    private int mYear, mMonth, mDay;
    private WheelView mYearWheel, mMonthWheel, mDayWheel;
    private OnYearMonthDayPickListener mListener;

    public DatePicker(Activity activity, int mode) {
        super(activity);
        Calendar now = Calendar.getInstance();
        mYear = now.get(Calendar.YEAR);
        // Calendar months are 0-based; they are stored 1-based to match the month wheel's labels.
        mMonth = now.get(Calendar.MONTH) + 1;
        mDay = now.get(Calendar.DAY_OF_MONTH);
    }

    public void setRange(int startYear, int endYear) {
        mStartYear = startYear;
        mEndYear = endYear;
    }

    public void setSelectedItem(int year, int month, int day) {
        mYear = year;
        mMonth = month;
        mDay = day;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        mListener = listener;
    }

    private int daysOf(int year, int month) {
        Calendar c = Calendar.getInstance();
        // clear drops the current time fields, and day 1 keeps the month from rolling over;
        // February 2024 then gives an actual maximum of 29.
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void addWheels(LinearLayout row) {
        // The index is relative to the start year; a year outside the range is clamped by newWheel
        // to the first or last year.
        mYearWheel = newWheel(row, TimePicker.range(mStartYear, mEndYear), mYear - mStartYear);
        mMonthWheel = newWheel(row, TimePicker.range(1, 12), mMonth - 1);
        mDayWheel = newWheel(row, TimePicker.range(1, daysOf(mYear, mMonth)), mDay - 1);
        WheelView.OnWheelViewListener follow = new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserAction, int selectedIndex, String item) {
                // The labels are zero-padded digits, so parseInt turns "02" into 2.
                int days = daysOf(Integer.parseInt(mYearWheel.getSelectedItem()), Integer.parseInt(mMonthWheel.getSelectedItem()));
                if (days != mDayWheel.getItems().size()) {
                    // With day 31 selected (index 30), moving to April gives days = 30 and index
                    // min(30, 29) = 29, which is day 30.
                    int day = Math.min(mDayWheel.getSelectedIndex(), days - 1);
                    mDayWheel.setItems(TimePicker.range(1, days));
                    mDayWheel.setSelectedIndex(day);
                }
            }
        };
        mYearWheel.setOnWheelViewListener(follow);
        mMonthWheel.setOnWheelViewListener(follow);
    }

    @Override
    protected void onSubmit() {
        if (mListener != null) {
            // Labels are passed as shown, such as "2024", "03", "09".
            mListener.onDatePicked(mYearWheel.getSelectedItem(), mMonthWheel.getSelectedItem(), mDayWheel.getSelectedItem());
        }
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }
}
