/*
 * Fades a view's background from startColor to endColor as a RecyclerView scrolls down, using the
 * view's measured height as the full-fade distance. Vertical deltas accumulate into totalScroll,
 * which resets to zero whenever the list is back at its top, and the view is recolored only when
 * the fraction changes.
 */
package com.aldelia.comm.base

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.aldelia.comm.utils.ArgbUtil

/**
 * recyclerView以及其变种上下滑动的时候，根据滚动距离更改 view 的背景色
 */
class AppOnScrollListener(
    private val view: View,
    private val startColor: Int = 0,
    private val endColor: Int = Color.parseColor("#dd2828")
) : RecyclerView.OnScrollListener() {

    private var invalidateDistance: Int = 0
    private var totalScroll: Int = 0

    private var current = -1.0f

    init {
        view.post {
            invalidateDistance = view.height
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        totalScroll += dy
        if (invalidateDistance <= 0) {
            return
        }
        if (!recyclerView.canScrollVertically(-1)) {
            totalScroll = 0
        }
        //计算百分比
        val alpha = totalScroll * 1.0f / invalidateDistance
        val percent = when {
            alpha < 0 -> 0f
            alpha > 1 -> 1f
            else -> alpha
        }
        if (current == percent) {
            return
        }
        current = percent

        val color = ArgbUtil.getDefault().evaluate(current, startColor, endColor)
        view.setBackgroundColor(color)
    }

}
