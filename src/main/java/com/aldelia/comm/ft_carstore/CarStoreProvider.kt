/*
 * Opens store screens through ARouter and reaches the CarStoreViewModel holding the store list.
 */
package com.aldelia.comm.ft_carstore

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.aldelia.base.jetpack.BaseViewModel

object CarStoreProvider {

    fun startCarStoreDetailActivity(context: Context, businessId: String) {
        // The id goes in the string extra "businessId", so the detail screen must read that key.
        ARouter.getInstance().build(CarStorePath.CAR_STORE_DETAIL).withString("businessId", businessId).navigation(context)
    }

    fun startCarStoreMapActivity(context: Context) {
        ARouter.getInstance().build(CarStorePath.CAR_STORE_MAP).navigation(context)
    }

    fun getCarStoreData(activity: Activity) : CarStoreViewModel {
        return BaseViewModel.getInstance().getViewModel(
            activity,
            CarStoreViewModel::class.java
        )
    }

    fun setCarStoreData(activity: Activity, cities: List<CarStoreItem>) {
        // This assigns value directly, so it must run on the main thread, since LiveData setValue
        // throws otherwise.
        getCarStoreData(activity).cities.value = cities
    }

}
