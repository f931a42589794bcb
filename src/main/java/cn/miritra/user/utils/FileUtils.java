package cn.miritra.user.utils;

import android.os.Environment;

import java.io.File;

public class FileUtils {
    /** The app's folder for pictures it takes or crops. */
    public static String mDir = new File(UIUtils.getContext().getExternalFilesDir(null) != null
            ? UIUtils.getContext().getExternalFilesDir(null) : UIUtils.getContext().getFilesDir(), "images").getAbsolutePath();

    public static boolean checkSDExist() { return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()); }

    /** The folder at path, made if missing. */
    public static File createPath(String path) {
        File f = new File(path);
        if (!f.exists()) f.mkdirs();
        return f;
    }

    /** The cache file for a key (e.g. a URL): its MD5 in the app's cache folder. */
    public static File getCacheFile(String key) {
        File dir = createPath(new File(UIUtils.getContext().getCacheDir(), "json").getAbsolutePath());
        return new File(dir, MD5Utils.encode(key));
    }
}
