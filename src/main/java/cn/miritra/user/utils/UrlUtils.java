/*
 * Finds web addresses in a piece of text and returns the text with each one wrapped in a clickable
 * link span.
 */
package cn.miritra.user.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlUtils {
    private static final Pattern URL = Pattern.compile("(https?://|www\\.)[\\w\\-.~:/?#\\[\\]@!$&'()*+,;=%]+");

    /** The text with every web address in it made a link. */
    public static SpannableStringBuilder formatUrlString(String text) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text == null ? "" : text);
        Matcher m = URL.matcher(sb);
        while (m.find()) {
            String url = m.group();
            sb.setSpan(new URLSpan(url.startsWith("www.") ? "http://" + url : url), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }
}
