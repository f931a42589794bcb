/*
 * Fades a view's background from startColor to endColor as an AppBarLayout scrolls, passing each
 * new fraction to an optional callback. The travel distance is set once after layout. Each offset
 * maps to a fraction in 0..1, and the view is recolored only when that fraction changes.
 */
package com.aldelia.comm.base

import android.graphics.Color
import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.aldelia.comm.utils.ArgbUtil

/**
 * AppBarLayout 滑动时根据偏移量渐变 view 的背景色
 */
class AppOffsetChangedListener(
    var view: View,
    private val distance: Int = 0,
    private val startColor: Int = 0,
    private val endColor: Int = Color.parseColor("#dd2828"),
    val callback: ((Float) -> Unit)? = null
) : AppBarLayout.OnOffsetChangedListener {

    //偏移距离
    private var invalidateDistance: Int = 0

    private var current = -1.0f

    init {
        view.post {
            // E.g. distance 300 and layout height 100 give 200 pixels of travel; a non-positive
            // result falls back to the height itself.
            invalidateDistance = distance - view.layoutParams.height
            if (invalidateDistance <= 0) {
                invalidateDistance = view.layoutParams.height
            }
        }
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        if (invalidateDistance <= 0) {
            return
        }

        val offset = if (Math.abs(offset) > invalidateDistance) invalidateDistance else offset
        //计算百分比
        val alpha = Math.abs(offset * 1.0f / invalidateDistance)
        val percent = when {
            alpha < 0 -> 0f
            alpha > 1 -> 1f
            else -> alpha
        }
        if (current == percent) {
            return
        }
        current = percent
        callback?.invoke(current)

        val color = ArgbUtil.getDefault().evaluate(current, startColor, endColor)
        view.setBackgroundColor(color)
    }

}
