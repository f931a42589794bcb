/*
 * A SmartRefreshLayout preset for the app. The companion init registers AppRefreshHeader and
 * AppRefreshFooter as the default creators when the class is first loaded, before any instance
 * exists; each instance then sets drag rates and turns off load-more and overscroll.
 */
package com.miritra.refresh

import android.content.Context
import android.util.AttributeSet

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator

/**
 * 自定义刷新
 */
class AppRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SmartRefreshLayout(context, attrs) {

    /**
     * Ends both a pending load-more and a pending refresh, for callers that do not track which one
     * is running.
     */
    fun finishAll() {
        finishLoadMore()
        finishRefresh()
    }

    companion object {
        init {
            setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator { context, _ -> AppRefreshHeader(context) })
            setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator { context, _ -> AppRefreshFooter(context) })
        }
    }

    init {
        // 值越大下拉越顿，值越小下拉越轻快
        setHeaderMaxDragRate(7.5f)
        // 触发刷新的距离与头部高度的比率
        setHeaderTriggerRate(0.6f)
        // 关闭加载更多
        setEnableLoadMore(false)
        // 关闭越界回弹，内容不能超过刷新的View
        setEnableOverScrollBounce(false);
        // 关闭越界拖动
        setEnableOverScrollDrag(false)
    }
}
