/*
 * Draws a vertical picker of text items, with the selected item centred between two red lines and
 * mOffset neighbours above and below it. A drag moves mScrollY, onDraw places each item from
 * mSelectedIndex and mScrollY, and on release settle animates to the nearest item. At the end of
 * that animation the new index is committed and mScrollY goes back to 0. The listener hears about
 * programmatic selections through setSelectedIndex and drag selections through settle.
 */
package cn.miritra.user.view.wheel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of text items: the selected one sits in the middle between two lines, with
 * offset items shown above and below it. Dragging turns it and it settles on the nearest item.
 */
public class WheelView extends View {
    private final List<String> mItems = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    /**
     * mOffset 1 (the default) gives three visible rows; mSelectedIndex is the item drawn at rest
     * in the centre.
     */
    private int mOffset = 1, mSelectedIndex;
    /**
     * mScrollY is the drag distance in pixels from the selected item's rest position; positive
     * values bring later items up. mLastY is the previous touch y.
     */
    private float mScrollY, mLastY;
    private ValueAnimator mAnimator;
    private OnWheelViewListener mListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        mLinePaint.setColor(Color.parseColor("#DD2828"));
        mLinePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setItems(List<String> items) {
        mItems.clear();
        mItems.addAll(items);
        // Keeps the old selection if it is still in range, else clamps it; an empty list gives
        // max(0, -1) = 0.
        mSelectedIndex = Math.max(0, Math.min(mSelectedIndex, mItems.size() - 1));
        mScrollY = 0;
        requestLayout();
        invalidate();
    }

    public List<String> getItems() {
        return mItems;
    }

    /**
     * Number of items shown above and below the selected one.
     */
    public void setOffset(int offset) {
        mOffset = offset;
        requestLayout();
    }

    public void setTextSize(float size) {
        mPaint.setTextSize(size * getResources().getDisplayMetrics().scaledDensity);
        requestLayout();
    }

    public void setSelectedItem(String item) {
        int index = mItems.indexOf(item);
        if (index >= 0) setSelectedIndex(index);
    }

    public void setSelectedIndex(int index) {
        if (index < 0 || index >= mItems.size()) return;
        mSelectedIndex = index;
        mScrollY = 0;
        invalidate();
        // Programmatic selections are reported with isUserAction false.
        if (mListener != null) mListener.onSelected(false, index, mItems.get(index));
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public String getSelectedItem() {
        // With no items the method returns "" instead of indexing the empty list.
        return mItems.isEmpty() ? "" : mItems.get(mSelectedIndex);
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        mListener = listener;
    }

    private float itemHeight() {
        // Row height is 2.2 times the text size: 16sp at scaledDensity 3 is 48 px text in a 105.6
        // px row.
        return mPaint.getTextSize() * 2.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is at least four text sizes, or the widest item plus one text size of padding.
        float w = mPaint.getTextSize() * 4;
        for (String s : mItems) w = Math.max(w, mPaint.measureText(s) + mPaint.getTextSize());
        // Height fits mOffset rows on each side of the centre row: offset 1 gives 3 rows.
        setMeasuredDimension(resolveSize((int) w, widthMeasureSpec),
                resolveSize((int) (itemHeight() * (mOffset * 2 + 1)), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight(), cy = getHeight() / 2f, cx = getWidth() / 2f;
        canvas.drawLine(0, cy - h / 2, getWidth(), cy - h / 2, mLinePaint);
        canvas.drawLine(0, cy + h / 2, getWidth(), cy + h / 2, mLinePaint);
        for (int i = 0; i < mItems.size(); i++) {
            // Example: h 100, centre 150, selected 2, scroll 30 puts item 3 at 150 + 100 - 30 =
            // 220.
            float y = cy + (i - mSelectedIndex) * h - mScrollY;
            // Items more than a row beyond either edge are skipped.
            if (y < -h || y > getHeight() + h) continue;
            // Only the item within half a row of the centre is coloured red.
            boolean center = Math.abs(y - cy) < h / 2;
            mPaint.setColor(center ? Color.parseColor("#DD2828") : Color.parseColor("#999999"));
            // Shifting the baseline by half of descent plus ascent centres the glyphs vertically
            // on y.
            canvas.drawText(mItems.get(i), cx, y - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items the view refuses the gesture, so later events go elsewhere.
        if (mItems.isEmpty()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Cancelling a running settle leaves mScrollY where it stopped, so the new drag
                // continues from there.
                if (mAnimator != null) mAnimator.cancel();
                mLastY = event.getY();
                // Stops the parent from intercepting, so a scrolling container does not take over
                // the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up increases mScrollY and scrolls toward later items.
                mScrollY += mLastY - event.getY();
                mLastY = event.getY();
                // The limits stop the wheel at the first and last items.
                float min = -mSelectedIndex * itemHeight(), max = (mItems.size() - 1 - mSelectedIndex) * itemHeight();
                mScrollY = Math.max(min, Math.min(max, mScrollY));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
            default:
                return true;
        }
    }

    private void settle() {
        // Rounds the scroll to whole rows: selected 2, scroll 130, h 105.6 gives round(1.23) = 1
        // and target 3.
        final int target = Math.max(0, Math.min(mItems.size() - 1, mSelectedIndex + Math.round(mScrollY / itemHeight())));
        final float from = mScrollY, to = (target - mSelectedIndex) * itemHeight();
        mAnimator = ValueAnimator.ofFloat(from, to);
        mAnimator.setDuration(150);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                mScrollY = (Float) a.getAnimatedValue();
                // On the last frame the selection moves to target and the scroll returns to 0; the
                // item positions stay the same, so the commit causes no jump.
                if (a.getAnimatedFraction() >= 1f) {
                    mSelectedIndex = target;
                    mScrollY = 0;
                    if (mListener != null) mListener.onSelected(true, target, mItems.get(target));
                }
                invalidate();
            }
        });
        mAnimator.start();
    }

    public interface OnWheelViewListener {
        void onSelected(boolean isUserAction, int selectedIndex, String item);
    }
}
