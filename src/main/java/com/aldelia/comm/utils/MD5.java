package com.aldelia.comm.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public final class MD5 {
  private MD5() {
  }

  /** Lower-case hex MD5 of the UTF-8 text. */
  public static String getHexMD5(String text) {
    try {
      byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
      StringBuilder sb = new StringBuilder();
      for (byte b : digest) sb.append(String.format("%02x", b & 0xff));
      return sb.toString();
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }

  /** A new 32-character name for an uploaded image: the MD5 of a random UUID. */
  public static String getUUIDByRules32Image() {
    return getHexMD5(UUID.randomUUID().toString());
  }
}
