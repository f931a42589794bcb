/*
 * Loads images into ImageViews through Glide, using one Context that init stores statically, so
 * init has to run before any displayImage call. The URL overloads fit the image inside the view,
 * show a tenth-size thumbnail while the full image loads and cache the source data on disk; the
 * variants differ only in their placeholder and error drawables.
 */
package cn.miritra.user.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class BmUtils {
    private static Context mContext;

    public static void init(Context context) {
        mContext = context;
    }

    public static void displayImage(ImageView iv, String url, int resId) {
        Glide.with(mContext).load(url).fitCenter().thumbnail(0.1f).
                diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .error(resId).crossFade()
                .into(iv);
    }

    //没设置完成监听
    public static void displayImage(ImageView iv, String url, int loadId, int resId) {
        Glide.with(mContext).load(url).fitCenter().thumbnail(0.1f).
                diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(loadId)
                .error(resId).crossFade()
                .into(iv);
    }

    public static void displayImage(ImageView iv, String url) {
        Glide.with(mContext).load(url).fitCenter().thumbnail(0.1f)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade()
                .into(iv);
    }

    /**
     * Local resources skip fitCenter and the thumbnail pass.
     */
    public static void displayImage(ImageView iv, int resourceId) {
        Glide.with(mContext).load(resourceId).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade()
                .into(iv);

    }
}
