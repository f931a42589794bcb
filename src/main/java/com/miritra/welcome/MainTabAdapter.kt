/*
 * Binds BottomIconsItem entries to the bottom tab views. convert draws each tab unselected and
 * enlarges the icon at position 2 to 40dp. The tab layout's reset and selected callbacks both pass
 * through setSelected. The reset callback also records its position in lastPosition, which
 * MainActivity uses to restore the highlight after its dialog closes.
 */
package com.miritra.welcome

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import cn.miritra.utils.DensityUtils
import cn.miritra.views.adapter.XCommAdapter
import cn.miritra.views.adapter.XViewHolder
import com.miritra.welcome.bean.BottomIconsItem

class MainTabAdapter(context: Context, data: List<BottomIconsItem>) : XCommAdapter<BottomIconsItem>(context, data, R.layout.activity_welcome_main_tab) {

    /**
     * Stays -1 until convertTabReset runs for the first time.
     */
    var lastPosition = -1

    override fun convert(holder: XViewHolder, item: BottomIconsItem, position: Int) {
        holder.setText(R.id.tvName, item.name)
        // 设置选中状态
        setSelected(holder, false, item)
        // Position 2 is the middle tab, given a 40 by 40 dp icon.
        if (position == 2) {
            val view = holder.getView<ImageView>(R.id.ivIcon)
            val layoutParams = view.layoutParams
            layoutParams.height = DensityUtils.dp2px(40f)
            layoutParams.width = DensityUtils.dp2px(40f)
            view.layoutParams = layoutParams
        }
    }

    override fun convertTabReset(holder: XViewHolder, item: BottomIconsItem, position: Int) {
        lastPosition = position
        // 设置选中状态
        setSelected(holder, false, item)
    }

    override fun convertTabSelected(holder: XViewHolder, item: BottomIconsItem, position: Int) {
        // 设置选中状态
        setSelected(holder, true, item)
    }

    private fun setSelected(holder: XViewHolder, isSelected: Boolean, item: BottomIconsItem) {
        val textView = holder.getView<TextView>(R.id.tvName)
        val imageIcon = holder.getView<ImageView>(R.id.ivIcon)
        // 设置选中状态
        textView.setSelected(isSelected)
        imageIcon.setSelected(isSelected)

        // A non-zero iconRes uses the same local drawable in both states, so any visual difference
        // comes from the selected flags set above. With iconRes 0, the selected or default URL is
        // loaded at 40dp.
        if (item.iconRes != 0) {
            holder.setImageResource(R.id.ivIcon, item.iconRes)
        } else {
            val size = DensityUtils.dp2px(40f)

            if (isSelected) {
                holder.displayImage(R.id.ivIcon, item.iconSelected, size, size)
            } else {
                holder.displayImage(R.id.ivIcon, item.iconDefault, size, size)
            }
        }
    }
}
