/*
 * Shows a paged list of stores filtered by service type, city and sort order. Each location update
 * starts a city lookup, and the root service list is fetched at startup. Each successful lookup
 * stores its list and writes the list's first entry into the view model's city or storeService
 * LiveData. Observers on city, storeService and sortData then reset the page and call initNet,
 * which waits until both lists are loaded and posts the shop query built from the view model's
 * current selections. Pull-to-refresh reloads from the first page, load-more continues from the
 * page taken from the last response, and CarStoreClick opens the filter dialogs or the map.
 */
package com.miritra.welcome.ui.store

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.miritra.titlebar.utils.TitleBarUtil
import com.miritra.map.LocationUtils
import com.miritra.refresh.AppRefreshLayout
import com.miritra.welcome.R
import com.miritra.welcome.bean.CarStoreRequestData
import com.miritra.welcome.bean.CityRequestData
import com.miritra.welcome.bean.ServiceData
import com.miritra.welcome.bean.SortData
import com.miritra.welcome.databinding.ActivityWelcomeFragmentCarStoreBinding
import com.miritra.welcome.share.CityShareUtils
import com.miritra.welcome.ui.store.dialog.TabCityDialog
import com.miritra.welcome.ui.store.dialog.TabServiceDialog
import com.miritra.welcome.ui.store.dialog.TabSortDialog
import com.aldelia.comm.ShareFragment
import com.aldelia.comm.ft_carstore.CarStoreData
import com.aldelia.comm.ft_carstore.CarStoreProvider
import com.aldelia.comm.ft_carstore.CityItem
import com.aldelia.comm.http.bean.ResponseHead
import com.aldelia.comm.http.callback.AppCallback
import com.aldelia.comm.http.callback.LoadingCallback
import com.aldelia.comm.lib_map.LocationData
import com.aldelia.comm.lib_map.LocationService
import com.aldelia.comm.lib_map.LocationShareData
import com.aldelia.loading.LoadState
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/** 附近门店 */
class CarStoreFragment : ShareFragment<CarStoreViewModel, ActivityWelcomeFragmentCarStoreBinding>(),
    OnRefreshLoadMoreListener {
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: CarStoreAdapter
    lateinit var refreshLayout: AppRefreshLayout
    /**
     * Shared by refresh and load-more: refresh resets its page, and onSucceed moves it forward
     * from the response's nextPage.
     */
    val requestData = CarStoreRequestData("1")
    lateinit var tabSortDialog: TabSortDialog
    var tabCityDialog: TabCityDialog? = null
    var serviceDialog: TabServiceDialog? = null
    var cities: List<CityItem>? = null
    var services: List<ServiceData>? = null
    /**
     * getRootService and getCityList set this to false before they push their first entry, so that
     * automatic selection skips showDialog. Both observers then set it to true, so any later city
     * or service change does call showDialog.
     */
    var isShowDialog = false
    lateinit var location: LocationShareData
    var locationData: LocationData? = null

    override fun getLoadingParent(): Any {
        return binding.flRefresh
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_welcome_fragment_car_store
    }

    override fun onBind(binding: ActivityWelcomeFragmentCarStoreBinding, viewModel: CarStoreViewModel) {
        binding.vm = viewModel
        binding.click = CarStoreClick()
    }

    override fun initViews() {
        TitleBarUtil.setTitlePadding(binding.flHeader)
        recyclerView = binding.recyclerView
        refreshLayout = binding.refreshLayout
        recyclerView.layoutManager = LinearLayoutManager(appActivity)
        adapter = CarStoreAdapter(appActivity)
        recyclerView.adapter = adapter
        refreshLayout.setOnRefreshLoadMoreListener(this)
        tabSortDialog = TabSortDialog(appActivity, viewModel)
        // 经纬度
        location = LocationService.shareData(appActivity)
        // Runs for every location value, so a new fix reloads the city list and, through the city
        // observer, the store list.
        location.locationData.observe(this) {
            locationData = it
            getCityList()
        }
        // 定位
        location()
        // 门店服务项目
        getRootService()
        viewModel.city.observe(this) {
            if (isShowDialog) {
                showDialog()
            }
            isShowDialog = true
            refresh()
        }

        viewModel.storeService.observe(this) {
            if (isShowDialog) {
                showDialog()
            }
            isShowDialog = true
            refresh()
        }

        // Unlike the city and service observers, this one always calls showDialog, because no
        // loader here sets sortData automatically.
        viewModel.sortData.observe(this) {
            showDialog()
            refresh()
        }
    }

    /**
     * onSucceed checks requestData.isFirst to choose between replacing the list and appending to
     * it, so the page must be reset before reloading.
     */
    fun refresh() {
        requestData.resetPage()
        initNet()
    }

    fun location() {
        locationData = location.locationData.value
        if (locationData == null) {
            LocationUtils(appActivity).startLocation()
        }

    }

    /**
     * The retry tap reloads only what is still missing: the location first, the cities only once a
     * location exists, and the services on their own. initNet runs directly only when both lists
     * are already present. Otherwise the pending load, when it succeeds, sets LiveData that
     * triggers refresh through the observers.
     */
    override fun onViewLoaded(state: LoadState, view: View) {
        when (state) {
            LoadState.DATA_ERROR, LoadState.RETRY -> {
                view.setOnClickListener {
                    showLoading()
                    if (locationData == null) {
                        location()
                    } else {
                        if (cities.isNullOrEmpty()) {
                            getCityList()
                        }
                    }
                    if (services.isNullOrEmpty()) {
                        getRootService()
                    }
                    if (!cities.isNullOrEmpty() && !services.isNullOrEmpty()) {
                        initNet()
                    }
                }
            }
            LoadState.EMPTY -> {
                changePager(view, R.drawable.ic_comm_pager_empty, "暂无门店")
            }
            else -> {}
        }
    }

    /**
     * Returns quietly until both lists are loaded. city and storeService are set from list[0] in
     * the same callbacks that fill cities and services, so their values are non-null once these
     * checks pass.
     */
    override fun initNet() {
        if (services.isNullOrEmpty()) {
            return
        }
        if (cities.isNullOrEmpty()) {
            return
        }
        // 商家类型 id
        requestData.serviceId = viewModel.storeService.value!!.serviceId
        // 城市id
        requestData.areaId = viewModel.city.value!!.areaId
        // 经纬度
        requestData.mapLat = locationData?.latitude
        requestData.mapLng = locationData?.longitude
        // 排序
        requestData.sortType = viewModel.sortData.value!!.sortType
        CarStorePresenter.getShopList(appActivity, requestData, object : LoadingCallback<CarStoreData>(loadingManager) {
            override fun onSucceed(head: ResponseHead, data: CarStoreData) {
                // A first page replaces the rows and scrolls back to the top; any later page is
                // appended to the existing rows.
                if (requestData.isFirst) {
                    adapter.replaceAll(data.items)
                    recyclerView.layoutManager?.scrollToPosition(0)
                } else {
                    adapter.addAll(data.items)
                }
                // The page changes only when the response names a next page, and load-more stays
                // enabled only while hasNextPage is true.
                data.nextPage?.run { requestData.page = this }
                refreshLayout.setEnableLoadMore(data.hasNextPage)
            }

            override fun onError(code: Int, message: String) {
                when (code) {
                    // This error code shows the empty pager set up in onViewLoaded under
                    // LoadState.EMPTY; every other code shows the error pager.
                    33010 -> {
                        showEmpty()
                    }
                    else -> {
                        showNetOrDataError()
                    }
                }
            }

            override fun onAfter() {
                dismissDialog()
                refreshLayout.finishAll()
            }
        })
    }

    // 根据门店服务项目
    private fun getRootService() {
        // Skips the request once services are loaded, so retry taps and repeated calls do not
        // fetch them again.
        if (!services.isNullOrEmpty()) {
            return
        }
        CarStorePresenter.getRootService(appActivity, object : AppCallback<List<ServiceData>>() {
            override fun onSucceed(head: ResponseHead, list: List<ServiceData>) {
                // An empty result leaves services null, so initNet keeps returning early and no
                // store query is sent.
                if (list.isEmpty()) {
                    return
                }
                services = list
                isShowDialog = false
                viewModel.storeService.value = list[0]
            }

            override fun onError(code: Int, message: String) {
                showNetOrDataError()
            }
        })
    }

    // 根据城市Id或定位地区获取城市列表
    private fun getCityList() {
        // A saved city wins over the location. With a saved city, its areaId is posted to the
        // by-areaId endpoint; with only a location, its areaNamePath is posted to the by-name-path
        // endpoint.
        val cityItem: CityItem? = CityShareUtils.getShareData(appActivity).city.value
        val locationItem: LocationData? = location.locationData.value
        // With neither a saved city nor a location there is nothing to query, so the error pager
        // is shown instead.
        if (cityItem == null && locationItem == null) {
            showNetOrDataError()
            return
        }
        val requestData = CityRequestData()
        val url: String = when {
            cityItem != null -> {
                requestData.areaId = cityItem.areaId
                "/capi/area/findThisAndChildrenByAreaId.json"
            }
            locationItem != null -> {
                requestData.areaNamePath = locationItem.areaNamePath
                "/capi/area/findThisAndChildrenByAreaNamePath.json"
            }
            else -> ""
        }
        CarStorePresenter.getCityList(appActivity, url, requestData, object : AppCallback<List<CityItem>>() {
            override fun onSucceed(head: ResponseHead, list: List<CityItem>) {
                if (list.isEmpty()) {
                    return
                }
                cities = list
                isShowDialog = false
                viewModel.city.value = list[0]
            }

            override fun onError(code: Int, message: String) {
                showNetOrDataError()
            }
        })
    }

    /**
     * Reuses requestData's current page, which the previous success set from nextPage.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        initNet()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        refresh()
    }

    override fun isNeedLoading(): Boolean {
        return true
    }

    /**
     * Bound to the layout as `click` in onBind.
     */
    inner class CarStoreClick {
        fun city() {
            // Each dialog is created on the first tap and reused afterwards. It is shown only once
            // its list has loaded, so an early tap creates the dialog but shows nothing.
            if (tabCityDialog == null) {
                tabCityDialog = TabCityDialog(appActivity, viewModel)
            }
            cities?.run {
                tabCityDialog?.show(binding.viewLine, this)
            }
        }

        fun storeService() {
            if (serviceDialog == null) {
                serviceDialog = TabServiceDialog(appActivity, viewModel)
            }
            services?.run {
                serviceDialog?.show(binding.viewLine, this)
            }
        }

        fun sortType() {
            tabSortDialog.show(binding.viewLine)
        }

        fun storeMap() {
            // Opens the map only when stores are listed and passes it exactly the rows the adapter
            // currently holds.
            if (adapter.data.isEmpty()) {
                return
            }
            CarStoreProvider.setCarStoreData(appActivity, adapter.getData())
            CarStoreProvider.startCarStoreMapActivity(appActivity)
        }
    }
}
