package com.aldelia.comm.utils;

/** The app's Base64 text; the same coding as the network layer's. */
public final class Base64 {
  private Base64() {
  }

  public static String encode(byte[] data) {
    return com.aldelia.retrofit.utils.Base64.encode(data);
  }

  public static byte[] decode(String text) {
    return com.aldelia.retrofit.utils.Base64.decode(text);
  }
}
