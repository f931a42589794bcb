/*
 * Binds a strip of service tabs, each showing its service name and starting in the unselected
 * look: grey text, the unselected icon and a hidden arrow. The selected look shows the selected
 * icon, reveals the arrow, turns the text red and passes the item to callback.
 */
package com.miritra.carstore.adapter

import android.app.Activity
import android.graphics.Color

import cn.miritra.views.adapter.XCommAdapter
import cn.miritra.views.adapter.XViewHolder

import com.miritra.carstore.R
import com.miritra.carstore.bean.CarServiceBean

class CarStoreDetailTabAdapter(
    var activity: Activity,
    list: List<CarServiceBean>,
    var callback: (CarServiceBean)->Unit
) :
    XCommAdapter<CarServiceBean>(activity, list, R.layout.item_car_store_detail_tab) {

    override fun convert(holder: XViewHolder, item: CarServiceBean, position: Int) {
        holder.setText(R.id.tvName, item.serviceName)

        convertTabReset(holder, item, position)

    }

    override fun convertTabReset(holder: XViewHolder, item: CarServiceBean, position: Int) {
        holder.displayImage(R.id.ivIcon, item.iconUnselect, 52, 50)
        holder.setVisible(R.id.ivArrow, false)

        holder.setTextColor(R.id.tvName, Color.parseColor("#999999"))
    }

    override fun convertTabSelected(holder: XViewHolder, item: CarServiceBean, position: Int) {
        holder.displayImage(R.id.ivIcon, item.iconSelected, 52, 50)
        holder.setVisible(R.id.ivArrow, true)

        holder.setTextColor(R.id.tvName, Color.parseColor("#dd2828"))

        // This runs on every selected styling pass, so the callback fires each time this tab is
        // styled as selected.
        callback.invoke(item)
    }
}
