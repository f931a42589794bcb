/*
 * Shows a store's services as a list in which rows with an empty serviceId get a placeholder
 * layout and every other row gets a detail layout. The layout and the view type both come from
 * that same emptiness test. convert fills text only on detail rows, so placeholder rows stay as
 * inflated.
 */
package com.miritra.carstore.adapter

import android.app.Activity
import android.text.TextUtils

import cn.miritra.adapter.XQuickAdapter
import cn.miritra.adapter.XQuickSupport
import cn.miritra.adapter.XQuickViewHolder

import com.miritra.carstore.R
import com.miritra.carstore.bean.CarServiceBean
import com.aldelia.comm.utils.RegexUtils

/**
 * 描述　: 门店详情
 */
class CarStoreDetailAdapter(activity: Activity) :
    XQuickAdapter<CarServiceBean>(activity, null, object : XQuickSupport<CarServiceBean>() {
        override fun getLayoutId(item: CarServiceBean, position: Int): Int {
            return if (TextUtils.isEmpty(item.serviceId)) {
                R.layout.item_car_store_detail_empty
            } else {
                R.layout.item_car_store_detail
            }
        }

        /**
         * Type 2 is the placeholder and type 1 the detail row; the test must match getLayoutId so
         * recycled views fit their layout.
         */
        override fun getItemViewType(item: CarServiceBean, position: Int): Int {
            return if (TextUtils.isEmpty(item.serviceId)) {
                2
            } else {
                1
            }
        }

        override fun getViewTypeCount(): Int {
            return 2
        }

    }) {

    override fun convert(holder: XQuickViewHolder, item: CarServiceBean, position: Int) {
        if (!TextUtils.isEmpty(item.serviceId)) {
            holder.setText(R.id.tvName, item.serviceName)
            holder.setText(R.id.tvDesc, item.serviceSpec)
            // The raw price string goes through formatPrice before display.
            holder.setText(R.id.tvPrice, RegexUtils.formatPrice(item.price))
        }
    }
}
