package com.photo.photopicker.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Prepares a camera capture into a new JPEG file in the app's pictures folder. The file is handed
 * to the camera through the FileProvider "&lt;package&gt;.photopicker.fileprovider"; its path is
 * {@link #getCurrentPhotoPath()} once the camera returns (request code {@link #REQUEST_TAKE_PHOTO}).
 */
public class ImageCaptureManager {
    public static final int REQUEST_TAKE_PHOTO = 1;

    private final Context mContext;
    private String mCurrentPhotoPath;

    public ImageCaptureManager(Context context) {
        mContext = context;
    }

    private File createImageFile() throws IOException {
        File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = new File(mContext.getFilesDir(), Environment.DIRECTORY_PICTURES);
        if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        String name = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + "_";
        File image = File.createTempFile(name, ".jpg", dir);
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /** Throws IOException when no camera app is there or the file can't be made. */
    public Intent dispatchTakePictureIntent() throws IOException {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(mContext.getPackageManager()) == null) {
            throw new IOException("no camera app");
        }
        File file = createImageFile();
        Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".photopicker.fileprovider", file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    public void start(Intent intent, Activity activity) {
        activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    public String getCurrentPhotoPath() {
        return mCurrentPhotoPath;
    }
}
