package com.aldelia.retrofit.utils;

import java.nio.charset.StandardCharsets;

/**
 * Base64 text of the wire format (standard alphabet); decode also takes the URL-safe alphabet and
 * line breaks.
 */
public final class Base64 {
  private Base64() {
  }

  public static String encode(byte[] data) {
    return java.util.Base64.getEncoder().encodeToString(data);
  }

  public static byte[] decode(String text) {
    return java.util.Base64.getMimeDecoder().decode(text.trim().replace('-', '+').replace('_', '/')
        .getBytes(StandardCharsets.US_ASCII));
  }
}
