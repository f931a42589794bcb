/*
 * Crops a square from a photo. onCreate decodes the photo at half size into a zoomable PhotoView,
 * lays a dimming ClipFrame over it, and adds a cancel/confirm bar at the bottom. On confirm, clip
 * renders the PhotoView as shown onto a bitmap the size of the frame's square, writes it as a JPEG
 * to the cache directory, and sets the result. Each button then finishes the activity.
 */
package cn.miritra.user.view.clip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import cn.miritra.user.view.photoview.PhotoView;

/**
 * Crops a square out of a photo: the photo can be moved and zoomed under a fixed square frame.
 * Confirm saves the framed part as a JPEG and returns its path in the "crop_image" extra.
 */
public class ClipImageActivity extends Activity {
    private static final String EXTRA_PATH = "path";
    private PhotoView mPhotoView;
    private ClipFrame mFrame;

    /**
     * The caller reads the outcome in onActivityResult under the requestCode it passed.
     */
    public static void startActivity(Activity activity, String path, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ClipImageActivity.class).putExtra(EXTRA_PATH, path), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        mPhotoView = new PhotoView(this);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 2 halves both width and height, so the decoded bitmap has a quarter of
        // the pixels.
        options.inSampleSize = 2;
        String path = getIntent().getStringExtra(EXTRA_PATH);
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path, options);
        // If the path is missing or the file does not decode, the photo view is left empty.
        if (bitmap != null) mPhotoView.setImageBitmap(bitmap);
        root.addView(mPhotoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mFrame = new ClipFrame(this);
        // Added after the photo, so the frame draws over it. The bar added next draws over both.
        root.addView(mFrame, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout bar = new LinearLayout(this);
        bar.addView(button("取消", false), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        bar.addView(button("确定", true), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        // The bar is 50 dp tall, converted to pixels with the screen density.
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * getResources().getDisplayMetrics().density), Gravity.BOTTOM));
        setContentView(root);
    }

    private TextView button(String text, final boolean commit) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clip must set the result before finish, because the result is delivered when the
                // activity finishes.
                if (commit) clip();
                else setResult(RESULT_CANCELED);
                finish();
            }
        });
        return tv;
    }

    private void clip() {
        // The photo view and the frame both fill the root, so this centring matches the square the
        // frame draws. On a 1080×1920 view, side = 864, left = 108 and top = 528.
        int side = mFrame.side(), left = (mPhotoView.getWidth() - side) / 2, top = (mPhotoView.getHeight() - side) / 2;
        // Before layout, side is 0. This returns without setting a result, so the caller gets the
        // default RESULT_CANCELED.
        if (side <= 0) return;
        Bitmap out = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // The shift moves the square's top-left corner to the bitmap origin. draw then copies the
        // current pan and zoom exactly as seen, at screen resolution.
        canvas.translate(-left, -top);
        mPhotoView.draw(canvas);
        // A timestamp in the name keeps each crop in its own cache file.
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            out.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            setResult(RESULT_OK, new Intent().putExtra("crop_image", file.getAbsolutePath()));
        } catch (Exception e) {
            e.printStackTrace();
            setResult(RESULT_CANCELED);
        }
    }

    /**
     * Dims all but the centred square and outlines it.
     */
    private static class ClipFrame extends View {
        private final Paint mDim = new Paint(), mLine = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();

        ClipFrame(Context context) {
            super(context);
            mDim.setColor(0x99000000);
            mLine.setColor(Color.WHITE);
            mLine.setStyle(Paint.Style.STROKE);
            mLine.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        }

        int side() {
            // The square is 80% of the view's shorter side, so 864 px on a view 1080 px wide.
            return (int) (Math.min(getWidth(), getHeight()) * 0.8f);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float s = side(), l = (getWidth() - s) / 2, t = (getHeight() - s) / 2;
            mPath.reset();
            // With EVEN_ODD, the inner rectangle becomes a hole in the outer one. Only the area
            // outside the square is dimmed.
            mPath.setFillType(Path.FillType.EVEN_ODD);
            mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            mPath.addRect(l, t, l + s, t + s, Path.Direction.CW);
            canvas.drawPath(mPath, mDim);
            canvas.drawRect(l, t, l + s, t + s, mLine);
        }
    }
}
