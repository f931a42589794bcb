/*
 * Measures and empties the app's cache folders. getTotalCacheSize adds the internal cache to the
 * external one, which is counted only when external storage is mounted, and formats the byte
 * count; clearAllCache deletes the contents of the same folders. Both walk the folders
 * recursively.
 */
package com.aldelia.comm.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/** Size and clearing of the app's internal and external cache folders. */
public final class DataCleanManager {
  private DataCleanManager() {
  }

  public static String getTotalCacheSize(Context context) {
    long size = getFolderSize(context.getCacheDir());
    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
      size += getFolderSize(context.getExternalCacheDir());
    }
    return getFormatSize(size);
  }

  public static void clearAllCache(Context context) {
    deleteDir(context.getCacheDir());
    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
      deleteDir(context.getExternalCacheDir());
    }
  }

  /** Deletes what the folder holds; the folder itself stays. */
  private static void deleteDir(File dir) {
    // A null folder, or one whose listing fails, is skipped silently.
    File[] children = dir == null ? null : dir.listFiles();
    if (children == null) return;
    for (File child : children) {
      // Subfolders are emptied first because File.delete fails on a non-empty folder; a failed
      // delete is ignored.
      if (child.isDirectory()) deleteDir(child);
      child.delete();
    }
  }

  private static long getFolderSize(File file) {
    if (file == null || !file.exists()) return 0;
    if (!file.isDirectory()) return file.length();
    long size = 0;
    File[] children = file.listFiles();
    if (children != null) for (File child : children) size += getFolderSize(child);
    return size;
  }

  /** e.g. 0 gives "0K", 1536 gives "1.5KB", 3 MB gives "3MB". */
  public static String getFormatSize(double size) {
    double kb = size / 1024;
    // Anything under 1024 bytes reports as "0K".
    if (kb < 1) return "0K";
    String[] units = {"KB", "MB", "GB", "TB"};
    int unit = 0;
    // Divides by 1024 until the value is below 1024 or TB is reached. For example, 5,000,000 bytes
    // gives 4882.8 KB, then 4.768 MB, which prints as "4.77MB".
    while (kb >= 1024 && unit < units.length - 1) {
      kb /= 1024;
      unit++;
    }
    // stripTrailingZeros drops ".00", and toPlainString keeps 10.00 as "10" instead of "1E+1".
    return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString()
        + units[unit];
  }
}
