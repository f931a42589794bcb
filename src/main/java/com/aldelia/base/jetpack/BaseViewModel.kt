/*
 * Acts as a single ViewModelStoreOwner for the whole process, so view models fetched through it
 * live in one store shared by every activity rather than in any activity's own store.
 */
package com.aldelia.base.jetpack

import android.app.Activity
import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class BaseViewModel : ViewModelStoreOwner {

    private var store: ViewModelStore? = null

    private var factory: ViewModelProvider.Factory? = null

    companion object {
        /**
         * Kotlin's lazy creates exactly one instance, synchronized by default.
         */
        @get:JvmName("instanceValue") val instance: BaseViewModel by lazy { BaseViewModel() }
        /**
         * The property getter is renamed so it does not clash on the JVM with this getInstance
         * function.
         */
        @JvmStatic fun getInstance() = instance
    }

    override val viewModelStore: ViewModelStore get() {
        if (store == null) {
            store = ViewModelStore()
        }
        return store!!
    }

    /**
     * The factory is built from the first Application passed in and reused after that.
     */
    private fun getFactory(application: Application): ViewModelProvider.Factory {
        if (factory == null) {
            factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        }
        return factory!!
    }

    private fun getViewModelProvider(activity: Activity): ViewModelProvider {
        val application = activity.application
        val factory = getFactory(application)
        return ViewModelProvider(this, factory)
    }

    /**
     * Because the store is shared, the same class returns the same instance from any activity; the
     * activity only supplies its Application.
     */
    fun <T : ViewModel> getViewModel(activity: Activity, clazz: Class<T>): T {
        return getViewModelProvider(activity)[clazz]
    }

}
