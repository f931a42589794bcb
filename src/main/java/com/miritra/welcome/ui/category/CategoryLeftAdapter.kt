/*
 * Adapter for the left category list that tracks one selected row. The selected row is painted
 * white and the others light gray. When a row is selected, the adapter requests that category's
 * children via CategoryPresenter.rightData and passes the HomeItem list to callback. A sequence
 * counter drops responses from older requests, so only the latest selection reaches the callback.
 */
package com.miritra.welcome.ui.category

import android.app.Activity
import android.graphics.Color
import android.widget.FrameLayout

import cn.miritra.adapter.XQuickAdapter
import cn.miritra.adapter.XQuickViewHolder

import com.miritra.welcome.R
import com.miritra.welcome.bean.CategoryItem
import com.miritra.welcome.bean.CategoryRightData
import com.miritra.welcome.bean.HomeItem
import com.aldelia.comm.http.bean.ResponseHead
import com.aldelia.comm.http.callback.AppCallback

class CategoryLeftAdapter(var activity: Activity) : XQuickAdapter<CategoryItem>(
    activity, R.layout.fragment_item_category_left
) {
    private var currentPosition = 0
    /**
     * This is the container of the highlighted row, kept so a tap can repaint the old row without
     * rebinding it.
     */
    private var lastBgView: FrameLayout? = null
    var callback: ((List<HomeItem>) -> Unit)? = null
    private var requestSeq = 0

    override fun convert(holder: XQuickViewHolder, item: CategoryItem, position: Int) {
        holder.setText(R.id.tvName, item.catName)
        if (position == currentPosition) {
            // Binding the selected position records its container so a later tap can clear its
            // highlight.
            lastBgView = holder.getView(R.id.flContainer) as FrameLayout?
            holder.setBackgroundColor(R.id.flContainer, Color.parseColor("#ffffff"))
        } else {
            holder.setBackgroundColor(R.id.flContainer, Color.parseColor("#f8f8f8"))
        }

        holder.setOnClickListener({
            // Tapping the row that is already selected does nothing, so no duplicate request is
            // sent.
            if (currentPosition != position) {
                currentPosition = position
                lastBgView?.setBackgroundColor(Color.parseColor("#f8f8f8"))
                lastBgView = holder.getView(R.id.flContainer) as FrameLayout?
                holder.setBackgroundColor(R.id.flContainer, Color.parseColor("#ffffff"))

                loadRightData(item)
            }
        })
    }

    fun loadRightData(item: CategoryItem) {
        // Example: tap A (seq 1), then B (seq 2). If A's response arrives last, 1 != 2, so it is
        // ignored and B's items stay.
        val seq = ++requestSeq
        CategoryPresenter.rightData(activity, item.catId, object : AppCallback<CategoryRightData>() {
            override fun onSucceed(head: ResponseHead, data: CategoryRightData) {
                if (seq != requestSeq) return
                callback?.invoke(data.rightItems)
            }

        })
    }

}
