/*
 * A load-more footer for SmartRefreshLayout that shows one centered line of text following the
 * layout's state. The layout drives it: onStateChanged picks the text for pulling, releasing,
 * loading and refreshing, and onFinish shows the finished or failed text and returns how long to
 * keep it. The drag, release and animation callbacks are empty, so the footer only translates with
 * the content and has no animation of its own.
 */
package com.miritra.refresh

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import cn.miritra.utils.DensityUtils

import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

/**
 * 上拉加载底部
 */
class AppRefreshFooter @JvmOverloads constructor(context: Context) : FrameLayout(context),
    RefreshFooter {

    /**
     * These texts are vars, so a caller can replace them; a change shows up at the next state
     * change or finish.
     */
    var REFRESH_FOOTER_PULL_UP = "上拉加载更多"
    var REFRESH_FOOTER_RELEASE = "释放立即加载"
    var REFRESH_FOOTER_LOADING = "正在加载..."
    var REFRESH_FOOTER_REFRESHING = "正在刷新..."
    var REFRESH_FOOTER_FINISH = "加载完成"
    var REFRESH_FOOTER_FAILED = "加载失败"

    var mTitleText: TextView = TextView(context)

    /**
     * Milliseconds returned from onFinish, the time the finished or failed text stays before the
     * footer closes.
     */
    val mDuration = 300

    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate;
    }

    override fun getView(): View {
        return this;
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {}

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        if (success) {
            mTitleText.setText(REFRESH_FOOTER_FINISH)
        } else {
            mTitleText.setText(REFRESH_FOOTER_FAILED)
        }
        return mDuration
    }

    override fun setPrimaryColors(vararg colors: Int) {
        // Only the first color is used; an empty call leaves the background unchanged.
        if (colors.size != 0) { //修改了背景色
            setBackgroundColor(colors[0]);
        }
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        when (newState) {
            // None shares the pull text, so an idle footer shows the pull-up prompt; states not
            // listed keep whatever text was set last.
            RefreshState.None,
            RefreshState.PullUpToLoad -> {
                mTitleText.setText(REFRESH_FOOTER_PULL_UP)
            }
            RefreshState.Loading,
            RefreshState.LoadReleased -> {
                mTitleText.setText(REFRESH_FOOTER_LOADING)
            }
            RefreshState.ReleaseToLoad -> {
                mTitleText.setText(REFRESH_FOOTER_RELEASE)
            }
            RefreshState.Refreshing -> {
                mTitleText.setText(REFRESH_FOOTER_REFRESHING)
            }
            else -> {}
        }
    }

    init {

        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f)
        mTitleText.setTextColor(Color.parseColor("#666666"));
        mTitleText.setGravity(Gravity.CENTER);
        mTitleText.setPadding(0, DensityUtils.dp2px(12f), 0, DensityUtils.dp2px( 12f))
        val params = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER;
        addView(mTitleText, params);
        // Default grey background, replaced when setPrimaryColors is given a color.
        setBackgroundColor(Color.parseColor("#f3f3f3"));
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {}


    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {}

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {}

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {}

    /**
     * The flag is ignored and false returned, so this footer has no no-more-data display.
     */
    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        return false
    }
}
