/*
 * Interpolates colours linearly, for example during animations, and offers one shared instance
 * through getDefault.
 */
package com.aldelia.comm.utils;

/** Blends two ARGB colours channel by channel. */
public final class ArgbUtil {
  private static final ArgbUtil DEFAULT = new ArgbUtil();

  public static ArgbUtil getDefault() {
    return DEFAULT;
  }

  /** fraction 0 gives startColor, 1 gives endColor. */
  public int evaluate(float fraction, int startColor, int endColor) {
    // The unsigned shift keeps alpha in 0 to 255 even when its top bit is set; the other channels
    // need the 0xff mask. Fraction 0.5 between channel values 0 and 255 gives round(127.5) = 128.
    int a = channel(fraction, startColor >>> 24, endColor >>> 24);
    int r = channel(fraction, (startColor >> 16) & 0xff, (endColor >> 16) & 0xff);
    int g = channel(fraction, (startColor >> 8) & 0xff, (endColor >> 8) & 0xff);
    int b = channel(fraction, startColor & 0xff, endColor & 0xff);
    return (a << 24) | (r << 16) | (g << 8) | b;
  }

  private static int channel(float fraction, int start, int end) {
    return Math.round(start + fraction * (end - start));
  }
}
