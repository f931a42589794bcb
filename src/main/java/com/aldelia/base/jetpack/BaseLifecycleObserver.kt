/*
 * Gives subclasses empty, overridable hooks for each lifecycle event of a LifecycleOwner,
 * dispatched through OnLifecycleEvent annotations, with onAny receiving every event alongside the
 * specific hook. On ON_DESTROY the observer removes itself from the owner's lifecycle, so a
 * subclass that overrides onDestroy must call super to keep that removal.
 */
package com.aldelia.base.jetpack

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

/**
 * Register an instance with owner.lifecycle.addObserver; only onAny takes the event as a second
 * parameter, the other hooks take just the owner.
 */
open class BaseLifecycleObserver : LifecycleObserver {
    /**
     * 任意生命周期变动 会调用该方法
     * @param owner
     * @param event
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    open fun onAny(owner: LifecycleOwner, event: Lifecycle.Event) {}

    /**
     * owner对象的onCreate方法被调用
     * @param owner
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    open fun onCreate(owner: LifecycleOwner) {}

    /**
     * owner对象的onDestroy方法被调用
     * @param owner
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy(owner: LifecycleOwner) {
        //将该对象从LifecycleRegistry的map中移除
        owner.lifecycle.removeObserver(this)
    }

    /**
     * owner对象的onPause方法被调用
     * @param owner
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPause(owner: LifecycleOwner) {}

    /**
     * owner对象的onResume方法被调用
     * @param owner
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume(owner: LifecycleOwner) {}

    /**
     * owner对象的onStart方法被调用
     * @param owner
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onStart(owner: LifecycleOwner) {}

    /**
     * owner对象的onStop方法被调用
     * @param owner
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    open fun onStop(owner: LifecycleOwner) {}
}
