/*
 * Hosts the app's bottom-tab screen. initData chooses the tab items and registers the
 * network-change receiver. initViews then builds the tab adapter, wires the tab clicks and opens
 * the home page. Tab 2 opens CarAideDialog instead of a page; every other position swaps in a
 * fragment that is created on first use and cached by position. After the views are posted,
 * handleEvent reads the launch intent and runs the update check, and onDestroy unregisters the
 * receiver.
 */
package com.miritra.welcome

import android.view.View
import androidx.fragment.app.Fragment
import cn.miritra.imageloader.ImageLoaderFactory
import cn.miritra.titlebar.utils.TitleBarUtil
import cn.miritra.views.tab.XTabLayout
import com.miritra.update.UpdatePresenter
import com.miritra.welcome.bean.AvdItem
import com.miritra.welcome.bean.BottomIconsItem
import com.miritra.welcome.presenter.MainPresenter
import com.miritra.welcome.ui.caraide.CarAideDialog
import com.miritra.welcome.ui.category.CategoryFragment
import com.miritra.welcome.ui.home.HomeFragment
import com.miritra.welcome.ui.me.MeFragment
import com.miritra.welcome.ui.store.CarStoreFragment
import com.aldelia.base.BaseActivity
import com.aldelia.base.utils.FragmentUtils
import com.aldelia.comm.receiver.NetChangeReceiver

class MainActivity : BaseActivity() {

    /**
     * Set only when the server-provided bottom icon bean is shown; while null, the tab background
     * is not loaded from a URL.
     */
    var tabBg: String? = null

    /**
     * Fragments cached by tab position, so returning to a tab reuses the same instance instead of
     * creating a new one.
     */
    private val fragments = mutableMapOf<Int, Fragment>()

    lateinit var tabBgView: View
    private lateinit var tabLayout: XTabLayout
    private lateinit var adapter: MainTabAdapter
    private lateinit var dialog: CarAideDialog
    private lateinit var tabItems: List<BottomIconsItem>

    override fun getLayoutId(): Int {
        return R.layout.activity_welcome_main
    }

    override fun initData() {
        TitleBarUtil.setStatusTranslucent(this)

        val bottomIconsBean = MainPresenter.getBottomIconsBean()
        // A bean that exists and reports isShow() supplies both the icons and the background, and
        // it must carry non-null bottomIcons. Otherwise the default list from
        // MainPresenter.getBottomIcons is used and tabBg stays null.
        tabItems = if (bottomIconsBean != null && bottomIconsBean.isShow()) {
            tabBg = bottomIconsBean.backgroudImage
            bottomIconsBean.bottomIcons!!
        } else {
            MainPresenter.getBottomIcons(appActivity)
        }

        // Created once here and reused by showCarAideDialog on every tap of the middle tab.
        dialog = CarAideDialog(appActivity)

        // 注册网络状态改变的广播
        NetChangeReceiver.registerReceiver(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // 取消注册
        NetChangeReceiver.receiver.unregister(this)
    }

    override fun initViews() {
        tabBgView = findViewById(R.id.viewTabBg)
        tabLayout = findViewById(R.id.tabLayout)

        // Reads tabItems, so initData must have run before initViews.
        adapter = MainTabAdapter(appActivity, tabItems)
        tabLayout.setAdapter(adapter)

        tabBg?.let {
            ImageLoaderFactory.getInstance().displayImage(tabBgView, it)
        }
        // Position 2 is the middle tab that opens the dialog, so selectFragment is never called
        // with 2 from here.
        tabLayout.setOnItemClickListener { position, data ->
            if (position == 2) {
                showCarAideDialog()
            } else {
                selectFragment(position)
            }
        }
        selectFragment(0)

        // 页面加载完成后调用
        tabBgView.post { handleEvent() }
    }

    private fun handleEvent() {
        var avdItem: AvdItem? = null
        if (intent.getSerializableExtra("AvdItem") != null) {
            // This extra is put only by SplashActivity.openMain, when the user tapped the splash
            // advertisement.
            avdItem = intent.getSerializableExtra("AvdItem") as AvdItem

        }

        // 获取scheme
        if ("appcarc" == intent.scheme) {
            intent.data?.getQueryParameter("goodsId")

        }

        // 更新App
        UpdatePresenter.updateApp(appActivity)
    }

    private fun showCarAideDialog() {
        // Reassigned on every show. On dismiss it moves the highlight back to the adapter's
        // lastPosition, the tab most recently passed to convertTabReset.
        dialog.onDismissCallback = {
            tabLayout.setCurrent(adapter.lastPosition)
        }
        dialog.show()
    }

    private fun selectFragment(position: Int) {
        var fragment = fragments[position]
        if (fragment == null) {
            // Mapping: 0 is home, 1 is category and 3 is store. Any other position, for example 4,
            // falls to MeFragment.
            when (position) {
                0 -> fragment = HomeFragment()
                1 -> fragment = CategoryFragment()
                3 -> fragment = CarStoreFragment()
                else -> fragment = MeFragment()
            }
            fragments[position] = fragment

        }
        // 切换Fragment
        FragmentUtils.changeFragment(supportFragmentManager,
                R.id.flContainer, fragment)
    }
}
