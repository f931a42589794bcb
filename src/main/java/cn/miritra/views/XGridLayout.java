/*
 * Makes every adapter item a child and places the children in a grid of equal-width columns,
 * rebuilding them whenever the adapter reports a change. onMeasure gives each child an exact cell
 * width and adds up the tallest child of each row. onLayout walks the same rows and stacks them
 * from top to bottom.
 */
package cn.miritra.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import cn.miritra.user.R;
import cn.miritra.views.adapter.XCommAdapter;

/**
 * Lays the adapter's item views out in rows of xgl_numColumns equal-width cells (4 by default);
 * each row is as tall as its tallest item. The views are made again when the data changes.
 */
public class XGridLayout extends ViewGroup {

    private final int numColumns;
    private XCommAdapter<?> adapter;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }
    };

    public XGridLayout(Context context) {
        this(context, null);
    }

    public XGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XGridLayout);
        // A column count below one is raised to one, so the later division and modulo never see
        // zero.
        numColumns = Math.max(1, a.getInt(R.styleable.XGridLayout_xgl_numColumns, 4));
        a.recycle();
    }

    public void setAdapter(XCommAdapter<?> adapter) {
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        fill();
    }

    private void fill() {
        removeAllViews();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i, null, this));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer division drops the remainder: 1000 px, no padding and 3 columns give 333 px
        // cells, leaving 1 px unused.
        int cellWidth = (width - getPaddingLeft() - getPaddingRight()) / numColumns;
        int cellSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
        int height = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child's height comes from its own layout height resolved against the grid's
            // height spec; GONE children are measured too and still take a cell.
            child.measure(cellSpec, getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height));
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            // A row closes at its last column or at the last child: 4 columns and 6 children close
            // rows at i = 3 and i = 5.
            if (i % numColumns == numColumns - 1 || i == getChildCount() - 1) {
                height += rowHeight;
                rowHeight = 0;
            }
        }
        // The width is taken straight from the spec, whatever the mode, while the height is the
        // sum of the rows plus the vertical padding.
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l - getPaddingLeft() - getPaddingRight()) / numColumns;
        int top = getPaddingTop();
        // The rows are rebuilt from the child index, matching the grouping used in onMeasure.
        for (int row = 0; row * numColumns < getChildCount(); row++) {
            int rowHeight = 0;
            for (int col = 0; col < numColumns && row * numColumns + col < getChildCount(); col++) {
                View child = getChildAt(row * numColumns + col);
                int left = getPaddingLeft() + col * cellWidth;
                // Each child keeps its measured size at its cell's top-left corner; the next row
                // starts below the tallest child.
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            }
            top += rowHeight;
        }
    }
}
