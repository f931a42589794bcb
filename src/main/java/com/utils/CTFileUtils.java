/*
 * Writes and reads UTF-8 text files in the app's private files directory and converts objects to
 * and from JSON with one shared Gson instance.
 */
package com.utils;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Text files in the app's private files directory, and objects to and from JSON for them.
 */
public class CTFileUtils {
    private static final String PASS_NAME_FILE = "CTFileUtilspasswordandname";
    private static final Gson GSON = new Gson();

    public static void setFileContent(Context context, String fileName, String content) throws IOException {
        // MODE_PRIVATE replaces any earlier content of the file rather than appending.
        try (FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The file's text, or "" when there is no such file. */
    public static String getFileContent(Context context, String fileName) throws IOException {
        File file = context.getFileStreamPath(fileName);
        if (!file.exists()) return "";
        // The buffer is sized from the file length. The loop repeats because one read may return
        // fewer bytes than asked, and it stops early at end of stream.
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = context.openFileInput(fileName)) {
            int n = 0;
            while (n < bytes.length) {
                int r = in.read(bytes, n, bytes.length - n);
                if (r < 0) break;
                n += r;
            }
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public static String getRequestObjectCT(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T json2Bean(String json, Class<T> clazz) {
        // Gson returns null for an empty string, such as getFileContent gives for a missing file.
        return GSON.fromJson(json, clazz);
    }

    /** Deletes the cached account names and passwords. */
    public static void clearFileCTFileUtilspasswordandname(Context context) {
        // deleteFile reports success as a boolean, which is dropped here, so a missing file raises
        // no error.
        context.deleteFile(PASS_NAME_FILE);
    }
}
