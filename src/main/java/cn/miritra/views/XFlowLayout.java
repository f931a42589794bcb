/*
 * Turns an adapter's items into child views and lays them out in rows from left to right, wrapping
 * when a row is full. setAdapter moves a data-set observer from the old adapter to the new one,
 * and each data change rebuilds every child. onMeasure and onLayout walk the children with the
 * same wrapping rule and maxLines cap, so the measured size matches where children are placed. The
 * layout-params overrides make every child carry MarginLayoutParams, which both passes cast to.
 */
package cn.miritra.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import cn.miritra.views.adapter.XCommAdapter;

/**
 * Lays the adapter's item views out left to right, wrapping to a new line when one does not fit.
 * Item margins are kept. The views are made again whenever the adapter's data changes.
 */
public class XFlowLayout extends ViewGroup {

    private XCommAdapter<?> adapter;
    /** Lines shown; items beyond them are not laid out. 0 for no limit. */
    protected int maxLines;

    /**
     * Any data change throws away all children and makes them again from the adapter.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }
    };

    public XFlowLayout(Context context) {
        this(context, null);
    }

    public XFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCommAdapter<?> getAdapter() {
        return adapter;
    }

    /**
     * Unregistering from the previous adapter stops it from rebuilding this view after it is
     * replaced; a null adapter just empties the layout.
     */
    public void setAdapter(XCommAdapter<?> adapter) {
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        fill();
    }

    /**
     * Views are not recycled: convertView is always null, so every rebuild makes every item again.
     */
    private void fill() {
        removeAllViews();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i, null, this));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The room for one line is the offered width minus the horizontal padding.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width nothing wraps, and all items go on one line.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int lineWidth = 0, lineHeight = 0, width = 0, height = 0, lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Wraps only when the line already holds something, so an item wider than the line
            // still gets a line of its own. With maxWidth 300 and items 120 wide, the third item
            // wraps because 240 + 120 > 300.
            if (bounded && lineWidth > 0 && lineWidth + w > maxWidth) {
                // At the line limit the remaining children count toward neither width nor height.
                if (maxLines > 0 && lines == maxLines) break;
                lines++;
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += w;
            lineHeight = Math.max(lineHeight, h);
            width = Math.max(width, lineWidth);
        }
        // Only wraps add line heights inside the loop, so the last line is added here.
        height += lineHeight;
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right limit is in local coordinates: the view's width minus the right padding.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0, lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Uses the same wrap test and line cap as onMeasure, so children land where they were
            // measured.
            if (x > getPaddingLeft() && x + w > maxRight) {
                if (maxLines > 0 && lines == maxLines) {
                    // Out of lines: the rest stay unplaced.
                    for (int j = i; j < getChildCount(); j++) getChildAt(j).layout(0, 0, 0, 0);
                    return;
                }
                lines++;
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            // The margins offset the child inside the slot that its margins widen.
            int left = x + lp.leftMargin, top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    /**
     * These overrides give every child MarginLayoutParams, which the casts in onMeasure and
     * onLayout depend on.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
