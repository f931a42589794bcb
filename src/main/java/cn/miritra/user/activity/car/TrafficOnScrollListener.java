/*
 * Slides a view in from above once a RecyclerView has scrolled past a set height, and slides it
 * back out when the scroll returns above that height. The constructor posts the animator setup so
 * the view's measured height is known, and that height is both the slide distance and the hidden
 * offset. onScrolled sums every dy into verticalOffset and compares it with mTopHeight. isStart is
 * shared by both animators and stops a new slide from starting while one is still running. An
 * optional OnVisibilityListener is told open or close whenever a slide starts.
 */
package cn.miritra.user.activity.car;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TrafficOnScrollListener extends RecyclerView.OnScrollListener {
    public int mTopHeight;
    public int mAnimaHeight;
    /**
     * Running total of every dy since this listener started receiving scrolls; positive values
     * mean the content has moved up.
     */
    public int verticalOffset;
    public ObjectAnimator outAnimator, inAnimator;
    public View mView;
    public static final int DURATION = 250;
    public OnVisibilityListener listener;
    /**
     * Set by both animators from start to end, so onScrolled never starts one slide while the
     * other is mid-flight.
     */
    public boolean isStart;

    public TrafficOnScrollListener(int topHeight, View view) {
        this.mTopHeight = topHeight;
        this.mView = view;
        // Deferred with post so getMeasuredHeight returns the laid-out height instead of zero.
        mView.post(new Runnable() {
            @Override
            public void run() {
                mAnimaHeight = mView.getMeasuredHeight();
                outAnimator = ObjectAnimator.ofFloat(mView, "translationY", 0, -mAnimaHeight);
                outAnimator.setDuration(DURATION);
                outAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        isStart = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        isStart = false;
                        mView.setVisibility(View.INVISIBLE);
                    }
                });
                // Runs the slide-out at once, so the view starts hidden: moved up by its own
                // height and then set INVISIBLE.
                outAnimator.start();

                // No end listener changes visibility here, because onScrolled makes the view
                // VISIBLE before this slide starts.
                inAnimator = ObjectAnimator.ofFloat(mView, "translationY", -mAnimaHeight, 0);
                inAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        isStart = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        isStart = false;
                    }
                });
                inAnimator.setDuration(DURATION);
            }
        });
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // A zero dy would not change the offset, so it is ignored.
        if (dy == 0) return;
        verticalOffset += dy;
        // Example: with mTopHeight 300, scrolls of 120 then 200 give 320, so the view slides in; a
        // later dy of -50 gives 270, so it slides out.
        if (verticalOffset > mTopHeight) {
            if (mView.getVisibility() == View.INVISIBLE) {
                mView.setVisibility(View.VISIBLE);
                // The view is made visible before this check, so only the slide and the open
                // callback are skipped while an animation runs.
                if (isStart) return;
                inAnimator.start();
                if (listener != null)
                    listener.open();
            }
        } else {
            if (mView.getVisibility() == View.VISIBLE) {
                if (isStart) return;
                outAnimator.start();
                if (listener != null)
                    listener.close();
            }
        }
    }

    public void setOnVisibilityListener(OnVisibilityListener listener) {
        this.listener = listener;
    }

    public interface OnVisibilityListener {
        void close();

        void open();
    }
}
