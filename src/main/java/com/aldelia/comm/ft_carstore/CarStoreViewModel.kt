/*
 * LiveData holder for the store list that CarStoreProvider.setCarStoreData assigns.
 */
package com.aldelia.comm.ft_carstore

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class CarStoreViewModel : ViewModel(){

    /**
     * 门店列表数据
     */
    var cities = MutableLiveData<List<CarStoreItem>>()

}
