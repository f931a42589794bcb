/*
 * Supplies the pull checks a PullToRefreshLayout asks a ListView for. canPullDown answers true
 * when the list is empty or its first row sits fully at the top. canPullUp answers true only while
 * isLoadMore is set and the last row is fully shown.
 */
package cn.miritra.user.view.allpullable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView for a PullToRefreshLayout: pulls down at its top, and up at its end while more pages
 * are to load (setIsLoadMore).
 */
public class PullableListView extends ListView implements Pullable {
    /**
     * Starts true, so pulling up works until a caller switches it off, for example when no pages
     * remain.
     */
    private boolean isLoadMore = true;

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsLoadMore(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
    }

    @Override
    public boolean canPullDown() {
        // An empty list always allows a pull down. Otherwise row 0 must be shown and its top must
        // not sit above the top padding, so a list that is partly scrolled is refused.
        return getCount() == 0 || (getFirstVisiblePosition() == 0 && getChildCount() > 0
                && getChildAt(0).getTop() >= getPaddingTop());
    }

    @Override
    public boolean canPullUp() {
        if (!isLoadMore || getCount() == 0 || getChildCount() == 0) return false;
        // The last adapter position must be on screen, and its bottom must lie within the height
        // minus the bottom padding.
        return getLastVisiblePosition() == getCount() - 1
                && getChildAt(getChildCount() - 1).getBottom() <= getHeight() - getPaddingBottom();
    }
}
