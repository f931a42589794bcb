// Stand-in for Glide 4's CustomTarget, which Glide 3.8.0 (on the class path) lacks: the Glide 4 callbacks only; ImageLoaderFactory.displayTargetImage hands a Glide 3 load on to it.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;

public abstract class CustomTarget<T> {

    public abstract void onResourceReady(T resource, Transition<? super T> transition);

    public abstract void onLoadCleared(Drawable placeholder);
}
