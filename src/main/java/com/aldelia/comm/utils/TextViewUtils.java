package com.aldelia.comm.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/** Text in parts, each part in its own colour (hex without '#'; empty keeps the view's colour). */
public final class TextViewUtils {
  private TextViewUtils() {
  }

  /** prefix, then text in color. */
  public static Spannable changeColor(String prefix, String text, String color) {
    return build(prefix, "", text, color);
  }

  /** prefix, text in color, then suffix. */
  public static Spannable changeColor(String prefix, String text, String suffix, String color) {
    return build(prefix, "", text, color, suffix, "");
  }

  /** prefix, text1 in color1, middle, text2 in color2, suffix. */
  public static Spannable changeColor(String prefix, String text1, String color1, String middle,
      String text2, String color2, String suffix) {
    return build(prefix, "", text1, color1, middle, "", text2, color2, suffix, "");
  }

  /** Pairs of text and colour. */
  private static Spannable build(String... parts) {
    SpannableStringBuilder sb = new SpannableStringBuilder();
    for (int i = 0; i + 1 < parts.length; i += 2) {
      String text = parts[i] == null ? "" : parts[i];
      int start = sb.length();
      sb.append(text);
      if (!TextUtils.isEmpty(parts[i + 1]) && text.length() > 0) {
        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#" + parts[i + 1])), start, sb.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
    }
    return sb;
  }
}
