/*
 * Binds a list of home items to the banner inside a view holder. Each page loads its item's image
 * at a size the caller gives.
 */
package com.miritra.welcome.presenter

import android.view.View
import cn.miritra.adapter.XQuickViewHolder
import cn.miritra.views.banner.BannerPagerAdapter
import cn.miritra.views.banner.BannerView
import com.miritra.welcome.R
import com.miritra.welcome.bean.HomeItem

object BannerPresenter {
    fun setBannerData(
        holder: XQuickViewHolder,
        items: List<HomeItem>?,
        width: Int,
        height: Int
    ) {
        // The cast throws if the view with this id is not a BannerView.
        val bannerView = holder.getView<View>(R.id.bannerView) as BannerView
        bannerView.setAdapter(
            object : BannerPagerAdapter<HomeItem>(
                items,
                R.layout.app_layout_item_banner
            ) {
                override fun convert(holder: XQuickViewHolder, data: HomeItem, position: Int) {
                    // Width and height come from the outer call, so every page uses the same image
                    // size.
                    holder.displayImage(R.id.ivIcon, data.adFile, width, height)
                }
            })
    }
}
