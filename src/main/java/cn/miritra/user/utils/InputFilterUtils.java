package cn.miritra.user.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilterUtils {
    /** A money filter: digits and one dot, at most two decimals, no leading dot. */
    public static InputFilter getInputFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
                return result.isEmpty() || result.matches("^\\d+(\\.\\d{0,2})?$") ? null : "";
            }
        };
    }
}
