/*
 * Binds each CarStoreItem to a store list row. Shop name, facade image, type icon and address come
 * from the item's businessInfo; score, rating stars, distance and service tags come from the item
 * itself. Tapping the row opens the store detail screen for that item's businessId.
 */
package com.miritra.welcome.ui.store

import android.app.Activity
import android.text.TextUtils
import android.widget.RatingBar
import cn.miritra.adapter.XQuickAdapter
import cn.miritra.adapter.XQuickViewHolder
import cn.miritra.utils.DensityUtils
import cn.miritra.views.XTagLayout
import cn.miritra.views.adapter.XCommAdapter
import cn.miritra.views.adapter.XViewHolder
import com.miritra.welcome.R
import com.aldelia.comm.ft_carstore.CarStoreItem
import com.aldelia.comm.ft_carstore.CarStoreProvider
import com.aldelia.comm.utils.RegexUtils

class CarStoreAdapter(var activity: Activity) : XQuickAdapter<CarStoreItem>(activity, R.layout.item_home_car_store_list) {
    override fun convert(holder: XQuickViewHolder, item: CarStoreItem, position: Int) {
        // When businessInfo is null this block is skipped, so the name, images and address views
        // are not set on this bind.
        item.businessInfo?.apply {
            holder.setText(R.id.tvShopName, businessName)

            // A null or empty facade image shows a fixed drawable instead of loading; otherwise
            // the image loads with sizes of 75 and 91 dp converted to pixels.
            if (TextUtils.isEmpty(facadeImage)) {
                holder.setImageResource(R.id.ivIcon, R.drawable.ic_car_store_none)
            } else {
                holder.displayImage(R.id.ivIcon, facadeImage, R.drawable.appBg, DensityUtils.dp2px(75f), DensityUtils.dp2px(91f))
            }

            holder.displayImage(R.id.ivShopType, businessTypePic)

            holder.setText(R.id.tvAddress, fullAddress)
        }

        holder.setText(R.id.tvScore, "${item.commentScore}分")
        val ratingBar = holder.getView(R.id.ratingBar) as RatingBar
        ratingBar.rating = item.commentScore

        // The distance is divided by 1000.0 before RegexUtils.format, so a distance of 2500
        // becomes 2.5 and is shown with a km suffix.
        holder.setText(R.id.tvDistance, "${RegexUtils.format(item.distance / 1000.0)}km")

        val flowLayout = holder.getView(R.id.flowLayout) as XTagLayout
        // A new tag adapter is built on every bind, with one tag per entry in
        // businessServiceNames.
        flowLayout.adapter = object : XCommAdapter<String>(activity, item.businessServiceNames, R.layout.item_home_car_store_service_type_item) {
            override fun convert(holder: XViewHolder, serviceName: String, position: Int) {
                holder.setText(R.id.tvName, serviceName)
            }
        }

        holder.setOnClickListener {
            CarStoreProvider.startCarStoreDetailActivity(activity, item.businessId)
        }
    }
}
