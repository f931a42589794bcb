/*
 * Full-width, full-height dialog that slides up from the bottom and shows a grid of HomeItem
 * entries grouped under titles. The constructor builds the dialog, sets a four-column grid with a
 * two-type adapter keyed on layout_key, and wires up cancel and dismiss handling. show() then asks
 * MainPresenter.carSecretary for items, replaces the adapter contents and opens the dialog. Every
 * dismissal runs onDismissCallback, whether it comes from the cancel icon or an item tap.
 */
package com.miritra.welcome.ui.caraide

import android.app.Activity
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.miritra.adapter.XQuickAdapter
import cn.miritra.adapter.XQuickMultiSupport
import cn.miritra.adapter.XQuickViewHolder
import cn.miritra.alert.QuickBuilder
import cn.miritra.alert.QuickDialog
import cn.miritra.utils.DensityUtils

import com.miritra.welcome.R
import com.miritra.welcome.bean.HomeItem
import com.miritra.welcome.presenter.MainPresenter

class CarAideDialog(val activity: Activity) {
    private val layoutTitle = "layoutTitle"
    private val layoutItem = "layoutItem"

    private val dialog: QuickDialog = QuickBuilder(activity).setFullWidth().setFullHeight()
        .setContentView(R.layout.dialog_welcome_car_aide).isSetBackground(false).fromBottom(true)
        .build()
    private val recyclerView: RecyclerView = dialog.findViewById(R.id.recyclerView)
    private val ivCancel: ImageView = dialog.findViewById(R.id.ivCancel)
    private val adapter: XQuickAdapter<HomeItem>

    var onDismissCallback: (() -> Unit)? = null

    init {
        recyclerView.layoutManager = GridLayoutManager(activity, 4)

        // Items whose layout_key is layoutTitle use the title layout, and every other item uses
        // the item layout. layoutItem only affects what convert binds.
        val support = object : XQuickMultiSupport<HomeItem> {
            override fun getLayoutId(item: HomeItem, position: Int): Int {
                return if (item.layout_key == layoutTitle) R.layout.dialog_welcome_item_title
                else R.layout.dialog_welcome_item_item
            }

            override fun getViewTypeCount(): Int {
                return 2
            }

            override fun getItemViewType(item: HomeItem, position: Int): Int {
                // There are two view types, 1 and 2, which matches getViewTypeCount returning 2.
                return if (item.layout_key == layoutTitle) 1
                else 2
            }

            // A title spans all 4 grid columns, so it fills its own row. For example, a title
            // followed by five items takes one row for the title, one row of 4 items and one row
            // with the last item.
            override fun getSpanSize(item: HomeItem, position: Int): Int {
                return if (item.layout_key == layoutTitle) 4
                else 1
            }

            override fun isSpan(item: HomeItem): Boolean {
                return item.layout_key == layoutTitle
            }

        }
        adapter = object : XQuickAdapter<HomeItem>(activity, support) {
            override fun convert(holder: XQuickViewHolder, item: HomeItem, position: Int) {
                holder.setText(R.id.tvName, item.title)
                // Only entries whose layout_key is layoutItem get an icon and a click handler.
                // Other non-title entries show just their name.
                if (layoutItem == item.layout_key) {
                    holder.displayImage(
                        R.id.ivIcon, item.pic_path, DensityUtils.dp2px(40F),
                        DensityUtils.dp2px(40F)
                    )
                    holder.setOnClickListener({
                        dialog.dismiss()
                    })
                }
            }
        }
        recyclerView.adapter = adapter



        dialog.setOnDismissListener {
            onDismissCallback?.invoke()
        }
        ivCancel.setOnClickListener {
            dialog.dismiss()
        }
        MainPresenter.carSecretary(activity)
    }


    fun show() {
        // The dialog opens right away. The list is filled whenever carSecretary invokes the
        // callback with items.
        MainPresenter.carSecretary(activity) {
            adapter.replaceAll(it)
        }
        dialog.show()
    }

}
