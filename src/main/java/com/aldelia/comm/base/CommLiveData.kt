/*
 * Makes this LiveData non-sticky for observers added through observe. After the normal
 * registration, reflection copies the LiveData's current version into the new observer wrapper's
 * last-seen version, so later dispatches treat the value held at subscription as already seen and
 * only newer values reach the observer. The hook depends on private field and method names inside
 * androidx LiveData; any reflection failure is caught and printed, and that observer then keeps
 * the standard behaviour.
 */
package com.aldelia.comm.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * 自定义 LiveData, 解决观察者Observer在粘性上的限制
 */
class CommLiveData<T : Any?> @JvmOverloads constructor(initialValue: T? = null) :
    MutableLiveData<T>(initialValue) {

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, observer)
        //  通过反射
        //  1.取出mLastVersion,mVersion 以及当前的observer
        //  2.将mLastVersion设置为mVersion,这样新订阅的观察者不会收到订阅之前已发送的数据
        hook(observer)
    }

    private fun hook(observer: Observer<in T>) {
        try {
            //获取基类LiveData的mObservers字段
            val mObserversField = LiveData::class.java.getDeclaredField("mObservers")
            //设置私有可见权限
            mObserversField.isAccessible = true
            //获取当前对象中mObservers的值，SafeIterableMap类型
            val mObservers = mObserversField.get(this)
            //SafeIterableMap是一个自实现的链表,有get方法可以根据key获取到Entry
            val mObserversClass = mObservers.javaClass
            //执行内部get方法，从而获取value即为当前Observer的Wrapper（LifecycleBoundObserver）
            val getMethod = mObserversClass.getDeclaredMethod("get", Any::class.java)
            getMethod.isAccessible = true
            // SafeIterableMap.get returns the entry keyed by this observer, or null when absent,
            // which leads to the exception thrown below and caught at the end.
            val invokeEntry = getMethod.invoke(mObservers, observer)
            var observerWraper: Any? = null
            //拿到当前Observer为key的value
            if (invokeEntry != null && invokeEntry is Map.Entry<*, *>) {
                observerWraper = invokeEntry.value
            }
            if (observerWraper == null) {
                throw NullPointerException("observerWraper is null!")
            }
            //获取Wrapper类的父类，即为ObserverWrapper类
            val observerWraperClass = observerWraper.javaClass.superclass
            //获取ObserverWrapper类中的mLastVersion字段
            val mLastVersionField = observerWraperClass.getDeclaredField("mLastVersion")
            mLastVersionField.isAccessible = true
            //获取LiveData基类中的mVersion字段
            val mVersionField = LiveData::class.java.getDeclaredField("mVersion")
            mVersionField.isAccessible = true
            // mVersion rises by one on each setValue; e.g. with an initial value and one later set
            // it is 1, while a fresh wrapper starts at -1, so copying 1 marks both values as seen.
            val mVersionValue = mVersionField.get(this)
            //让Observer的wrapper的mLastVersion字段的和LiveData的mVersion值保持同步
            mLastVersionField.set(observerWraper, mVersionValue)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
