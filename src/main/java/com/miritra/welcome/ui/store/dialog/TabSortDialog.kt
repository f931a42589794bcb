/*
 * Shows a popup list of five store sort options and passes the chosen option to the view model.
 * Tapping a row other than the current one moves the arrow to that row, sets sortData to the row's
 * item and closes the popup. show sets sortTypeSelected to true and the dismiss listener sets it
 * back to false, so the flag is true while the popup is open.
 */
package com.miritra.welcome.ui.store.dialog

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.miritra.adapter.XQuickAdapter
import cn.miritra.adapter.XQuickViewHolder
import cn.miritra.alert.QuickBuilder
import cn.miritra.alert.QuickDialog
import com.miritra.welcome.R
import com.miritra.welcome.bean.SortData
import com.miritra.welcome.ui.store.CarStoreViewModel

// 门店排序选择
class TabSortDialog(val activity: Activity, private val viewModel: CarStoreViewModel) {
    /**
     * Index of the selected row; it starts at 0, so the first option shows the arrow before any
     * tap.
     */
    private var currentPosition = 0
    private val dialog: QuickDialog = QuickBuilder(activity)
        .setFullWidth()
        .setContentView(R.layout.dialog_car_store_sort)
        .isSetBackground(false)
        .isDimEnabled(false)
        .build()
    private lateinit var recyclerView: RecyclerView

    init {
        recyclerView = dialog.findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        val list = arrayListOf(
            SortData("10", "离我最近"), SortData("20", "评价最高"),
            SortData("50", "价格低到高"), SortData("40", "价格高到低"),
            SortData("60", "销量高到低")
        )
        recyclerView.adapter = object : XQuickAdapter<SortData>(
            activity, list, R.layout.dialog_car_store_sort_item
        ) {
            override fun convert(holder: XQuickViewHolder, item: SortData, position: Int) {
                holder.setText(R.id.tvName, item.name)
                // Every bind sets the arrow's visibility, because reused holders may still show
                // the arrow from another row.
                if (position == currentPosition) {
                    holder.setVisible(R.id.ivArrow, View.VISIBLE)
                } else {
                    holder.setVisible(R.id.ivArrow, View.GONE)
                }
                holder.setOnClickListener {
                    // Tapping the row that is already selected does nothing: sortData is not set
                    // again and the popup stays open.
                    if (currentPosition != position) {
                        currentPosition = position
                        // Rebinds all rows so the arrow moves from the old row to the new one.
                        notifyDataSetChanged()
                        viewModel.sortData.value = item
                        dismiss()
                    }
                }
            }
        }
        // Runs however the popup closes, whether by a selection or by a tap on the background.
        dialog.setOnDismissListener {
            viewModel.sortTypeSelected.value = false
        }
        dialog.setOnClickListener(R.id.bg) { dismiss() }
    }

    fun show(view: View) {
        viewModel.sortTypeSelected.value = true
        dialog.showViewCenter(view, true)
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
