/*
 * Binding adapter for the welcome:changeSelected attribute. It switches a TextView between a
 * selected look (c_primary text with the red arrow set through UIUtils.setDrawableRight) and an
 * unselected look (c_33 text with the gray arrow).
 */
package com.miritra.welcome.ui.binding

import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import cn.miritra.utils.UIUtils

import com.miritra.welcome.R

object CarStoreBindingAdapter {

    @JvmStatic
    @BindingAdapter("welcome:changeSelected")
    fun changeSelected(textView: TextView, isEnable: Boolean= false) {
        // When the selected state already matches, it returns early so rebinds skip the color and
        // drawable updates.
        if (textView.isSelected == isEnable) {
            return
        }
        textView.isSelected = isEnable
        var color = ContextCompat.getColor(textView.context, R.color.c_primary)
        var drawable = R.drawable.ic_tab_red_arrow
        if (!isEnable){
            color = ContextCompat.getColor(textView.context, R.color.c_33)
            drawable = R.drawable.ic_tab_gray_arrow
        }
        textView.setTextColor(color)
        UIUtils.setDrawableRight(textView, drawable)
    }

}
