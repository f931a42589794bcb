package com.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Splits rich text into text pieces and <img .../> tags, and reads an img tag's src.
 */
public class CTStringHelp {
    private static final Pattern IMG = Pattern.compile("<img[^>]*>");
    private static final Pattern SRC = Pattern.compile("src=[\"']([^\"']*)[\"']");

    /** "a<img src=\"x\"/>b" gives ["a", "<img src=\"x\"/>", "b"]; empty text pieces are left out. */
    public static List<String> cutStringByImgTag(String content) {
        List<String> result = new ArrayList<>();
        Matcher m = IMG.matcher(content);
        int last = 0;
        while (m.find()) {
            if (m.start() > last) result.add(content.substring(last, m.start()));
            result.add(m.group());
            last = m.end();
        }
        if (last < content.length()) result.add(content.substring(last));
        return result;
    }

    public static String getImgSrc(String content) {
        Matcher m = SRC.matcher(content);
        return m.find() ? m.group(1) : "";
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
