/*
 * Binds the right-hand category list, where each HomeItem's layout_key picks its layout, view
 * type, span size and binding step. The anonymous support object maps a key to a layout and a
 * type, and convert maps the same key to the data it shows. A new key therefore has to be added to
 * all four when blocks to be laid out and bound. Keys not listed get the empty layout, type 0 and
 * no binding.
 */
package com.miritra.welcome.ui.category

import android.app.Activity

import cn.miritra.adapter.XQuickAdapter
import cn.miritra.adapter.XQuickSupport
import cn.miritra.adapter.XQuickViewHolder

import com.miritra.welcome.R
import com.miritra.welcome.bean.HomeItem
import com.miritra.welcome.presenter.BannerPresenter

class CategoryRightAdapter(activity: Activity) : XQuickAdapter<HomeItem>(activity,
        object : XQuickSupport<HomeItem>() {
            override fun getLayoutId(item: HomeItem, position: Int): Int {
                // Layouts and keys pair one to one, and each key here must match the same key in
                // getItemViewType and convert.
                when (item.layout_key) {
                    "layoutGoods" -> {
                        return R.layout.fragment_item_category_right_goods
                    }
                    "layoutBrandItem" -> {
                        return R.layout.fragment_item_category_right_brand_item
                    }
                    "layoutBrandTitle" -> {
                        return R.layout.fragment_item_category_right_brand_title
                    }
                    "layoutBanner" -> {
                        return R.layout.fragment_item_category_right_banner
                    }
                    else -> return R.layout.comm_layout_empty
                }
            }

            override fun getItemViewType(item: HomeItem, position: Int): Int {
                // Types run from 0 to 4, one per layout, so holders are reused only between items
                // with the same layout; getViewTypeCount must stay above the largest type.
                when (item.layout_key) {
                    "layoutGoods" -> {
                        return 2
                    }
                    "layoutBrandItem" -> {
                        return 4
                    }
                    "layoutBrandTitle" -> {
                        return 3
                    }
                    "layoutBanner" -> {
                        return 1
                    }
                    else -> {
                        return 0
                    }
                }
            }

            override fun getSpanSize(item: HomeItem, position: Int): Int {
                // Banners and brand titles take three spans, while every other item, including
                // unknown keys, takes one.
                when (item.layout_key) {
                    "layoutBanner", "layoutBrandTitle" -> {
                        return 3
                    }
                    else -> {
                        return 1
                    }
                }
            }

            override fun getViewTypeCount(): Int {
                return 5
            }
        }) {
    var activity: Activity = activity

    override fun convert(holder: XQuickViewHolder, item: HomeItem, position: Int) {
        // A brand title binds nothing, so its row shows only what its layout file holds.
        when (item.layout_key) {
            "layoutGoods" -> {
                setGoodsData(holder, item)
            }
            "layoutBrandItem" -> {
                setBrandData(holder, item)
            }
            "layoutBrandTitle" -> {

            }
            "layoutBanner" -> {
                BannerPresenter.setBannerData(holder, item.items, 530, 160)
            }
        }
    }

    private fun setGoodsData(holder: XQuickViewHolder, item: HomeItem) {
        holder.setText(R.id.tvName, item.catName)
        holder.displayImage(R.id.ivIcon, item.thumbPath)
    }


    private fun setBrandData(holder: XQuickViewHolder, item: HomeItem) {
        holder.setText(R.id.tvName, item.brandName)
        holder.displayImage(R.id.ivIcon, item.brandIco)
    }

}
