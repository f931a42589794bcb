/*
 * Forces a fixed duration onto every scroll ViewPager starts. Both startScroll overloads pass it
 * through whenever it is positive; otherwise they keep the duration ViewPager or Scroller would
 * use.
 */
package cn.miritra.user.view.banner;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller for BannerViewPager whose page-change duration can be set; 0 keeps the duration
 * ViewPager asks for.
 */
public class BannerScroller extends Scroller {
    private int mDuration;

    public BannerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // A zero or negative duration counts as unset.
        if (mDuration > 0) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        } else {
            // Without a set duration, Scroller applies its own default duration.
            super.startScroll(startX, startY, dx, dy);
        }
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mDuration > 0 ? mDuration : duration);
    }
}
