/*
 * Places children in rows, each after the last plus a horizontal gap, and starts a new row when
 * the next child would pass the right edge. onMeasure and onLayout walk the visible children with
 * the same wrap rule, so the measured height matches the rows that are placed. GONE children take
 * no space. setSpace changes the gaps and asks for a new layout.
 */
package cn.miritra.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays children out left to right, wrapping to a new row when one is full.
 */
public class FlowLayout extends ViewGroup {
    /**
     * Gaps in px; both are 0 until setSpace is called.
     */
    protected int mHSpace, mVSpace;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Gaps in px between children of a row and between rows.
     */
    public void setSpace(int horizontal, int vertical) {
        mHSpace = horizontal;
        mVSpace = vertical;
        requestLayout();
    }

    /**
     * Marks the child at position as selected and all others as not selected.
     */
    public void setChildSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(i == position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an unspecified width the row never wraps, so all children sit on one line.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, rowHeight = 0, height = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth(), ch = child.getMeasuredHeight();
            // x > 0 keeps the first child of a row in place even when it is wider than the row; it
            // simply overflows.
            if (x > 0 && x + cw > maxWidth) {
                // Only finished rows and their gaps are counted here.
                height += rowHeight + mVSpace;
                x = 0;
                rowHeight = 0;
            }
            x += cw;
            // Width is taken before the gap is added, so a trailing gap does not count: two 100px
            // children with a 10px gap give 210.
            width = Math.max(width, x);
            x += mHSpace;
            rowHeight = Math.max(rowHeight, ch);
        }
        // Adds the last, unfinished row.
        height += rowHeight;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Wraps against the width actually given, with the same rule as onMeasure.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int cw = child.getMeasuredWidth(), ch = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + cw > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + mVSpace;
                rowHeight = 0;
            }
            // Children are aligned to the top of their row; shorter ones are not centred.
            child.layout(x, y, x + cw, y + ch);
            x += cw + mHSpace;
            rowHeight = Math.max(rowHeight, ch);
        }
    }
}
