/*
 * Shows a full-width drop-down of cities over the store list and writes the tapped city back to
 * the shared view model. show first aligns the highlighted row with the city already held in
 * viewModel.city, then fills the adapter and raises citySelected. A tap on a different row updates
 * the highlight, publishes that city and dismisses, and the dismiss listener then lowers
 * citySelected again. Tapping the row that is already chosen does nothing and leaves the dialog
 * open.
 */
package com.miritra.welcome.ui.store.dialog

import android.app.Activity
import android.graphics.Color
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.miritra.adapter.XQuickAdapter
import cn.miritra.adapter.XQuickViewHolder
import cn.miritra.alert.QuickBuilder

import com.miritra.welcome.R
import com.miritra.welcome.ui.store.CarStoreViewModel
import com.aldelia.comm.ft_carstore.CityItem

/**
 * 城市
 */
class TabCityDialog(val activity: Activity, private val viewModel: CarStoreViewModel) {

    // 当前选中的item
    private var currentPosition = 0

    private val dialog = QuickBuilder(activity)
        .setFullWidth()
        .setContentView(R.layout.dialog_car_store_sort)
        .isSetBackground(false)
        .isDimEnabled(false)
        .build()

    /**
     * Looked up on the built dialog, so it must stay declared after dialog, because properties
     * initialize in declaration order before the init block runs.
     */
    private var recyclerView = dialog.findViewById<RecyclerView>(R.id.recyclerView)
    private lateinit var adapter: XQuickAdapter<CityItem>

    init {
        recyclerView.layoutManager = LinearLayoutManager(activity)
        adapter = object : XQuickAdapter<CityItem>(activity, R.layout.dialog_car_store_sort_item) {

            override fun convert(holder: XQuickViewHolder, item: CityItem, position: Int) {
                holder.setText(R.id.tvName, item.areaName)
                holder.setText(R.id.tvNum, item.areaStoreCount)

                holder.setVisible(R.id.ivArrow, View.GONE)

                // Only the row at currentPosition, the city chosen, is highlighted.
                if (position == currentPosition) {
                    holder.setTextColor(R.id.tvName, Color.parseColor("#dd2828"))
                    holder.setTextColor(R.id.tvNum, Color.parseColor("#dd2828"))
                } else {
                    holder.setTextColor(R.id.tvName, Color.parseColor("#333333"))
                    holder.setTextColor(R.id.tvNum, Color.parseColor("#333333"))
                }

                // The order matters: the new index is stored and the rows are redrawn before the
                // city is published, and dismiss comes last so that the dismiss listener resets
                // citySelected only after the choice is made.
                holder.setOnClickListener(View.OnClickListener {
                    if (currentPosition != position) {
                        currentPosition = position
                        notifyDataSetChanged()
                        viewModel.city.value = item
                        dismiss()
                    }
                })
            }
        }

        recyclerView.adapter = adapter

        dialog.setOnDismissListener {
            viewModel.citySelected.value = false
        }

        // 背景
        dialog.setOnClickListener(R.id.bg, View.OnClickListener { dismiss() })
    }

    /**
     * currentPosition is set from the city now chosen, so after the list is replaced (a new fix
     * selects its first city) the highlight and the ignored tap follow that city, not the old index.
     */
    fun show(view: View, items: List<CityItem>) {
        // indexOf gives -1 when the held city is not in items, so no row is highlighted and a tap
        // on any row is accepted.
        currentPosition = items.indexOf(viewModel.city.value)
        adapter.replaceAll(items)
        viewModel.citySelected.value = true
        dialog.showViewCenter(view, true)
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
