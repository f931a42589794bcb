package cn.miritra.user.view.allpullable;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView for a PullToRefreshLayout: pulls down at its top (setIsRefreshMore), and up at its
 * end while more pages are to load (setIsLoadMore).
 */
public class PullableRecyclerview extends RecyclerView implements Pullable {
    private boolean isLoadMore = true, isRefreshMore = true;

    public PullableRecyclerview(Context context) {
        super(context);
    }

    public PullableRecyclerview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsLoadMore(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
    }

    public void setIsRefreshMore(boolean isRefreshMore) {
        this.isRefreshMore = isRefreshMore;
    }

    @Override
    public boolean canPullDown() {
        return isRefreshMore && !canScrollVertically(-1);
    }

    @Override
    public boolean canPullUp() {
        return isLoadMore && getAdapter() != null && getAdapter().getItemCount() > 0 && !canScrollVertically(1);
    }
}
