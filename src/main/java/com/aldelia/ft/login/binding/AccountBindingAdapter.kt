/*
 * Data-binding adapters for the login screens. Boolean attributes set the enabled state,
 * background and text color of buttons, code views and text layouts, and toggle password
 * visibility with a matching eye icon. The app:editText attribute is two-way. The setter writes
 * into an XEditLayout, the inverse adapter reads the text back, and the attrChanged adapter fires
 * the binding listener on each edit so the binding pulls the new value.
 */
package com.aldelia.ft.login.binding

import android.graphics.Color
import android.widget.Button
import android.widget.TextView

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener

import cn.miritra.utils.UIUtils
import cn.miritra.views.XEditLayout
import cn.miritra.views.XTextLayout

import com.aldelia.comm.SimpleTextWatcher
import com.aldelia.ft.login.R

import kotlin.jvm.JvmStatic

object AccountBindingAdapter {


    /**
     * Reapplies the enabled state and styling on every binding, even when the state is unchanged.
     */
    @BindingAdapter("login:changeEnable")
    @JvmStatic
    fun changeEnable(button: Button, isEnable: Boolean) {
        button.isEnabled = isEnable
        if (isEnable) {
            button.setBackgroundResource(R.drawable.bg_login_red_r05)
            button.setTextColor(Color.parseColor("#ffffff"))
        } else {
            button.setBackgroundResource(R.drawable.bg_login_eb5858_r05)
            button.setTextColor(Color.parseColor("#FC7C7C"))
        }
    }

    @BindingAdapter("login:changeCodeEnable")
    @JvmStatic
    fun changeCodeEnable(textView: TextView, isEnable: Boolean) {
        // An unchanged state returns early, so rebinding the same value leaves the current styling
        // alone.
        if (textView.isEnabled == isEnable) {
            return
        }
        textView.isEnabled = isEnable
        if (isEnable) {
            textView.setBackgroundResource(R.drawable.bg_login_red_r05)
            textView.setTextColor(Color.parseColor("#ffffff"))
        } else {
            textView.setBackgroundResource(R.drawable.bg_login_d8_5r)
            textView.setTextColor(UIUtils.getColor(R.color.c_9c))
        }
    }

    @BindingAdapter("login:changeInputType")
    @JvmStatic
    fun changeInputType(editLayout: XEditLayout, isShow: Boolean) {
        // The eye icon is set after the input type, so it always matches isShow.
        editLayout.changePassInputType(isShow)
        if(isShow) {
            editLayout.rightIcon.setImageResource(R.mipmap.ic_login_eye)
        }else{
            editLayout.rightIcon.setImageResource(R.mipmap.ic_login_eye_un)
        }
    }

    @BindingAdapter("login:changeRightText")
    @JvmStatic
    fun changeRightText(xTextLayout: XTextLayout, s:String) {
        xTextLayout.setRightText(s)
    }

    @BindingAdapter("login:changeRightTextColor")
    @JvmStatic
    fun changeRightColor(xTextLayout: XTextLayout, isDefault: Boolean) {
        // True gives the blue text color and false gives grey.
        if(isDefault) {
            xTextLayout.setRightTextColor(Color.parseColor("#319CFF"))
        }else{
            xTextLayout.setRightTextColor(Color.parseColor("#999999"))
        }
    }


    @BindingAdapter("app:editText")
    @JvmStatic
    fun setEditText(editLayout: XEditLayout, text: String?) {
        // A null bound value or a missing editContent leaves the field untouched, so null never
        // clears typed text.
        if (editLayout.editContent != null && text != null) {
            //避免死循环
            if (editLayout.editText == text) {
                return
            }
            editLayout.setEditText(text)
        }
    }

    @InverseBindingAdapter(attribute = "app:editText")
    @JvmStatic
    fun getEditText(editLayout: XEditLayout): String {
        return editLayout.editText
    }

    /**
     * Each call adds another watcher to editContent. With requireAll = false the listener may be
     * null, and the watcher then does nothing.
     */
    @BindingAdapter(value = ["app:editTextAttrChanged"], requireAll = false)
    @JvmStatic
    fun editTextChanged(editLayout: XEditLayout, listener: InverseBindingListener?) {
        editLayout.editContent.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // The binding responds by calling getEditText and storing the result in the bound
                // property.
                listener?.onChange()
            }
        })
    }



}
