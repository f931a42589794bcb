/*
 * Base activity that creates a loading dialog before handing setup to afterInitData. While a
 * load-state view is LOADING it animates that view's ivIcon, and changePager swaps the icon and
 * message for other states.
 */
package com.aldelia.comm

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import com.aldelia.base.BindActivity
import com.aldelia.comm.alert.AppLoadingDialog
import com.aldelia.loading.LoadState

/**
 * 封装通用界面状态加载
 */
abstract class LoadingActivity<M : ViewModel, T : ViewDataBinding> : BindActivity<M, T>() {

    lateinit var dialog: AppLoadingDialog

    private var anim: AnimationDrawable? = null

    /**
     * dialog must be assigned before afterInitData, because showDialog and dismissDialog fail on
     * an uninitialized lateinit.
     */
    override fun initData() {
        dialog = AppLoadingDialog(appActivity)
        afterInitData()
    }

    open fun afterInitData() {}

    fun showDialog() {
        dialog.show()
    }

    fun dismissDialog() {
        dialog.dismiss()
    }

    /**
     * Each LOADING call sets a fresh frame animation and keeps it in anim so a later state can
     * stop it; the cast requires loading_animation_page to be an animation-list drawable.
     */
    override fun onLoadingChanged(state: LoadState, view: View) {
        if (state == LoadState.LOADING) {
            view.findViewById<ImageView>(R.id.ivIcon).apply {
                setImageResource(R.drawable.loading_animation_page)
                anim = drawable as AnimationDrawable
                anim?.isOneShot = false
                anim?.start()
            }
        } else {
            anim?.stop()
        }
    }

    /**
     *  更换界面背景
     */
    fun changePager(view: View, @DrawableRes imageId: Int = 0, text: String = "") {
        // An imageId of 0 keeps the current icon, but the text is always replaced, so the default
        // empty string clears tvMsg.
        if (imageId != 0) view.findViewById<ImageView>(R.id.ivIcon).setImageResource(imageId)
        view.findViewById<TextView>(R.id.tvMsg).text = text
    }

    fun netChange(connected: Boolean) {}

}
