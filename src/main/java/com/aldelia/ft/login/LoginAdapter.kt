/*
 * Supplies the two fixed tab labels for the login tab bar. Unselected tabs get plain text in the
 * default color. The selected tab gets bold text in the select color, with an underline view in
 * that same color.
 */
package com.aldelia.ft.login

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup

import cn.miritra.views.adapter.XCommAdapter
import cn.miritra.views.adapter.XViewHolder

class LoginAdapter(context: Context) :
    XCommAdapter<String>(context, arrayListOf("账号密码登陆", "手机号快捷登录"), R.layout.tab_activity_login) {

    val defColor = Color.parseColor("#333333")
    val selectColor = Color.parseColor("#dd2828")

    override fun convert(holder: XViewHolder, item: String, position: Int) {
        holder.setText(R.id.text, item)
    }

    /**
     * Reset and selected styling each set both weight and color, so a tab that leaves selection
     * loses both.
     */
    override fun convertTabReset(holder: XViewHolder, item: String, position: Int) {
        holder.setBold(R.id.text, false)
        holder.setTextColor(R.id.text, defColor)
    }

    override fun convertTabSelected(holder: XViewHolder, item: String, position: Int) {
        holder.setBold(R.id.text, true)
        holder.setTextColor(R.id.text, selectColor)
    }

    override fun getTabBottomLineView(parent: ViewGroup): View {
        val view = View(parent.context)
        view.setBackgroundColor(selectColor)
        return view
    }
}
