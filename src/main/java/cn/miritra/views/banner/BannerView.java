/*
 * Runs a timed carousel: setAdapter binds the adapter, jumps to its start page and schedules the
 * turn runnable, which moves one page on and posts itself again every INTERVAL milliseconds.
 * Scheduling follows window attachment, so turning stops on detach and starts again on attach, and
 * only a looping adapter is turned.
 */
package cn.miritra.views.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * Image carousel: a ViewPager over a BannerPagerAdapter that moves to the next page every few
 * seconds while shown, when the adapter loops.
 */
public class BannerView extends FrameLayout {

    private static final long INTERVAL = 3000;

    private final ViewPager viewPager;
    private BannerPagerAdapter<?> adapter;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            postDelayed(this, INTERVAL);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(BannerPagerAdapter<?> adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        // false skips the smooth scroll, which from page 0 to the middle of a long loop would pass
        // over many pages.
        viewPager.setCurrentItem(adapter.getStartItem(), false);
        restart();
    }

    private void restart() {
        // Removing first keeps at most one turn pending, so repeated setAdapter or attach calls do
        // not speed up the rotation.
        removeCallbacks(turn);
        if (adapter != null && adapter.isLooping() && isAttachedToWindow()) postDelayed(turn, INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
