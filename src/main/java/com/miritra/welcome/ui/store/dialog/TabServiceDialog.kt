/*
 * Shows a two-pane drop-down for choosing a store service and writes the choice to the shared view
 * model. show fills the left list, and currentPosition marks its highlighted row. Tapping a left
 * row other than the first fetches that row's services into the right list, while tapping the
 * first row publishes that item at once. serviceId tracks the service last picked, which colours
 * the matching right row and makes a repeat tap on it do nothing. Each selection dismisses the
 * dialog, and the dismiss listener lowers storeServiceSelected, which show had raised.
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
import com.miritra.welcome.bean.ServiceData
import com.miritra.welcome.ui.store.CarStorePresenter
import com.miritra.welcome.ui.store.CarStoreViewModel
import com.aldelia.comm.http.bean.ResponseHead
import com.aldelia.comm.http.callback.AppCallback

/**
 * 服务
 */
class TabServiceDialog(val activity: Activity, private val viewModel: CarStoreViewModel) {

    // 当前选中的item
    private var currentPosition = 0
    /**
     * Holds the id of the service last published. Right rows are matched against it by serviceId
     * rather than by position, because the right list is replaced for each category.
     */
    private var serviceId = ""

    private val dialog = QuickBuilder(activity)
        .setFullWidth()
        .setContentView(R.layout.dialog_car_store_service)
        .isSetBackground(false)
        .isDimEnabled(false)
        .build()

    private var recyclerView = dialog.findViewById<RecyclerView>(R.id.leftRv)
    private var rightRecyclerView = dialog.findViewById<RecyclerView>(R.id.rightRv)
    private lateinit var adapter: XQuickAdapter<ServiceData>
    private lateinit var rightAdapter: XQuickAdapter<ServiceData>

    init {
        recyclerView.layoutManager = LinearLayoutManager(activity)
        rightRecyclerView.layoutManager = LinearLayoutManager(activity)

        rightAdapter = object : XQuickAdapter<ServiceData>(activity, R.layout.dialog_car_store_sort_item) {

            override fun convert(holder: XQuickViewHolder, item: ServiceData, position: Int) {
                holder.setText(R.id.tvName, item.serviceName)

                holder.setVisible(R.id.ivArrow, View.GONE)

                if (item.serviceId == serviceId) {
                    holder.setTextColor(R.id.tvName, Color.parseColor("#dd2828"))
                } else {
                    holder.setTextColor(R.id.tvName, Color.parseColor("#333333"))
                }

                holder.setOnClickListener(
                    View.OnClickListener {
                        if (serviceId != item.serviceId) {
                            serviceId = item.serviceId
                            notifyDataSetChanged()
                            viewModel.storeService.value = item
                            dismiss()
                        }
                    })
            }
        }

        rightRecyclerView.adapter = rightAdapter


        adapter = object : XQuickAdapter<ServiceData>(activity, R.layout.dialog_car_store_service_left_item) {

            override fun convert(holder: XQuickViewHolder, item: ServiceData, position: Int) {
                holder.setText(R.id.tvName, item.serviceName)
                if (currentPosition == position) {
                    holder.setVisible(R.id.line, View.VISIBLE)
                    holder.setTextColor(R.id.tvName, Color.parseColor("#dd2828"))
                } else {
                    holder.setVisible(R.id.line, View.GONE)
                    holder.setTextColor(R.id.tvName, Color.parseColor("#333333"))
                }

                holder.setOnClickListener(
                    View.OnClickListener {
                        if (currentPosition != position) {
                            currentPosition = position
                            // The first left row skips the right pane: serviceId is reset, the
                            // item itself becomes the chosen service, and the dialog closes.
                            if (currentPosition == 0) {
                                serviceId = ""
                                notifyDataSetChanged()
                                viewModel.storeService.value = item
                                dismiss()
                            } else {
                                notifyDataSetChanged()
                                requestRightData(item.serviceId)
                            }
                        }
                    })
            }
        }

        recyclerView.adapter = adapter

        dialog.setOnDismissListener {
            viewModel.storeServiceSelected.value = false
        }

        // 背景
        dialog.setOnClickListener(R.id.bg, View.OnClickListener { dismiss() })


    }


    private fun requestRightData(serviceId: String) {
        // Snapshots the left position at request time so that a late response is dropped if
        // another category was tapped in the meantime. For example, tap row 2, then tap row 3
        // before row 2's reply arrives; that reply sees 2 != 3 and leaves the right list alone.
        val position = currentPosition
        CarStorePresenter.getServiceById(activity, serviceId, object : AppCallback<List<ServiceData>>() {
            override fun onSucceed(head: ResponseHead, list: List<ServiceData>) {
                if (position == currentPosition) {
                    rightAdapter.replaceAll(list)
                }
            }

        })
    }


    /**
     * Unlike the city dialog, this does not reset currentPosition, so the left highlight and the
     * right list stay as they were when the dialog last closed.
     */
    fun show(view: View, items: List<ServiceData>) {
        adapter.replaceAll(items)
        viewModel.storeServiceSelected.value = true
        dialog.showViewCenter(view, true)
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
