/*
 * Shows a confirm dialog with two buttons, an optional title and an optional description, built
 * from a layout through QuickBuilder. The constructor sets the texts and the button listeners.
 * show and dismiss go through runOnUiThread, so a call made after construction is queued behind
 * the build. Each button dismisses the dialog first when autoDismiss is set, then passes the click
 * to its listener.
 */
package com.aldelia.comm.alert

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import cn.miritra.alert.QuickBuilder
import cn.miritra.alert.QuickDialog

import com.aldelia.comm.R

open class AppDialog(
    var activity: Activity,
    val title: String = "",
    val desc: String = "",
    private val cancelText: String = "取消",
    private val commitText: String = "确定",
    commitClick: View.OnClickListener? = null,
    cancelClick: View.OnClickListener? = null,
    autoDismiss: Boolean = true
) {
    private lateinit var dialog: QuickDialog
    /**
     * Set last in the build block, so show and dismiss never read the lateinit dialog before it is
     * assigned.
     */
    private var isInit = false

    init {
        // The dialog is built on the UI thread; show/dismiss do nothing until it is ready.
        activity.runOnUiThread {
            dialog = QuickBuilder(activity)
                .setContentView(R.layout.comm_dialog)
                .build()
            val tvTitle = dialog.findViewById<TextView>(R.id.tvTitle) as TextView
            val tvDesc = dialog.findViewById<TextView>(R.id.tvDesc) as TextView
            val btnCancel = dialog.findViewById<TextView>(R.id.btnCancel) as TextView
            val btnCommit = dialog.findViewById<TextView>(R.id.btnCommit) as TextView

            tvTitle.text = title
            tvDesc.text = desc
            btnCancel.text = cancelText
            btnCommit.text = commitText
            // An empty title, which is the default, is set to GONE so it leaves no blank row; desc
            // is handled the same way below.
            if (TextUtils.isEmpty(title)) {
                tvTitle.visibility = View.GONE
            }
            if (TextUtils.isEmpty(desc)) {
                tvDesc.visibility = View.GONE
            }
            // Clicks arrive on the UI thread, where runOnUiThread runs at once, so the dialog
            // closes before the caller's listener runs.
            btnCancel.setOnClickListener { v ->
                if (autoDismiss) dismiss()
                cancelClick?.onClick(v)
            }
            btnCommit.setOnClickListener { v ->
                if (autoDismiss) dismiss()
                commitClick?.onClick(v)
            }
            isInit = true
        }

    }

    fun show() {
        activity.runOnUiThread {
            if (isInit && !dialog.isShowing) dialog.show()
        }
    }

    fun dismiss() {
        activity.runOnUiThread {
            if (isInit && dialog.isShowing) dialog.dismiss()
        }
    }
}
