// Stand-in for Glide 4's Transition, which Glide 3.8.0 (on the class path) lacks: the animation a target may run when its resource arrives, over Glide 3's GlideAnimation.
package com.bumptech.glide.request.transition;

import com.bumptech.glide.request.animation.GlideAnimation;

public interface Transition<R> {
    boolean transition(R current, GlideAnimation.ViewAdapter adapter);
}
