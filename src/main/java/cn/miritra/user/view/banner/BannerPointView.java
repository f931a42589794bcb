/*
 * Draws one indicator dot. The view asks for a square as wide as the diameter, and onDraw paints a
 * circle centred in whatever size the parent finally gives it.
 */
package cn.miritra.user.view.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * One page indicator dot: a filled circle of the set colour and radius.
 */
public class BannerPointView extends View {
    /**
     * Anti-aliased so the circle edge is smooth. The default colour is set in the constructor.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mRadius = 6;

    public BannerPointView(Context context) {
        this(context, null);
    }

    public BannerPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xFFCCCCCC);
    }

    public void setColorAndRadius(int color, int radius) {
        mPaint.setColor(color);
        // Only a change of radius alters the measured size, so only then is a new layout
        // requested. A colour change needs just the invalidate below.
        if (mRadius != radius) {
            mRadius = radius;
            requestLayout();
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a diameter square. The default radius of 6 gives 12×12 px, which resolveSize
        // then fits to the parent's specs.
        setMeasuredDimension(resolveSize(mRadius * 2, widthMeasureSpec), resolveSize(mRadius * 2, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is clamped to half the shorter side, so the dot still fits if the parent
        // grants less than the diameter.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(mRadius, Math.min(getWidth(), getHeight()) / 2f), mPaint);
    }
}
