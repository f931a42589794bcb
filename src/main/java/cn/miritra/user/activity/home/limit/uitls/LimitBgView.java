/*
 * Draws one filled rectangle over the middle slot of a screen-wide row split into equal slots. The
 * color and slot count come from the lbv_center_color and lbv_item_count attributes, defaulting to
 * red and 5. The slot width is computed once in the constructor from the display width, and onDraw
 * only reuses it.
 */
package cn.miritra.user.activity.home.limit.uitls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import cn.miritra.user.R;

public class LimitBgView extends View {
    public int mCenterColor = Color.RED;
    public int mItemCount = 5;
    public int mScreenWidth;
    /** 中间的option的宽*/
    public int mCenterWidth;
    public Paint mPaint;

    public LimitBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LimitBgView);

        mCenterColor = typedArray.getColor(R.styleable.LimitBgView_lbv_center_color, mCenterColor);

        mItemCount = typedArray.getInt(R.styleable.LimitBgView_lbv_item_count, mItemCount);

        typedArray.recycle();

        // 获取手机屏幕的宽度
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        mScreenWidth = outMetrics.widthPixels;

        // 中间的宽度
        mCenterWidth = mScreenWidth / mItemCount;

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(mCenterColor);
    }

    public LimitBgView(Context context) {
        this(context, null);
    }

    public LimitBgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Skips count/2 slots: for 5 items at 216 px, left is 432 and right 648, the third slot;
        // for an even count of 4 at 270 px it spans 540 to 810, just right of center.
        int left = mCenterWidth * (mItemCount / 2);
        int top = 0;
        int right = left + mCenterWidth;
        int bottom = getMeasuredHeight();

        Rect rect = new Rect(left, top, right, bottom);
        canvas.drawRect(rect, mPaint);
    }
}
