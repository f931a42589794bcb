package cn.miritra.user.utils;

import java.io.File;

public class FileUtil {
    /** Deletes the app's own picture folder (FileUtils.mDir) with everything in it. */
    public static void delAppDir() { delete(new File(FileUtils.mDir)); }

    private static void delete(File f) {
        if (f == null || !f.exists()) return;
        File[] children = f.listFiles();
        if (children != null) for (File c : children) delete(c);
        f.delete();
    }
}
