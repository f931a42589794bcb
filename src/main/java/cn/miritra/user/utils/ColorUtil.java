package cn.miritra.user.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class ColorUtil {
    /** The colour fraction (0..1) of the way from startColor to endColor (colour resource ids), channel by channel. */
    public static int getNewColorByStartEndColor(Context ctx, float fraction, int startColor, int endColor) {
        int s = ContextCompat.getColor(ctx, startColor), e = ContextCompat.getColor(ctx, endColor);
        float f = Math.max(0f, Math.min(1f, fraction));
        int a = mix(s >>> 24, e >>> 24, f), r = mix((s >> 16) & 0xff, (e >> 16) & 0xff, f);
        int g = mix((s >> 8) & 0xff, (e >> 8) & 0xff, f), b = mix(s & 0xff, e & 0xff, f);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static int mix(int from, int to, float f) { return (int) (from + (to - from) * f); }
}
