/*
 * Binds a list of MeItemBean rows, choosing each row's view type, layout and grid span from its
 * layoutKey. convert fills each row by the same key. The header reads log-in state from
 * LoginProvider when it is bound. setOrder and cell build the order row's tab and entry cells by
 * hand. The only state kept here is orderTab: a tab click changes it, then the order row is
 * rebound.
 */
package com.miritra.welcome.ui.me

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.miritra.adapter.XQuickAdapter
import cn.miritra.adapter.XQuickSupport
import cn.miritra.adapter.XQuickViewHolder
import com.aldelia.comm.ft_login.LoginProvider
import com.miritra.welcome.R
import com.miritra.welcome.bean.MeItemBean
import com.miritra.welcome.bean.MeItemKey

/**
 * The "me" page: header (user or log-in prompt), order row, optional banner, then the entries
 * four to a row.
 */
class MeAdapter(activity: Activity, data: List<MeItemBean>) :
    XQuickAdapter<MeItemBean>(activity, data, object : XQuickSupport<MeItemBean>() {
        /**
         * One view type for each layout chosen below, numbered 0 to 3.
         */
        override fun getViewTypeCount() = 4

        /**
         * Any key other than header, order or banner gets type 3 and the plain item layout, so the
         * type and the layout match for every key.
         */
        override fun getItemViewType(item: MeItemBean, position: Int) = when (item.layoutKey) {
            MeItemKey.layoutHeader -> 0
            MeItemKey.layoutOrder -> 1
            MeItemKey.layoutBanner -> 2
            else -> 3
        }

        override fun getLayoutId(item: MeItemBean, position: Int) = when (item.layoutKey) {
            MeItemKey.layoutHeader -> R.layout.fragment_welcome_me_header
            MeItemKey.layoutOrder -> R.layout.fragment_welcome_me_order
            MeItemKey.layoutBanner -> R.layout.fragment_welcome_me_banner
            else -> R.layout.fragment_welcome_me_item
        }

        override fun isSpan(item: MeItemBean) = item.layoutKey != MeItemKey.layoutItem

        /**
         * Spanned rows take 4 cells and entries take 1, so entries fill a row four at a time.
         * After a full-width header, the fifth entry starts a second row.
         */
        override fun getSpanSize(item: MeItemBean, position: Int) = if (isSpan(item)) 4 else 1
    }) {

    /** Selected tab of the order row. */
    private var orderTab = 0

    fun remove(item: MeItemBean) {
        // The list is refreshed only when the item was actually in it.
        if (data.remove(item)) notifyDataSetChanged()
    }

    override fun convert(holder: XQuickViewHolder, item: MeItemBean, position: Int) {
        when (item.layoutKey) {
            MeItemKey.layoutHeader -> {
                // user is null when logged out, which selects the prompt text and the default
                // avatar below.
                val user = if (LoginProvider.isLogin()) LoginProvider.getUserInfo() else null
                holder.setText(R.id.tvName, user?.userName ?: "登录/注册")
                holder.displayImage(R.id.ivAvatar, user?.avatar, R.drawable.account_avatar)
                // The click uses the user captured at bind time, so it opens the profile or the
                // log-in screen to match what the header shows.
                holder.setOnClickListener {
                    if (user != null) LoginProvider.startUserInfoActivity(appActivity)
                    else LoginProvider.startLoginActivity(appActivity)
                }
            }
            MeItemKey.layoutOrder -> setOrder(holder, item)
            MeItemKey.layoutBanner -> holder.displayImage(R.id.ivBanner, item.advertisement?.pic_path)
            else -> {
                holder.setImageResource(R.id.ivIcon, item.icon)
                holder.setText(R.id.tvName, item.name)
                holder.setText(R.id.tvDesc, item.desc)
            }
        }
    }

    /** Tabs from MePresenter.getOrderData; the selected tab's entries show below, each with its count. */
    private fun setOrder(holder: XQuickViewHolder, item: MeItemBean) {
        val tabs = MePresenter.getOrderData(item)
        val llTabs = holder.getView<LinearLayout>(R.id.llTabs)
        val llItems = holder.getView<LinearLayout>(R.id.llItems)
        // The containers are emptied first because a rebind reuses the same holder. Adding without
        // clearing would stack a second set of cells.
        llTabs.removeAllViews()
        tabs.forEachIndexed { index, tab ->
            val view = cell(llTabs, if (index == orderTab) tab.selectIcon else tab.icon, tab.name, tab.count)
            // Choosing a tab rebinds only this row, which reruns setOrder with the new selected
            // icon and that tab's entries.
            view.setOnClickListener {
                orderTab = index
                notifyItemChanged(holder.adapterPosition)
            }
        }
        llItems.removeAllViews()
        tabs[orderTab].items.forEach { cell(llItems, it.icon, it.name, it.count) }
    }

    private fun cell(parent: LinearLayout, icon: Int, name: String, count: Int): View {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_welcome_me_order_cell, parent, false)
        view.findViewById<ImageView>(R.id.ivIcon).setImageResource(icon)
        view.findViewById<TextView>(R.id.tvName).text = name
        view.findViewById<TextView>(R.id.tvCount).apply {
            text = count.toString()
            // A count of zero or below hides the badge, while a count of 3 shows "3".
            visibility = if (count > 0) View.VISIBLE else View.GONE
        }
        // Zero width with weight 1 shares the row equally, so three cells each take a third.
        parent.addView(view, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        return view
    }
}
