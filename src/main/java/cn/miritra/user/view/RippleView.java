/*
 * A clickable container that draws a translucent circle over its children, growing from the
 * touch-down point for 300ms and then cleared. onTouchEvent starts the animator, the update
 * listener sets mRadius and invalidates, and dispatchDraw paints the circle after the children.
 */
package cn.miritra.user.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Container that draws a spreading ripple from the touch point when it is pressed.
 */
public class RippleView extends RelativeLayout {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mX, mY, mRadius;
    private ValueAnimator mAnimator;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        // Being clickable lets super.onTouchEvent take the whole gesture even without a click
        // listener.
        setClickable(true);
        mPaint.setColor(0x22000000);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && isEnabled()) {
            mX = event.getX();
            mY = event.getY();
            // Distance to the farthest corner, so the circle ends by covering the view: a 200x100
            // view touched at (50, 20) gives hypot(150, 80) = 170.
            float max = (float) Math.hypot(Math.max(mX, getWidth() - mX), Math.max(mY, getHeight() - mY));
            // Cancels a running ripple so two animators do not both write mRadius.
            if (mAnimator != null) mAnimator.cancel();
            mAnimator = ValueAnimator.ofFloat(0, max);
            mAnimator.setDuration(300);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mRadius = (Float) animation.getAnimatedValue();
                    // The ripple disappears once it has covered the view.
                    if (animation.getAnimatedFraction() >= 1f) mRadius = 0;
                    invalidate();
                }
            });
            mAnimator.start();
        }
        // The ripple does not consume the event; normal click handling still runs.
        return super.onTouchEvent(event);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children so it lies over them.
        if (mRadius > 0) canvas.drawCircle(mX, mY, mRadius, mPaint);
    }
}
