/*
 * A self-running spinner. onDraw draws the full rim, then a 90° arc whose angle advances with the
 * elapsed time, and asks for another frame while the view is visible. The spin therefore goes on
 * only as long as the view stays VISIBLE and keeps being drawn.
 */
package cn.miritra.user.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Indeterminate spinner: a grey ring with a red arc turning round it while the view is shown.
 */
public class ProgressWheel extends View {
    private final Paint mRim = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBar = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();
    private float mAngle;
    /**
     * Time of the last frame; 0 until the first draw, so the first frame does not jump.
     */
    private long mLast;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        float w = 3 * getResources().getDisplayMetrics().density;
        mRim.setStyle(Paint.Style.STROKE);
        mRim.setStrokeWidth(w);
        mRim.setColor(0x33FFFFFF);
        mBar.setStyle(Paint.Style.STROKE);
        mBar.setStrokeWidth(w);
        mBar.setColor(0xFFDD2828);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 40dp by default; resolveSize lets an exact size from the parent win.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mBar.getStrokeWidth() / 2, d = Math.min(getWidth(), getHeight());
        // A centred square inset by half the stroke, so the ring is not clipped at the edges.
        mBounds.set((getWidth() - d) / 2 + half, (getHeight() - d) / 2 + half,
                (getWidth() + d) / 2 - half, (getHeight() + d) / 2 - half);
        canvas.drawArc(mBounds, 0, 360, false, mRim);
        long now = System.currentTimeMillis();
        // 0.3° per ms is 300° a second: a 16ms frame advances 4.8°. The modulo keeps the angle in
        // [0, 360).
        if (mLast != 0) mAngle = (mAngle + (now - mLast) * 0.3f) % 360;
        mLast = now;
        // The -90 offset makes angle 0 start at the top.
        canvas.drawArc(mBounds, mAngle - 90, 90, false, mBar);
        // Once hidden it stops asking for frames; mLast is kept, so when shown again the arc jumps
        // by the time that has passed.
        if (getVisibility() == VISIBLE) postInvalidateOnAnimation();
    }
}
