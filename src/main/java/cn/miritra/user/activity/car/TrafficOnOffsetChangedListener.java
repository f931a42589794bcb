/*
 * Slides a view up out of sight or back down as an AppBarLayout scrolls past a threshold. After
 * the view is measured, the constructor builds an out and an in translation animation and plays
 * the out one immediately, so the view starts hidden. onOffsetChanged picks which animation to
 * play, and the isStart flag stops one from starting while another runs.
 */
package cn.miritra.user.activity.car;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

public class TrafficOnOffsetChangedListener implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Length of each slide, in milliseconds.
     */
    public static final int DURATION = 150;

    public View mView;
    /**
     * Measured height of the view, used as the slide distance.
     */
    public int mAnimaHeight;
    public int mTopHeight;

    public TrafficOnOffsetChangedListener(int topHeight, final View view) {
        mTopHeight = topHeight;
        mView = view;

        // Posted so getMeasuredHeight returns the laid-out height; until this runs, both animators
        // are null.
        mView.post(new Runnable() {
            public void run() {
                mAnimaHeight = mView.getMeasuredHeight();
                // out 动画
                outAnimator = ObjectAnimator.ofFloat(mView, "translationY", 0, -mAnimaHeight);
                outAnimator.setDuration(DURATION);
                outAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        isStart = false;
                        // The view becomes INVISIBLE only after sliding out. onOffsetChanged uses
                        // that visibility as its hidden-or-shown state.
                        mView.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        isStart = true;
                    }
                });
                outAnimator.start();
                // in 动画
                inAnimator = ObjectAnimator.ofFloat(mView, "translationY", -mAnimaHeight, 0);
                inAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        isStart = false;
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        isStart = true;
                    }
                });
                inAnimator.setDuration(DURATION);
            }
        });

    }

    /**
     * True from the start to the end of either animation.
     */
    public boolean isStart;
    public ObjectAnimator inAnimator;
    public ObjectAnimator outAnimator;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        // verticalOffset is zero or negative, so its negation is the distance scrolled. For
        // example, with mTopHeight 200 an offset of -250 gives 250, which takes the show branch.
        if (-verticalOffset > mTopHeight) {
            // 结束隐藏状态
            if (mView.getVisibility() == View.INVISIBLE) {
                // Made visible before the in animation starts so the slide can be seen. When an
                // animation is already running, only the visibility changes.
                mView.setVisibility(View.VISIBLE);
                if (!isStart)
                    inAnimator.start();
            }
        } else {
            // 结束显示状态
            if (mView.getVisibility() == View.VISIBLE) {
                // Slides out only from the visible state when idle; the end listener then sets
                // INVISIBLE.
                if (!isStart && outAnimator != null)
                    outAnimator.start();
            }
        }
    }
}
