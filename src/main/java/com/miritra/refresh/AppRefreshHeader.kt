/*
 * A pull-to-refresh header that scales an animated image with the drag and plays its frame
 * animation while refreshing. onMoving scales the image to the drag percent up to full size,
 * onReleased and onStartAnimator set it to full size, and onStartAnimator starts the
 * AnimationDrawable that onFinish stops. refresh_layout_app_header must provide flHeader and an
 * ivRefresh whose drawable is an AnimationDrawable, or init fails at the cast.
 */
package com.miritra.refresh

import android.app.Activity
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import cn.miritra.utils.DensityUtils
import cn.miritra.utils.StateBarUtils

import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

class AppRefreshHeader @JvmOverloads constructor(context: Context) :
    FrameLayout(context), RefreshHeader {
    /**
     * Last scale applied to the image; starts at 0.
     */
    var currentPercent = 0F
    val duration = 350
    /**
     * Full scale, also the upper bound for scaling during a drag.
     */
    val mPercent = 1f

    lateinit var flHeader: FrameLayout
    lateinit var ivRefresh: ImageView
    lateinit var ivAnim: AnimationDrawable

    init {
        inflate(context, R.layout.refresh_layout_app_header, this)
        flHeader = findViewById(R.id.flHeader)
        ivRefresh = findViewById(R.id.ivRefresh)
        ivAnim = ivRefresh.drawable as AnimationDrawable
    }

    override fun getView(): View {
        return this
    }

    /**
     * 设置图片放大 缩小效果
     */
    private fun setImageScale(percent: Float) {
        // Skips the property writes when the scale is unchanged.
        if (currentPercent != percent) {
            currentPercent = percent
            ivRefresh.scaleX = currentPercent;
            ivRefresh.scaleY = currentPercent;
        }
    }

    override fun getSpinnerStyle() = SpinnerStyle.Translate
    override fun isSupportHorizontalDrag() = false
    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {}
    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {}
    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
    }

    /**
     * Returns 350 ms as the delay before the header closes.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        ivAnim.stop()
        ivRefresh.clearAnimation()
        return duration
    }

    override fun setPrimaryColors(vararg colors: Int) {}

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        setImageScale(mPercent)
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        setImageScale(mPercent)
        ivAnim.start()
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
        // Example: percent 0.4 gives scale 0.4; a drag past the trigger height such as 1.3 is
        // ignored, so the image keeps its last scale until release sets it to 1.
        if (percent in 0f..mPercent) {
            setImageScale(percent)
        }
    }

    /**
     * 适配刘海屏，让内容下移
     */
    fun changeHeader(activity: Activity) {
        // Top padding becomes 15dp plus the status bar height and bottom padding 8dp; otherwise
        // the padding is left as it is.
        if (DisplayUtils.hasNotchScreen(activity)) {
            val padding_top = DensityUtils.dp2px(15f) + StateBarUtils.getStatusHeight(context)
            val padding_bottom = DensityUtils.dp2px(8f)
            flHeader.setPadding(0, padding_top, 0, padding_bottom)
        }
    }
}
