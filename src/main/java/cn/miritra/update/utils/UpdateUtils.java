/*
 * Runs one APK update. downloadAPK deletes any earlier copy, enqueues the file with
 * DownloadManager and registers a receiver for the completion broadcast. The receiver matches the
 * broadcast to the stored download id, checks the final status and, on success, opens the
 * installer on the file's URI. The listener, which may be null, hears onStart, onError or
 * onSuccess along this path. It must be set before downloadAPK to hear onStart or an enqueue
 * error.
 */
package cn.miritra.update.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import java.io.File;

import cn.miritra.update.bean.AppUpdateBean;
import cn.miritra.update.listener.OnSingleUpdateListener;

/**
 * Downloads the new APK through the system DownloadManager into the app's download folder and
 * opens the package installer on it when the download completes.
 */
public class UpdateUtils {

    private static final String APK_MIME = "application/vnd.android.package-archive";

    private final Context context;
    private final AppUpdateBean bean;
    private OnSingleUpdateListener listener;
    /**
     * Stays -1 until enqueue succeeds. The receiver compares each completion's id with it, so
     * other downloads are ignored.
     */
    private long downloadId = -1;

    public UpdateUtils(Activity activity, AppUpdateBean bean) {
        // The application context outlives the activity, so the receiver registered on it still
        // works if the screen closes mid-download.
        this.context = activity.getApplicationContext();
        this.bean = bean;
    }

    public void setOnUpdateListener(OnSingleUpdateListener listener) {
        this.listener = listener;
    }

    public void downloadAPK() {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // An older download under the same name would make DownloadManager pick another name.
        File old = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), bean.getFileName());
        if (old.exists()) old.delete();
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(bean.getDownloadUrl()))
                    .setMimeType(APK_MIME)
                    .setTitle(bean.getFileName())
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, bean.getFileName());
            // enqueue returns the id that the completion broadcast later carries.
            downloadId = manager.enqueue(request);
        } catch (RuntimeException e) {
            // Errors from building or enqueuing the request, such as an unsupported URL scheme or
            // unavailable external storage, arrive as runtime exceptions. In that case the
            // receiver is never registered.
            if (listener != null) listener.onError();
            return;
        }
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 runtime receivers need an explicit export flag; exported lets the
            // system's download service deliver the broadcast.
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        if (listener != null) listener.onStart();
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) return;
            // Unregistered on the first matching broadcast, so each downloadAPK call is handled at
            // most once.
            context.unregisterReceiver(this);
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // Starts as failed, so a null or empty cursor is reported as an error.
            int status = DownloadManager.STATUS_FAILED;
            Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId));
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                }
                cursor.close();
            }
            // Only a successful download is turned into a URI; getUriForDownloadedFile can still
            // return null, which is treated as a failure.
            Uri apk = status == DownloadManager.STATUS_SUCCESSFUL ? manager.getUriForDownloadedFile(downloadId) : null;
            if (apk == null) {
                if (listener != null) listener.onError();
                return;
            }
            if (listener != null) listener.onSuccess();
            // NEW_TASK is required because the activity starts from the application context, and
            // the read grant lets the installer open the content URI.
            Intent install = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(apk, APK_MIME)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(install);
        }
    };
}
