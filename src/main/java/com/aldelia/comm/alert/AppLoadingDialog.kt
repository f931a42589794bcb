/*
 * Shows a looping frame-animation spinner in a dialog with no background and no dim. Each show
 * starts the animation, and the dismiss listener stops it and then calls the onDismissed hook.
 */
package com.aldelia.comm.alert

import android.app.Activity
import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView

import cn.miritra.alert.QuickBuilder
import cn.miritra.alert.QuickDialog

import com.aldelia.comm.R

open class AppLoadingDialog(var activity: Activity) {
    private lateinit var dialog: QuickDialog
    private var isInit = false
    private lateinit var ivLoading: ImageView
    private lateinit var anim: AnimationDrawable

    init {
        // The dialog is built on the UI thread; show/dismiss do nothing until it is ready.
        activity.runOnUiThread {

            dialog = QuickBuilder(activity).setContentView(R.layout.comm_dialog_loading)
                .isSetBackground(false).isDimEnabled(false).build()
            ivLoading = dialog.findViewById(R.id.iv_loading)

            ivLoading.setImageResource(R.drawable.loading_animation_page)
            anim = ivLoading.drawable as AnimationDrawable
            // Without this the animation plays once and stops on its last frame.
            anim.setOneShot(false);
            // dismiss() below ends here too, so the animation stops and onDismissed runs after
            // each dismissal.
            dialog.setOnDismissListener {
                anim.stop()
                onDismissed()
            }
            isInit = true
        }
    }

    /**
     * Empty by default; a subclass can override it to react once the dialog has closed.
     */
    open fun onDismissed() {

    }

    fun show() {
        activity.runOnUiThread {
            if (isInit && !dialog.isShowing) {
                anim.start()
                dialog.show()
            }

        }
    }

    fun dismiss() {
        activity.runOnUiThread {
            if (isInit && dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }
}
