/*
 * Drives an ImageView in MATRIX scale type through two matrices. mBase fits the drawable centred
 * in the view, and mSupp holds the user's zoom and pan. Their product in mDraw becomes the image
 * matrix. Touch events go first to a scale detector and, while no pinch is in progress, to a
 * gesture detector for drag, double tap and single tap. Each change to mSupp passes through apply,
 * which shifts the photo to stay over the view and then pushes the product. update resets both
 * matrices and runs again when the view's size changes.
 */
package cn.miritra.user.view.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Gives an ImageView pinch zoom (1x to 3x), drag while zoomed and double-tap zoom, and reports
 * single taps on the photo (as fractions of it) or beside it.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {
    /**
     * Upper bound for pinch zoom; the lower bound of 1 is written into onScale.
     */
    private static final float MAX_SCALE = 3f;
    private final ImageView mImageView;
    /**
     * mDraw is reused for each product; the mapping is always mBase first, then mSupp.
     */
    private final Matrix mBase = new Matrix(), mSupp = new Matrix(), mDraw = new Matrix();
    private final GestureDetector mGesture;
    private final ScaleGestureDetector mScaleGesture;
    private OnPhotoTapListener mPhotoTapListener;
    private OnViewTapListener mViewTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        mScaleGesture = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The requested scale is clamped to [1, 3]: at scale 2.5 with factor 1.5 the
                // request is 3.75, target becomes 3, and f = 3 / 2.5 = 1.2 is applied about the
                // pinch focus.
                float target = Math.max(1f, Math.min(MAX_SCALE, getScale() * detector.getScaleFactor()));
                float f = target / getScale();
                mSupp.postScale(f, f, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        mGesture = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // dx and dy are the distances scrolled since the last event, so they are negated
                // to move the photo with the finger; apply then recentres any axis where the photo
                // is smaller than the view.
                mSupp.postTranslate(-dx, -dy);
                apply();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Above scale 1 (1.01 allows for float error) this zooms back to 1 by the inverse,
                // so scale 2 gives f = 0.5; at scale 1 it doubles. The result is not clamped, but
                // 2 is below MAX_SCALE.
                float f = getScale() > 1.01f ? 1f / getScale() : 2f;
                mSupp.postScale(f, f, e.getX(), e.getY());
                apply();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = getDisplayRect();
                // A tap on the photo reports fractions of the display rect: with left 0 and width
                // 400, x = 100 gives 0.25. A tap beside the photo, or on it with no photo
                // listener, goes to the view listener in view coordinates.
                if (rect != null && rect.contains(e.getX(), e.getY())) {
                    if (mPhotoTapListener != null) {
                        mPhotoTapListener.onPhotoTap(mImageView, (e.getX() - rect.left) / rect.width(),
                                (e.getY() - rect.top) / rect.height());
                        return true;
                    }
                }
                if (mViewTapListener != null) mViewTapListener.onViewTap(mImageView, e.getX(), e.getY());
                return true;
            }
        });
    }

    /**
     * Scale comes from mSupp alone, so 1 means the fitted size whatever mBase does. The code only
     * ever scales and translates mSupp, so MSCALE_X is its whole scale.
     */
    public float getScale() {
        float[] v = new float[9];
        mSupp.getValues(v);
        return v[Matrix.MSCALE_X];
    }

    /**
     * Where the photo is drawn now, in view coordinates; null with no drawable.
     */
    public RectF getDisplayRect() {
        Drawable d = mImageView.getDrawable();
        if (d == null) return null;
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix().mapRect(rect);
        return rect;
    }

    private Matrix drawMatrix() {
        // Base first, then supp, so zoom and pan act in view coordinates on the already fitted
        // photo.
        mDraw.set(mBase);
        mDraw.postConcat(mSupp);
        return mDraw;
    }

    /**
     * Fits the drawable in the view, centred, at scale 1.
     */
    public void update() {
        Drawable d = mImageView.getDrawable();
        int vw = mImageView.getWidth(), vh = mImageView.getHeight();
        mBase.reset();
        mSupp.reset();
        // Guards against a view not yet laid out and a drawable with no intrinsic size; in those
        // cases mBase stays identity.
        if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            mBase.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, vw, vh), Matrix.ScaleToFit.CENTER);
        }
        mImageView.setImageMatrix(drawMatrix());
    }

    /**
     * Keeps the photo over the view: centred on an axis where it is smaller, edge to edge where
     * it is larger.
     */
    private void apply() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            int vw = mImageView.getWidth(), vh = mImageView.getHeight();
            // View width 400 and a photo 300 wide at left 20 give dx = 50 - 20 = 30, which centres
            // it. A photo 800 wide at left 10 gives -10, so its left edge meets the view's; at
            // right 350 it gives 400 - 350 = 50.
            float dx = rect.width() <= vw ? (vw - rect.width()) / 2 - rect.left
                    : rect.left > 0 ? -rect.left : rect.right < vw ? vw - rect.right : 0;
            float dy = rect.height() <= vh ? (vh - rect.height()) / 2 - rect.top
                    : rect.top > 0 ? -rect.top : rect.bottom < vh ? vh - rect.bottom : 0;
            mSupp.postTranslate(dx, dy);
        }
        mImageView.setImageMatrix(drawMatrix());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mScaleGesture.onTouchEvent(event);
        // Pinch takes precedence: while a scale is in progress the gesture detector sees no
        // events, so no drag or tap fires.
        if (!mScaleGesture.isInProgress()) mGesture.onTouchEvent(event);
        // While zoomed the photo keeps the drag; at scale 1 a parent pager may take a swipe.
        if (v.getParent() != null) v.getParent().requestDisallowInterceptTouchEvent(getScale() > 1.01f);
        // Every event is consumed, so the ImageView's own click handling never runs.
        return true;
    }

    @Override
    public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
        // Only a size change resets, and that discards the current zoom and pan; a move at the
        // same size keeps them.
        if (r - l != or - ol || b - t != ob - ot) update();
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        mViewTapListener = listener;
    }

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }
}
