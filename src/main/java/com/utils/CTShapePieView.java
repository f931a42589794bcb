/*
 * Draws a ring chart with text labels and lets a tap pick a slice. setCakeData copies the list,
 * sums the weights and picks the largest slice. onDraw turns each weight into a sweep angle, draws
 * arcs, icons and labels, and stores the centre and radius that onTouchEvent later uses to map a
 * tap back to a slice. Negative percents count as zero. When a slice names an image but its bitmap
 * is not set yet, the view keeps redrawing itself on a growing delay.
 */
package com.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Ring chart: each BaseMessage is one slice sized by its share of all percent weights, drawn from
 * the start angle clockwise, with its icon on the ring and its name and share outside. The centre
 * shows the chosen slice's content and midtitle (the largest at first; a tap chooses another).
 * Icons that arrive after setCakeData are drawn once they are there.
 */
public class CTShapePieView extends View {

    public static class BaseMessage {
        public float percent;
        public String content;
        public String image;
        public int color;
        public String midtitle;
        public String id;
        public Bitmap imageBtm;
    }

    /**
     * Caps the redraw delay at 20 × 300 ms = 6 s.
     */
    private static final int MAX_ICON_WAITS = 20;
    private final List<BaseMessage> mData = new ArrayList<>();
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mDensity;
    private float mStartAngle;
    private float mTotal;
    private int mSelected = -1;
    /**
     * Number of redraws posted while icons are missing; reset by setCakeData.
     */
    private int mIconWaits;
    /**
     * Geometry of the last onDraw, read by onTouchEvent.
     */
    private float mCx, mCy, mRadius;

    public CTShapePieView(Context context) {
        this(context, null);
    }

    public CTShapePieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mArcPaint.setStyle(Paint.Style.STROKE);
        mTextPaint.setColor(Color.parseColor("#333333"));
        mTextPaint.setTextSize(12 * mDensity);
    }

    public void setStartAngle(float startAngle) {
        mStartAngle = startAngle;
        invalidate();
    }

    public void setTextColor(int color) {
        mTextPaint.setColor(color);
        invalidate();
    }

    public void setCakeData(List<BaseMessage> data) {
        mData.clear();
        if (data != null) mData.addAll(data);
        mTotal = 0;
        mSelected = -1;
        for (int i = 0; i < mData.size(); i++) {
            mTotal += Math.max(0, mData.get(i).percent);
            // Strict > keeps the first of equal weights: percents 30, 50 and 20 give a total of
            // 100 and select index 1.
            if (mSelected < 0 || mData.get(i).percent > mData.get(mSelected).percent) mSelected = i;
        }
        mIconWaits = 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        // Without an exact height the view is 70% as tall as it is wide, e.g. 1000 px wide gives
        // 700 px.
        int h = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : (int) (w * 0.7f);
        setMeasuredDimension(w, h);
    }

    private float share(BaseMessage m) {
        return mTotal <= 0 ? 0 : Math.max(0, m.percent) / mTotal;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData.isEmpty() || mTotal <= 0) return;
        mCx = getWidth() / 2f;
        mCy = getHeight() / 2f;
        // The outer radius leaves 24 dp for labels; at 1000×700 px and density 2 it is min(600,
        // 700) / 2 − 48 = 252 px.
        mRadius = Math.min(getWidth() * 0.6f, getHeight()) / 2f - 24 * mDensity;
        float ring = mRadius * 0.35f;
        mArcPaint.setStrokeWidth(ring);
        // The stroke is centred on r, so the ring spans from mRadius − ring to mRadius.
        float r = mRadius - ring / 2;
        mRect.set(mCx - r, mCy - r, mCx + r, mCy + r);
        boolean iconMissing = false;
        float angle = mStartAngle;
        for (BaseMessage m : mData) {
            // With weights 30, 50 and 20 the sweeps are 108°, 180° and 72°.
            float sweep = share(m) * 360f;
            mArcPaint.setColor(m.color);
            canvas.drawArc(mRect, angle, sweep, false, mArcPaint);
            double mid = Math.toRadians(angle + sweep / 2);
            float cos = (float) Math.cos(mid), sin = (float) Math.sin(mid);
            if (m.imageBtm != null) {
                float s = ring * 0.3f;
                float x = mCx + r * cos, y = mCy + r * sin;
                // mRect is borrowed for the icon's box, 0.6 of the ring width wide and centred on
                // the ring at the slice's mid angle, then restored for the next arc.
                mRect.set(x - s, y - s, x + s, y + s);
                canvas.drawBitmap(m.imageBtm, null, mRect, null);
                mRect.set(mCx - r, mCy - r, mCx + r, mCy + r);
            } else if (m.image != null && !m.image.isEmpty()) {
                iconMissing = true;
            }
            String label = (m.content == null ? "" : m.content) + " " + String.format("%.1f%%", share(m) * 100);
            float lx = mCx + (mRadius + 8 * mDensity) * cos, ly = mCy + (mRadius + 8 * mDensity) * sin;
            // Labels right of the centre grow rightward and those left of it grow leftward, so the
            // text moves away from the ring.
            mTextPaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
            canvas.drawText(label, lx, ly + mTextPaint.getTextSize() / 2, mTextPaint);
            angle += sweep;
        }
        if (mSelected >= 0 && mSelected < mData.size()) {
            BaseMessage m = mData.get(mSelected);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            if (m.content != null) canvas.drawText(m.content, mCx, mCy - 2 * mDensity, mTextPaint);
            if (m.midtitle != null) canvas.drawText(m.midtitle, mCx, mCy + mTextPaint.getTextSize() + 2 * mDensity, mTextPaint);
        }
        // Delays grow 300, 600, 900 ms and so on up to 6 s, and keep repeating while any image is
        // still missing.
        if (iconMissing) postInvalidateDelayed(300L * Math.min(++mIconWaits, MAX_ICON_WAITS));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Taps map to slices only after data with a positive total has been drawn.
        if (mData.isEmpty() || mTotal <= 0) return super.onTouchEvent(event);
        // Claims the down event so that the up event arrives.
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (event.getAction() != MotionEvent.ACTION_UP) return super.onTouchEvent(event);
        float dx = event.getX() - mCx, dy = event.getY() - mCy;
        // Only the outer radius is checked, so taps in the centre hole also select a slice.
        if (Math.hypot(dx, dy) > mRadius) return false;
        float touch = (float) Math.toDegrees(Math.atan2(dy, dx));
        // atan2 in screen coordinates measures clockwise like drawArc, and the result is shifted
        // by the start angle into 0..360. With start −90 and a tap straight right, the angle is
        // 90, which falls in a first slice of 108°.
        float angle = ((touch - mStartAngle) % 360 + 360) % 360;
        for (int i = 0; i < mData.size(); i++) {
            angle -= share(mData.get(i)) * 360f;
            if (angle <= 0) {
                mSelected = i;
                invalidate();
                performClick();
                return true;
            }
        }
        // A tap that lands past every slice through rounding changes nothing but is still
        // consumed.
        return true;
    }
}
