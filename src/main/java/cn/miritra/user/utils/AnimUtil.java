/*
 * Holds a helper that starts an endless sideways shuttle animation on a view.
 */
package cn.miritra.user.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

public class AnimUtil {
    /** Moves the view back and forth sideways without end (the loading car). */
    public static void trans(View v) {
        // The view moves from 30% of its own width to the left to 30% to the right. Its vertical
        // position does not change.
        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -0.3f, Animation.RELATIVE_TO_SELF, 0.3f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        anim.setDuration(600);
        // With REVERSE, each 600 ms run goes one way and the next comes back, so a full
        // back-and-forth takes 1200 ms.
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setInterpolator(new LinearInterpolator());
        v.startAnimation(anim);
    }
}
