/*
 * Reads the theme's listDivider drawable once. It reserves the divider's width to the right of
 * cells not in the last column and its height below every cell, then paints the divider in those
 * gaps. With no divider in the theme it reserves and draws nothing.
 */
package cn.miritra.user.adapter.rcy;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the theme's list divider between the cells of a grid (right and bottom of each cell).
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable mDivider;

    public DividerGridItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    private int size(boolean width) {
        if (mDivider == null) return 0;
        int s = width ? mDivider.getIntrinsicWidth() : mDivider.getIntrinsicHeight();
        // A drawable with no intrinsic size, such as a colour, which reports -1, still gets a 1 px
        // line.
        return s > 0 ? s : 1;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom strip is widened by the divider width so it also fills the corner where
            // the right and bottom strips meet.
            mDivider.setBounds(child.getLeft(), child.getBottom(), child.getRight() + size(true), child.getBottom() + size(false));
            mDivider.draw(c);
            mDivider.setBounds(child.getRight(), child.getTop(), child.getRight() + size(true), child.getBottom());
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int span = parent.getLayoutManager() instanceof GridLayoutManager ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int pos = parent.getChildAdapterPosition(view);
        // Example with 3 spans: positions 2, 5 and 8 end a row and get no right gap. Any other
        // layout manager counts as one span, so every item is last in its row.
        boolean lastColumn = (pos + 1) % span == 0;
        outRect.set(0, 0, lastColumn ? 0 : size(true), size(false));
    }
}
