/*
 * Shows one car store's details, read once from the presenter's shared data, and offers call and
 * navigation actions. initData copies the current value into data, and initViews fills the icon,
 * name, sales count, hours, address, rating and description from it. initViews does nothing while
 * data is null. The click handler bound in onBind reads the same field, so both actions do nothing
 * without data.
 */
package com.miritra.carstore.ui.info

import android.text.TextUtils

import cn.miritra.imageloader.ImageLoaderFactory
import cn.miritra.titlebar.DefTitleBar

import com.miritra.carstore.R
import com.miritra.carstore.databinding.ActivityCarStoreInfoBinding
import com.miritra.carstore.presenter.CarStorePresenter
import com.miritra.carstore.ui.address.CarStoreAddressActivity
import com.aldelia.base.BindActivity
import com.aldelia.comm.base.AppViewModel
import com.aldelia.comm.ft_carstore.CarStoreDetailData

class CarStoreInfoActivity : BindActivity<AppViewModel, ActivityCarStoreInfoBinding>() {
    var data: CarStoreDetailData? = null

    override fun getLayoutId() = R.layout.activity_car_store_info

    override fun initTitle(titleBar: DefTitleBar) {
        titleBar.setTitle("门店信息")
    }

    override fun onBind(binding: ActivityCarStoreInfoBinding, viewModel: AppViewModel) {
        binding.click = CarStoreInfoClick()
    }

    override fun initData() {
        data = CarStorePresenter.getShareData(appActivity).data.value
    }

    override fun initViews() {
        data?.run {
            val businessInfo = this.businessInfo
            ImageLoaderFactory.getInstance().displayImage(binding.ivIcon, businessInfo.facadeImage)
            binding.tvName.text = businessInfo.businessName
            // TextUtils.isEmpty treats null and an empty string alike, so either shows 0 rather
            // than a blank count or the text null.
            val num = if (TextUtils.isEmpty(totalSaleCount)) "0" else totalSaleCount.toString()
            binding.tvSaleCount.text = "总销量：$num"
            binding.xtlTime.setLeftText("营业时间:${businessInfo.businessHours}")
            binding.xtlNavigation.setLeftText(businessInfo.address)
            binding.ratingBar.rating = commentScore
            // The same score feeds both the stars and the label, so 4.5 gives a rating of 4.5 and
            // the text "4.5分".
            binding.tvScore.text = "$commentScore" + "分"
            binding.tvDesc.text = businessInfo.sampleInfo
        }
    }

    override fun isNeedLoading() = false

    /**
     * It is an inner class so each click reads the activity's data field as it is at that moment.
     */
    inner class CarStoreInfoClick {
        fun call() {
            data?.run {
                CarStorePresenter.call(appActivity, this)
            }
        }

        fun navigation() {
            if (data != null) {
                startActivity(CarStoreAddressActivity::class.java)
            }
        }
    }
}
