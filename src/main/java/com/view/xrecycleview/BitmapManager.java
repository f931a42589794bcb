/*
 * Loads images into views through Glide with an application context, optionally clipped by
 * RoundTransform to a circle or to rounded corners. It also decodes local files at a reduced
 * sample size. Each display method returns without loading when the view is null. init is
 * optional: without it, each call uses the view's application context.
 */
package com.view.xrecycleview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Static image loading on Glide: plain, circle and round-cornered images, view backgrounds, and
 * a down-sampled decode of a local file.
 */
public class BitmapManager {
    private static Context sContext;

    public static void init(Context context) {
        // The application context outlives any screen, so holding it statically keeps no activity
        // alive.
        sContext = context.getApplicationContext();
    }

    private static Context ctx(View view) {
        // Falls back to the view's own application context when init was not called.
        return sContext != null ? sContext : view.getContext().getApplicationContext();
    }

    public static void displayImage(ImageView view, int resId) {
        if (view == null) return;
        Glide.with(ctx(view)).load(resId).into(view);
    }

    public static void displayImage(ImageView view, String url) {
        if (view == null) return;
        Glide.with(ctx(view)).load(url).into(view);
    }

    public static void displayImage(ImageView view, String url, int placeResId) {
        if (view == null) return;
        // The same resource shows while loading and after a failed load.
        Glide.with(ctx(view)).load(url).placeholder(placeResId).error(placeResId).into(view);
    }

    /** Shows the image as it is, without the cross-fade. */
    public static void displayImageView(ImageView view, String url) {
        if (view == null) return;
        Glide.with(ctx(view)).load(url).dontAnimate().into(view);
    }

    public static void displayCircleImage(ImageView view, String url, int placeResId) {
        if (view == null) return;
        Context c = ctx(view);
        // Radius -1 asks RoundTransform for a circle.
        Glide.with(c).load(url).placeholder(placeResId).error(placeResId).bitmapTransform(new RoundTransform(c, -1)).into(view);
    }

    /** radius in pixels. */
    public static void displayRoundImageView(ImageView view, String url, int placeResId, int radius) {
        if (view == null) return;
        Context c = ctx(view);
        Glide.with(c).load(url).placeholder(placeResId).error(placeResId).bitmapTransform(new RoundTransform(c, radius)).into(view);
    }

    /** Loads the image as the view's background. */
    public static void displayView(final View view, String url, int placeResId) {
        if (view == null) return;
        // The placeholder stays as the background if the load fails, since only a ready image
        // replaces it.
        view.setBackgroundResource(placeResId);
        Glide.with(ctx(view)).load(url).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                view.setBackground(resource);
            }
        });
    }

    /** Decodes a local image, down-sampled to about the screen width. */
    public static Bitmap compressImg(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // At least 1, so the loop below ends.
        int target = Math.max(1, context.getResources().getDisplayMetrics().widthPixels);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= target) sample *= 2;
        // The first decode only read the size; this one decodes the pixels.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Clips to a circle (radius < 0) or to rounded corners. */
    static class RoundTransform extends BitmapTransformation {
        private final int radius;

        RoundTransform(Context context, int radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            int w = source.getWidth(), h = source.getHeight();
            Bitmap src = source;
            // For a circle, first crop the centered square: a 200x100 image gives a 100x100 crop
            // starting at x 50.
            if (radius < 0) {
                int size = Math.min(w, h);
                src = Bitmap.createBitmap(source, (w - size) / 2, (h - size) / 2, size, size);
                w = h = size;
            }
            // Reuses a pooled bitmap of this size when Glide has one.
            Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
            if (result == null) result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The shader paints the source, so drawing the rounded rect copies the image clipped
            // to that shape.
            paint.setShader(new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            // Half the side turns the rounded rect into a circle: 50 for a 100px square.
            float r = radius < 0 ? w / 2f : radius;
            new Canvas(result).drawRoundRect(new RectF(0, 0, w, h), r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // The radius is part of the id, so Glide caches each radius, and the circle,
            // separately.
            return "com.view.xrecycleview.RoundTransform" + radius;
        }
    }
}
