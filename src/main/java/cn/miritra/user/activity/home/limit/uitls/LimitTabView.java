/*
 * Lays out its children as a horizontal row of equal-width cells, padded on both sides so the
 * first child starts in the middle slot of a screen-wide row. The cell width and side padding come
 * from the display width and mItemCount, set in the constructor and again in setItemCount.
 * onMeasure sizes the row from those values, and onLayout places each child one cell to the right
 * of the one before.
 */
package cn.miritra.user.activity.home.limit.uitls;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class LimitTabView extends ViewGroup {
    public int mItemCount = 5;
    public int mScreenWidth;
    public int mItemWidth;
    public int mStartX;

    public LimitTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 获取手机屏幕的宽度
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        mScreenWidth = outMetrics.widthPixels;

        mItemWidth = mScreenWidth / mItemCount;

        // Same offset as the slot LimitBgView highlights: with 1080 px and 5 items, 216 * 2 = 432.
        mStartX = mItemWidth * (mItemCount  / 2);
    }

    public LimitTabView(Context context) {
        this(context, null);
    }

    public LimitTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        // The width spec is ignored: 3 children at 216 px plus 432 px padding on each side give
        // 648 + 864 = 1512 px, so the row can be wider than the screen.
        int measureWidth = mItemWidth * childCount + mStartX * 2;
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);

        for (int i = 0; i < childCount; i ++) {
            measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec);
        }

        setMeasuredDimension(measureWidth, measureHeight);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

        int childCount = getChildCount();

        int childL = mStartX;
        int childT = 0;
        int childR = 0;
        int childB = 0;

        for (int i = 0; i < childCount; i ++) {
            View childView = getChildAt(i);

            LayoutParams layoutParams = childView.getLayoutParams();
            // Each child is forced to the cell width and the full measured height, replacing
            // whatever layout params it had.
            layoutParams.width = mItemWidth;
            layoutParams.height = getMeasuredHeight();
            childView.setLayoutParams(layoutParams);

            childR = childL + mItemWidth;

            childB = getMeasuredHeight();

            childView.layout(childL, childT, childR, childB);

            childL += mItemWidth;
        }
    }

    public int getItemWidth() {
        return mItemWidth;
    }

    public void setItemCount(int itemCount) {
        this.mItemCount = itemCount;
        mItemWidth = mScreenWidth / mItemCount;
        // Recomputes both derived values from the stored screen width; they are read at the next
        // measure and layout.
        mStartX = mItemWidth * (mItemCount  / 2);
    }
}
