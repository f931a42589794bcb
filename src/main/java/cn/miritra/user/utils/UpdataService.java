/*
 * Runs on the IntentService worker thread, one intent at a time. It reads the download url from
 * the extra, fetches it with OkHttp, streams the body into a .part file beside the target apk,
 * renames that file to the apk path and passes it to GeneralUtils.installAPK. Any failure lands in
 * the single catch, which deletes the partial file and resets mIsUpdateApping.
 */
package cn.miritra.user.utils;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the new version's apk from the url in UpdataServiceURl to GeneralUtils' mFileApk, then
 * hands it to the system installer. A failed download ends the update so it can be asked again.
 */
public class UpdataService extends IntentService {
    public static final String UpdataServiceURl = "UpdataServiceURl";

    public UpdataService() {
        super("UpdataService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        GeneralUtils utils = GeneralUtils.getInstance();
        String url = intent == null ? null : intent.getStringExtra(UpdataServiceURl);
        File apk = utils.mFileApk;
        // Because the body is written to a separate .part file and the rename is the last step,
        // the apk path only ever holds a complete download.
        File part = new File(apk.getPath() + ".part");
        try {
            Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            try {
                if (!response.isSuccessful() || response.body() == null) {
                    // A non-2xx status or a missing body becomes an exception, so it takes the
                    // same cleanup path as a network error.
                    throw new IllegalStateException("download failed: " + response.code());
                }
                File dir = apk.getParentFile();
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                InputStream in = response.body().byteStream();
                OutputStream out = new FileOutputStream(part);
                try {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    out.close();
                }
            } finally {
                // Closing the response in finally releases the connection even when the copy
                // fails.
                response.close();
            }
            // renameTo reports failure by returning false rather than throwing, so this check
            // turns that into an exception too.
            if (!part.renameTo(apk)) {
                throw new IllegalStateException("cannot save " + apk);
            }
            utils.installAPK(this, Uri.fromFile(apk));
        } catch (Exception e) {
            e.printStackTrace();
            part.delete();
            utils.mIsUpdateApping = false;
        }
    }
}
