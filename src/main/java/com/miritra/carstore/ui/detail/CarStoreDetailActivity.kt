/*
 * Shows one store's detail page for the businessId that arrives through routing. initData injects
 * that id, initViews sets up the translucent status bar, the fading toolbar and the service list,
 * and initNet sends two requests keyed by it. The service response builds the tab adapter, and its
 * selection callback swaps the items shown in the list. The detail response fills the header and
 * banner, keeps the data in detailData and publishes it to a shared holder. The address, call and
 * store-info handlers act only once detailData is set, so before the detail request succeeds they
 * do nothing.
 */
package com.miritra.carstore.ui.detail

import android.annotation.SuppressLint
import android.os.Build
import androidx.recyclerview.widget.LinearLayoutManager
import cn.miritra.titlebar.DefTitleBar
import cn.miritra.titlebar.utils.TitleBarUtil
import cn.miritra.utils.DensityUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.miritra.carstore.R
import com.miritra.carstore.adapter.CarStoreDetailAdapter
import com.miritra.carstore.adapter.CarStoreDetailTabAdapter
import com.miritra.carstore.bean.CarServiceBean
import com.miritra.carstore.databinding.ActivityCarStoreDetailBinding
import com.miritra.carstore.presenter.CarStorePresenter
import com.miritra.carstore.ui.address.CarStoreAddressActivity
import com.miritra.carstore.ui.info.CarStoreInfoActivity
import com.aldelia.base.BindActivity
import com.aldelia.comm.base.AppOffsetChangedListener
import com.aldelia.comm.base.AppViewModel
import com.aldelia.comm.ft_carstore.CarStoreDetailData
import com.aldelia.comm.http.bean.ResponseHead
import com.aldelia.comm.http.callback.AppCallback
import com.aldelia.comm.http.callback.DialogCallback
import cn.miritra.adapter.XQuickViewHolder
import cn.miritra.views.banner.BannerPagerAdapter

/**
 * ResPath: /carstore/detail_activity
 *
 *  门店详细
 */
@Route(path = "/carstore/detail_activity")
class CarStoreDetailActivity : BindActivity<AppViewModel, ActivityCarStoreDetailBinding>() {

    /**
     * Filled from the "businessId" intent extra when ARouter injects in initData; being lateinit,
     * reading it before that throws.
     */
    @Autowired
    lateinit var businessId: String

    private lateinit var adapter: CarStoreDetailAdapter
    private lateinit var tabAdapter: CarStoreDetailTabAdapter
    /**
     * Stays null until the detail request succeeds, and the click handlers test it.
     */
    private var detailData: CarStoreDetailData? = null

    override fun getLayoutId(): Int = R.layout.activity_car_store_detail
    override fun isNeedTitle(): Boolean = false
    override fun isNeedLoading(): Boolean = false

    inner class CarStoreDetailClick {
        fun back() {
            finish()
        }

        fun more() {

        }

        /**
         * 查看地址
         */
        fun navigation() {
            // Opens the address screen only once the detail data has been loaded and stored in the
            // shared holder.
            if (detailData != null) {
                startActivity(CarStoreAddressActivity::class.java)
            }
        }


        /**
         * 拨打电话
         */
        fun call() {
            detailData?.let {
                // The call is handed the loaded detail object, so nothing happens while it is
                // still null.
                CarStorePresenter.call(appActivity!!, it)
            }
        }

        /**
         * 门店信息
         */
        fun storeInfo() {
            if (detailData != null) {
                startActivity(CarStoreInfoActivity::class.java)
            }
        }
    }

    override fun initData() {
        // Must run before initNet, which passes businessId to both requests.
        ARouter.getInstance().inject(this)
    }

    override fun initTitle(titleBar: DefTitleBar) {

    }


    override fun onBind(binding: ActivityCarStoreDetailBinding, viewModel: AppViewModel) {
        binding.click = CarStoreDetailClick()
    }

    override fun initViews() {
        //设置状态栏透明
        TitleBarUtil.setStatusTranslucent(this)

        // Grows the toolbar by the status bar height and pads its top by the same amount, so its
        // content sits below the translucent bar at the original size; e.g. 56px height and a 24px
        // bar give 80px with 24px top padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val headHeight = TitleBarUtil.getStatusBarHeight(application)
            binding.toolBar.let {
                it.layoutParams.let { item ->
                    item.height += headHeight
                    it.layoutParams = item
                }
                it.setPadding(0, headHeight, 0, 0)
            }
        }

        //初始状态
        binding.tvTitle.alpha = 0f
        // The listener's value drives the title alpha directly and the button backgrounds
        // inversely; e.g. 0.4 gives a title alpha of 0.4 and background alpha (0.6*255).toInt() =
        // 153.
        binding.appBar.addOnOffsetChangedListener(
            AppOffsetChangedListener(
                binding.toolBar,
                DensityUtils.dp2px(210f)
            ) {
                //透明渐变
                binding.tvTitle.alpha = it
                // The background may be null, in which case the safe call skips it.
                binding.ivBack.background?.alpha = ((1 - it) * 255).toInt()
                binding.ivMore.background?.alpha = ((1 - it) * 255).toInt()
            }
        )

        //服务
        adapter = CarStoreDetailAdapter(appActivity!!)
        // Inside run, a bare adapter means the RecyclerView's own property, so the field needs the
        // qualified this.
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(appActivity)
            adapter = this@CarStoreDetailActivity.adapter
        }
    }


    override fun initNet() {
        //服务列表
        CarStorePresenter.servicesByBusiness(appActivity!!, businessId,
            object : AppCallback<List<CarServiceBean>>() {
                override fun onSucceed(head: ResponseHead, list: List<CarServiceBean>) {
                    //tab
                    tabAdapter = CarStoreDetailTabAdapter(
                        appActivity!!,
                        list
                    ) {
                        // A tab with no items clears the list and adds one empty CarServiceBean,
                        // so the list shows a single blank item rather than nothing.
                        if (it.items.isEmpty()) {
                            adapter.clear()
                            adapter.add(CarServiceBean())
                        } else {
                            adapter.replaceAll(it.items)
                        }
                    }
                    binding.tabLayout.adapter = tabAdapter

                }
            })

        //门店详细
        CarStorePresenter.businessDetail(appActivity!!, businessId,
            object : DialogCallback<CarStoreDetailData>(appActivity) {


                @SuppressLint("SetTextI18n")
                override fun onSucceed(head: ResponseHead, data: CarStoreDetailData) {
                    // Set before publishing, so the click handlers and the shared holder hold the
                    // same object.
                    detailData = data
                    //保存数据
                    CarStorePresenter.getShareData(appActivity!!).data.value = detailData
                    //图片轮播
                    binding.bannerView.setAdapter(object :
                        BannerPagerAdapter<String>(data.businessInfo.bannerData, R.layout.item_car_store_banner, false) {
                        // Each banner string is loaded as an image into ivIcon.
                        override fun convert(holder: XQuickViewHolder, item: String, position: Int) {
                            holder.displayImage(R.id.ivIcon, item)
                        }

                    })
                    binding.tvName.text = data.businessInfo.businessName
                    binding.tvTitle.text = data.businessInfo.businessName
                    binding.tvServiceType.text = data.businessInfo.businessTypeName
                    binding.tvTime.text = "营业时间:${data.businessInfo.businessHours}"
                    binding.xtlNavigation.setLeftText(data.businessInfo.address)
                    binding.tvPraise.text = "用户评价（${data.commentCount}）"
                    binding.ratingBar.rating = data.commentScore
                    binding.tvScore.text = "${data.commentScore}分"
                }

                override fun onError(code: Int, message: String) {
                    super.onError(code, message)
                    TitleBarUtil.setMStateBarFontColor(appActivity, true)
                }
            })
    }


}
