/*
 * Reads the current date and time fields from one shared static Calendar, resetting it to the
 * present before each read, and builds wheel date and time pickers from those values.
 */
package cn.miritra.user.utils;

import android.annotation.SuppressLint;
import android.app.Activity;

import cn.miritra.user.view.wheel.DatePicker;
import cn.miritra.user.view.wheel.TimePicker;

import java.util.Calendar;

@SuppressLint("NewApi")
@SuppressWarnings("deprecation")
public class CalendarUtil {
    public static Calendar c = Calendar.getInstance();


    public static int getYear() {
        c.setTimeInMillis(System.currentTimeMillis());
        return c.get(Calendar.YEAR);
    }

    public static int getMonth() {
        c.setTimeInMillis(System.currentTimeMillis());
        // Calendar.MONTH is zero-based, so March returns 2. getDatePicker adds 1 to give the
        // picker 3.
        return c.get(Calendar.MONTH);
    }

    public static int getDay() {
        c.setTimeInMillis(System.currentTimeMillis());
        return c.get(Calendar.DATE);
    }

    public static int getHour() {
        c.setTimeInMillis(System.currentTimeMillis());
        return c.get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute() {
        c.setTimeInMillis(System.currentTimeMillis());
        return c.get(Calendar.MINUTE);
    }


    /**
     * 获取日期选择器
     *
     * @return
     */
    public static DatePicker getDatePicker(Activity act) {
        DatePicker picker = new DatePicker(act, DatePicker.YEAR_MONTH_DAY);
        // Years run from the current year to 2100, so no past year can be picked.
        picker.setRange(getYear(), 2100);
        // Each getter resets c to now, so the picker opens on today's date.
        picker.setSelectedItem(getYear(), getMonth() + 1, getDay());
        return picker;
    }


    /**
     * 获取时间选择器
     *
     * @return
     */
    public static TimePicker getTimePicker(Activity act) {
        // The time picker runs in 24-hour mode, and no time is preselected here.
        return new TimePicker(act, TimePicker.HOUR_OF_DAY);
    }
}
