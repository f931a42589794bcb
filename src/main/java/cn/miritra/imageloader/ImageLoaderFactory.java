/*
 * Sends every image load through Glide's request builder and picks the target by what it is given.
 * ImageViews get the drawable as their image and other views get it as their background. Circle
 * loads wrap the bitmap in a circular drawable, and bitmap loads are forwarded to a caller's
 * target. The shorter displayImage overloads fill in 0 for the placeholder and size, which the
 * full overload reads as none.
 */
package cn.miritra.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.ViewTarget;

/**
 * Loads remote images through Glide: into an ImageView's image, or into any other view's
 * background. A width and height of 0 load at the view's own size.
 */
public class ImageLoaderFactory {

    /**
     * Created eagerly and holds no fields, so every caller shares this one instance.
     */
    private static final ImageLoaderFactory INSTANCE = new ImageLoaderFactory();

    public static ImageLoaderFactory getInstance() {
        return INSTANCE;
    }

    public void displayImage(View view, String url) {
        displayImage(view, url, 0, 0, 0);
    }

    public void displayImage(View view, String url, int width, int height) {
        displayImage(view, url, 0, width, height);
    }

    public void displayImage(View view, String url, int placeholder, int width, int height) {
        if (view == null) return;
        DrawableRequestBuilder<String> request = Glide.with(view.getContext()).load(url).crossFade();
        // The placeholder doubles as the error image, so a failed load shows the same resource as
        // a pending one.
        if (placeholder != 0) request = request.placeholder(placeholder).error(placeholder);
        // Both sides must be positive for the override; if either is 0, Glide sizes the load from
        // the target view.
        if (width > 0 && height > 0) request = request.override(width, height);
        if (view instanceof ImageView) {
            request.into((ImageView) view);
        } else {
            // Views that are not ImageViews get a custom target that installs the loaded drawable
            // as the view's background.
            request.into(new ViewTarget<View, GlideDrawable>(view) {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                    getView().setBackground(resource);
                }
            });
        }
    }

    /**
     * Crops the image to a circle.
     */
    public void displayCircleImage(final ImageView view, String url, int width, int height) {
        // Unlike displayImage, this method has no null check on the view, and it passes the width
        // and height to override as given.
        Glide.with(view.getContext()).load(url).asBitmap().centerCrop().override(width, height)
                .into(new BitmapImageViewTarget(view) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable drawable =
                                RoundedBitmapDrawableFactory.create(view.getResources(), resource);
                        // setCircular draws the bitmap clipped to a circle; the centerCrop above
                        // first fills the requested size.
                        drawable.setCircular(true);
                        view.setImageDrawable(drawable);
                    }
                });
    }

    /**
     * Loads the bitmap and hands it to the target.
     */
    public void displayTargetImage(Context context, String url, final CustomTarget<Bitmap> target) {
        Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> animation) {
                // Only the ready and cleared events are forwarded, and null is passed as the
                // transition argument.
                target.onResourceReady(resource, null);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                target.onLoadCleared(placeholder);
            }
        });
    }
}
