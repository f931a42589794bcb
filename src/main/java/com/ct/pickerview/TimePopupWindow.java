package com.ct.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Bottom popup of date wheels (year, month[, day[, hour, minute]] by {@link Type}); confirm reports
 * the date and its text ("yyyy-MM", "yyyy-MM-dd" or "yyyy-MM-dd HH:mm"). Built with a month, it
 * picks a range of days in that month instead: the date is the first day and the text is
 * "month-beginDay-endDay".
 */
public class TimePopupWindow extends PopupWindow {

    public enum Type {
        ALL, YEAR_MONTH_DAY, YEAR_MONTH
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, String text);
    }

    private static final int START_YEAR = 1970;
    private final Type type;
    private final int rangeMonth;
    private final int rangeYear;
    private NumberPicker year, month, day, hour, minute, endDay;
    private OnTimeSelectListener listener;

    public TimePopupWindow(Context context, Type type) {
        this(context, type, 0);
    }

    /** month 1..12 picks a begin and an end day of that month (of this year, or last year if it is still to come). */
    public TimePopupWindow(Context context, Type type, int rangeMonth) {
        super(context);
        this.type = type;
        this.rangeMonth = rangeMonth;
        Calendar now = Calendar.getInstance();
        rangeYear = now.get(Calendar.YEAR) - (rangeMonth > now.get(Calendar.MONTH) + 1 ? 1 : 0);
        LinearLayout wheels = OptionsPopupWindow.createPanel(context, this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        NumberPicker.OnValueChangeListener dayRange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        if (rangeMonth > 0) {
            day = wheel(wheels, 1, 31);
            endDay = wheel(wheels, 1, 31);
            day.setOnValueChangedListener(dayRange);
        } else {
            year = wheel(wheels, START_YEAR, now.get(Calendar.YEAR) + 10);
            month = wheel(wheels, 1, 12);
            year.setOnValueChangedListener(dayRange);
            month.setOnValueChangedListener(dayRange);
            if (type != Type.YEAR_MONTH) day = wheel(wheels, 1, 31);
            if (type == Type.ALL) {
                hour = wheel(wheels, 0, 23);
                minute = wheel(wheels, 0, 59);
            }
        }
        updateDays();
    }

    private static NumberPicker wheel(LinearLayout wheels, int min, int max) {
        NumberPicker wheel = OptionsPopupWindow.addWheel(wheels);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.US, "%02d", value);
            }
        });
        return wheel;
    }

    /** Keeps the day wheels within the chosen month, and the end day not before the begin day. */
    private void updateDays() {
        if (day == null) return;
        Calendar c = Calendar.getInstance();
        c.clear();
        if (rangeMonth > 0) {
            c.set(rangeYear, rangeMonth - 1, 1);
        } else {
            c.set(year.getValue(), month.getValue() - 1, 1);
        }
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        day.setMaxValue(max);
        if (endDay != null) {
            endDay.setMinValue(day.getValue());
            endDay.setMaxValue(max);
        }
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    /** Opens on date (for a day range: the whole month, first to last day). */
    public void showAtLocation(View parent, int gravity, int x, int y, Date date) {
        Calendar c = Calendar.getInstance();
        if (date != null) c.setTime(date);
        if (rangeMonth > 0) {
            day.setValue(1);
            updateDays();
            endDay.setValue(endDay.getMaxValue());
        } else {
            year.setValue(c.get(Calendar.YEAR));
            month.setValue(c.get(Calendar.MONTH) + 1);
            updateDays();
            if (day != null) day.setValue(c.get(Calendar.DAY_OF_MONTH));
            if (hour != null) hour.setValue(c.get(Calendar.HOUR_OF_DAY));
            if (minute != null) minute.setValue(c.get(Calendar.MINUTE));
        }
        super.showAtLocation(parent, gravity, x, y);
    }

    private void confirm() {
        dismiss();
        if (listener == null) return;
        Calendar c = Calendar.getInstance();
        c.clear();
        if (rangeMonth > 0) {
            c.set(rangeYear, rangeMonth - 1, day.getValue());
            listener.onTimeSelect(c.getTime(), rangeMonth + "-" + day.getValue() + "-" + endDay.getValue());
            return;
        }
        c.set(year.getValue(), month.getValue() - 1, day == null ? 1 : day.getValue(),
                hour == null ? 0 : hour.getValue(), minute == null ? 0 : minute.getValue());
        String pattern = type == Type.YEAR_MONTH ? "yyyy-MM" : type == Type.YEAR_MONTH_DAY ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm";
        listener.onTimeSelect(c.getTime(), new SimpleDateFormat(pattern, Locale.US).format(c.getTime()));
    }
}
