/*
 * Broadcast receiver for connectivity changes that passes the result on to registered listeners.
 * One lazily created instance is registered on the application context through registerReceiver.
 * Each connectivity broadcast then calls every listener with whether an active network is
 * available. unregister(context) detaches that instance and drops all listeners.
 */
package com.aldelia.comm.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager

class NetChangeReceiver : BroadcastReceiver() {
    private val action = ConnectivityManager.CONNECTIVITY_ACTION

    /**
     * Listeners are kept in insertion order; the same lambda added twice is called twice, and
     * remove drops only one entry.
     */
    private val observers = mutableListOf<((netAvailable: Boolean) -> Unit)>()

    companion object {
        val receiver: NetChangeReceiver by lazy { NetChangeReceiver() }


        fun registerReceiver(context: Context) {
            //动态注册网络变化广播
            val filter = IntentFilter()
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            context.applicationContext.registerReceiver(receiver, filter)
        }

        private fun unregisterReceiver(context: Context) {
            val filter = IntentFilter()
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            context.applicationContext.unregisterReceiver(receiver)
        }
    }


    override fun onReceive(context: Context, intent: Intent) {
        if (action == intent.action) {
            observers.forEach {
                it.invoke(isNetworkAvailed(context))
            }
        }
    }


    private fun isNetworkAvailed(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = manager.activeNetworkInfo

        // No active network counts as unavailable.
        return info?.isAvailable ?: false
    }

    fun register(observer: ((netAvailable: Boolean) -> Unit)) {
        observers.add(observer)
    }

    fun unregister(observer: ((netAvailable: Boolean) -> Unit)) {
        observers.remove(observer)
    }

    /**
     * Android throws if the receiver was never registered on this application context, and the
     * listeners are then not cleared.
     */
    fun unregister(context: Context) {
        unregisterReceiver(context)
        observers.clear()
    }
}
