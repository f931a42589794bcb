/*
 * Shows one row of attribute options and keeps exactly one option marked as selected. It does this
 * by keeping its own position index plus the TextView last marked, rather than by redrawing the
 * whole list. A click moves the selected state from the old view to the new one and then reports
 * the chosen item through itemClick.
 */
package cn.miritra.user.activity.good.attrs

import android.app.Activity
import android.view.View
import android.widget.TextView

import cn.miritra.user.R
import cn.miritra.user.bean.good.GoodAttrItemBean
import cn.miritra.views.adapter.XCommAdapter
import cn.miritra.views.adapter.XViewHolder

/**
 * The items list passed here is what current indexes into, so it has to be the same list the base
 * adapter draws from.
 */
class GoodsAttrAdapter(val activity: Activity, val items: List<GoodAttrItemBean>) : XCommAdapter<GoodAttrItemBean>(activity, items, R.layout.dialog_goods_attr_item) {

    var itemClick: ((GoodAttrItemBean) -> Unit)? = null

    // 选中的View
    private var selectedTextView: TextView? = null
    // 选中的位置
    var selectedPosition: Int = 0

    /**
     * Reads the item at selectedPosition; on an empty list this throws even while selectedPosition
     * is still 0.
     */
    val current: GoodAttrItemBean
        get() = items[selectedPosition]

    override fun convert(holder: XViewHolder, item: GoodAttrItemBean, position: Int) {
        val tvName = holder.getView<TextView>(R.id.tv_name)
        tvName.text = item.attributeItemName

        tvName.isSelected = selectedPosition == position

        // Remembers the drawn view for the selected row, so a later click can clear it without
        // redrawing the row.
        if (selectedPosition == position) {
            selectedTextView = tvName
        }
        tvName.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Clicking the option that is already selected neither changes state nor fires
                // itemClick.
                if (selectedPosition == position)
                    return

                selectedPosition = position

                // The old view is cleared before the new one is marked, so only one option appears
                // selected; then the callback runs with the new item.
                selectedTextView?.isSelected = false
                selectedTextView = tvName
                selectedTextView?.isSelected = true
                itemClick?.invoke(item)
            }
        })
    }
}
