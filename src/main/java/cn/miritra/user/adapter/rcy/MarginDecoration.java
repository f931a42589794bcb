/*
 * Gives every item the same margin on all four sides, so neighbouring items end up two margins
 * apart.
 */
package cn.miritra.user.adapter.rcy;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An even margin (4 dp) around every item.
 */
public class MarginDecoration extends RecyclerView.ItemDecoration {
    private final int margin;

    /**
     * 4 dp converted to pixels and rounded: density 2.75 gives 11 + 0.5, stored as 11.
     */
    public MarginDecoration(Context context) { margin = (int) (4 * context.getResources().getDisplayMetrics().density + 0.5f); }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(margin, margin, margin, margin);
    }
}
