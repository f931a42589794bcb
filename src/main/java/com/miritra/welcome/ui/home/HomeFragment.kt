/*
 * Shows a home screen as a two-column staggered grid filled by a home request, with
 * pull-to-refresh to reload it and load-more to append paged extra items. initData creates the
 * adapter before initViews attaches it, wires the listeners, observes scan and location results
 * and starts locating. initNet replaces every item and resets the shared moreData page to "1",
 * while loadMore posts moreData and advances its page from each response. The isRefreshing flag,
 * shared by both listeners and the multi-listener, stops header movement from hiding the title
 * once a refresh or load is running.
 */
package com.miritra.welcome.ui.home

import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.miritra.titlebar.utils.TitleBarUtil
import cn.miritra.utils.TSUtils

import com.miritra.map.LocationUtils
import com.miritra.refresh.AppRefreshHeader
import com.miritra.refresh.AppRefreshLayout
import com.miritra.welcome.R
import com.miritra.welcome.bean.HomeBean
import com.miritra.welcome.bean.HomeItem
import com.miritra.welcome.bean.MoreData
import com.miritra.welcome.databinding.ActivityWelcomeFragmentHomeBinding
import com.aldelia.comm.LoadingFragment
import com.aldelia.comm.base.AppOnScrollListener
import com.aldelia.comm.ft_zxing.ZXingProvider
import com.aldelia.comm.http.bean.ResponseHead
import com.aldelia.comm.http.callback.AppCallback
import com.aldelia.comm.http.callback.LoadingCallback
import com.aldelia.comm.lib_map.LocationData
import com.aldelia.comm.lib_map.LocationService
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener

class HomeFragment : LoadingFragment<HomeViewModel, ActivityWelcomeFragmentHomeBinding>() {

    lateinit var recyclerView: RecyclerView

    lateinit var refreshLayout: AppRefreshLayout
    lateinit var flTitle: FrameLayout

    lateinit var adapter: HomeAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_welcome_fragment_home
    }

    override fun getLoadingParent(): Any {
        return binding.refreshLayout
    }

    override fun initData() {
        // The adapter is lateinit, so this must run before initViews assigns it to the
        // RecyclerView, or that access throws.
        adapter = HomeAdapter(appActivity)
    }

    override fun onBind(binding: ActivityWelcomeFragmentHomeBinding, viewModel: HomeViewModel) {
        binding.vm = viewModel
        // The layout calls this HomeClick instance for its click handlers.
        binding.click = HomeClick()
    }

    override fun initViews() {
        flTitle = rootView.findViewById(R.id.flTitle)
        TitleBarUtil.setTitlePadding(flTitle)

        refreshLayout = rootView.findViewById(R.id.refreshLayout)
        // 切肤
        val appRefreshHeader = AppRefreshHeader(appActivity)
        appRefreshHeader.changeHeader(appActivity)
        refreshLayout.setRefreshHeader(appRefreshHeader)

        recyclerView = rootView.findViewById(R.id.recyclerView)
        // Two columns, scrolling vertically.
        recyclerView.layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)

        recyclerView.adapter = adapter
        // 设置监听
        initListener()
        // 设置 双向 监听
        initBind()
        // 定位
        initLocation()
    }


    /**
     * Set when a refresh or load-more starts and cleared only when the refresh state returns to
     * None.
     */
    private var isRefreshing = false
    private fun initListener() {
        // 刷新
        refreshLayout.setOnRefreshListener {
            // 添加标识
            isRefreshing = true
            initNet()
        }

        refreshLayout.setOnLoadMoreListener {
            // Load-more sets the flag too, so header movement during a load does not hide the
            // title either.
            isRefreshing = true
            loadMore()
        }

        // 滑动隐藏
        recyclerView.addOnScrollListener(AppOnScrollListener(flTitle))
        // 刷新监听 头部移动时隐藏标题，恢复后显示
        refreshLayout.setOnMultiListener(object : SimpleMultiListener() {
            override fun onHeaderMoving(
                header: RefreshHeader?,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                headerHeight: Int,
                maxDragHeight: Int,
            ) {
                if (header != null) {
                    // Only a drag with nothing in progress hides the title; once a refresh starts,
                    // further header movement leaves it alone.
                    if (!isRefreshing) {
                        flTitle.visibility = View.GONE
                    }
                }
            }

            override fun onStateChanged(
                refreshLayout: RefreshLayout,
                oldState: RefreshState,
                newState: RefreshState,
            ) {
                // None is the idle state reached after finishRefresh or finishLoadMore; it shows
                // the title again and re-arms the drag check.
                if (newState == RefreshState.None) {
                    flTitle.visibility = View.VISIBLE
                    isRefreshing = false // 取消标识
                }
            }
        })
    }

    // 双向绑定
    private fun initBind() {
        // 回调
        ZXingProvider.getShareData(appActivity).result.observe(this, {
            // Each scan result posted to the shared ZXing data is shown as a toast.
            TSUtils.show(it)
        })
        LocationService.shareData(appActivity).locationData.observe(this, object : Observer<LocationData> {
            override fun onChanged(locationData: LocationData) {
                // Copies the city into the view model, which the layout reads through vm; this
                // observer is registered before initLocation starts locating.
                viewModel.city.value = locationData.city
            }
        })
    }

    private fun initLocation() {
        LocationUtils(appActivity).startLocation()
    }

    override fun initNet() {
        HomePresenter.index(appActivity, object : LoadingCallback<HomeBean>(loadingManager) {
            // Replaces the whole list, so appended extra items are dropped, and re-enables
            // load-more, which an earlier page with hasNextPage false may have turned off.
            override fun onSucceed(head: ResponseHead, data: HomeBean) {
                // 主页数据
                adapter.replaceAll(data.items)
                // 重置 更多页码
                moreData.page = "1"
                // 打开 加载更多
                refreshLayout.setEnableLoadMore(true)
            }

            // Finishing the refresh lets the state fall back to None, where the multi-listener
            // shows the title and clears isRefreshing.
            override fun onAfter() {
                // 关闭刷新
                refreshLayout.finishRefresh()
            }
        })
    }

    // 更多
    private val moreData = MoreData("1")

    /**
     * Requests the page held in moreData and appends the results below the home items; moreData is
     * shared with initNet, which resets it.
     */
    private fun loadMore() {
        HomePresenter.getMoreAlsoLike(appActivity, moreData, object : AppCallback<HomeBean>() {
            override fun onSucceed(head: ResponseHead, data: HomeBean) {
                // 更多数据
                val moreGoods = data.alsoLikeGoods
                // When alsoLikeGoods is null, nothing is appended and the load-more setting and
                // page stay unchanged; only finishLoadMore runs.
                if (moreGoods != null) {
                    // 是否有更多数据
                    refreshLayout.setEnableLoadMore(moreGoods.hasNextPage)
                    // 添加 更多标识
                    moreGoods.items.forEachIndexed { index, item ->
                        if (index == 0 && moreData.isFirst) {
                            // On the first batch, only its first item carries the recommend icon
                            // and time.
                            item.recommendIcon = moreGoods.recommendIcon
                            item.recommendTime = moreGoods.recommendTime
                        }
                        // 更多数据
                        item.layout_key = HomeKey.layout_more
                    }
                    // 添加更多顶部
                    if (moreData.isFirst) {
                        // On the first batch, a bare header item goes in ahead of the batch, so a
                        // first page of 10 items adds 11 rows.
                        val item = HomeItem()
                        item.layout_key = HomeKey.layout_head
                        adapter.add(item)
                    }
                    // 更多下面添加区别
                    adapter.addAll(moreGoods.items)
                    // 重新赋值
                    moreGoods.nextPage?.let {
                        // A null nextPage keeps the old page, so the next load-more asks for that
                        // same page again.
                        moreData.page = it
                    }
                }
            }

            // Ending the load lets the state return to None, clearing isRefreshing.
            override fun onAfter() {
                // 关闭刷新
                refreshLayout.finishLoadMore()
            }
        })
    }

    inner class HomeClick {

        // 打开扫一扫
        fun openScan() {
            // Opens the scanner; its result reaches the observer set up in initBind.
            ZXingProvider.startZXingActivity(appActivity)
        }

        // 手动选择城市
        fun chooseCity() {
        }


        fun openCar() {
        }
    }

}
