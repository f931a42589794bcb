/*
 * Shows the "me" page as a four-column grid built from MePresenter.initMeData, with a scroll
 * listener driving the title bar. initNet requests account statistics through
 * MePresenter.statCommon. On success it writes the order counts into the order row and swaps the
 * banner row in or out. A request starts whenever the shared login state turns true, and from the
 * network receiver while no result has arrived; a logout only redraws the existing rows.
 */
package com.miritra.welcome.ui.me

import android.widget.FrameLayout

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.miritra.titlebar.utils.TitleBarUtil

import com.miritra.welcome.R
import com.miritra.welcome.bean.MeData
import com.miritra.welcome.bean.MeItemBean
import com.miritra.welcome.databinding.ActivityWelcomeFragmentMeBinding
import com.aldelia.comm.ShareFragment
import com.aldelia.comm.base.AppOnScrollListener
import com.aldelia.comm.base.AppViewModel
import com.aldelia.comm.ft_login.LoginProvider
import com.aldelia.comm.http.bean.ResponseHead
import com.aldelia.comm.http.callback.AppCallback
import com.aldelia.comm.receiver.NetChangeReceiver

/**
 * 我的
 */
class MeFragment : ShareFragment<AppViewModel, ActivityWelcomeFragmentMeBinding>() {

    /**
     * Built once per fragment instance and handed to the adapter, so these are the same row
     * objects that initNet later mutates.
     */
    val data = MePresenter.initMeData()
    /**
     * A single banner row reused across loads; initNet removes and re-adds this same instance.
     */
    val bannerItem = MeItemBean("layoutBanner")


    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: MeAdapter

    /**
     * Stays null until the first successful load; the network listener uses that null to keep
     * retrying only until data has arrived.
     */
    private var meData: MeData? = null

    private lateinit var appScroll: AppOnScrollListener

    override fun getLayoutId(): Int {
        return R.layout.activity_welcome_fragment_me
    }

    override fun onBind(binding: ActivityWelcomeFragmentMeBinding, viewModel: AppViewModel) {
        binding.click = MeClick()
    }

    inner class MeClick {
        //点击消息
        fun openMsg() {

        }

        //打开设置
        fun openSet() {
            LoginProvider.startSettingActivity(requireActivity())
        }
    }


    override fun initViews() {
        val flTitle = findViewById<FrameLayout>(R.id.flTitle)
        //元素上移到状态栏里面
        TitleBarUtil.setTitlePadding(findViewById(R.id.flTitle))
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.layoutManager = GridLayoutManager(appActivity, 4)

        adapter = MeAdapter(appActivity, data)
        recyclerView.adapter = adapter
        //添加滚动监听
        appScroll = AppOnScrollListener(flTitle)
        recyclerView.addOnScrollListener(appScroll)

        //登录变化
        shareViewModel.loginStateChange.observe(this, Observer { login ->
            if (login) {
                initNet()
            } else {
                adapter.notifyDataSetChanged()
            }
        })

        // Runs on every network change, but after one success later reconnects no longer refetch.
        // A logged-in user who opened the page offline gets the data once the network returns.
        NetChangeReceiver.receiver.register { netState ->
            if (meData == null) {
                if (netState) {
                    initNet()
                }
            }
        }
    }

    override fun initNet() {
        MePresenter.statCommon(appActivity, object : AppCallback<MeData>() {
            override fun onSucceed(head: ResponseHead, data: MeData) {
                meData = data
                // Position 1 is the "layoutOrder" item because initMeData adds the header first
                // and the order row second; changing that order breaks this lookup.
                val orderItem = adapter.getItem(1)

                orderItem.shoppingCartCount = data.shoppingCartCount
                orderItem.serviceOrder = data.serviceOrder
                orderItem.goodsOrder = data.goodsOrder
                orderItem.giftboxOrder = data.giftboxOrder

                // banner 数据
                val advertisement = data.advertisement
                // Removing first keeps repeated loads from stacking a second copy of the shared
                // banner. It also drops the banner when the response has no advertisement.
                adapter.remove(bannerItem)
                if (advertisement != null) {
                    bannerItem.advertisement = advertisement
                    adapter.add(bannerItem)
                }
                adapter.notifyDataSetChanged()
            }
        })
    }

    override fun onFragmentVisible(isVisible: Boolean) {
    }

    override fun isNeedLoading(): Boolean {
        return false
    }
}
