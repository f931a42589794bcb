/*
 * Category screen with a left list of root categories and a right three-column grid of child
 * entries. initViews finds both RecyclerViews, attaches their adapters and links
 * leftAdapter.callback to rightAdapter.replaceAll, so every child list the left adapter loads
 * replaces the right grid. initNet fetches root categories through CategoryPresenter.leftData with
 * a LoadingCallback tied to loadingManager. It then fills the left list and loads the first
 * category's children. The callback must be set before loadRightData delivers, because a null
 * callback silently drops the data.
 */
package com.miritra.welcome.ui.category

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.miritra.titlebar.utils.TitleBarUtil

import com.miritra.welcome.R
import com.miritra.welcome.bean.CategoryData
import com.miritra.welcome.databinding.ActivityWelcomeFragmentCategoryBinding
import com.aldelia.comm.LoadingFragment
import com.aldelia.comm.base.AppViewModel
import com.aldelia.comm.http.bean.ResponseHead
import com.aldelia.comm.http.callback.LoadingCallback

class CategoryFragment : LoadingFragment<AppViewModel, ActivityWelcomeFragmentCategoryBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_welcome_fragment_category

    /**
     * Supplies flContainer instead of the whole root view as the loading parent.
     */
    override fun getLoadingParent(): Any {
        return getRootView().findViewById<View>(R.id.flContainer)
    }

    override fun onBind(binding: ActivityWelcomeFragmentCategoryBinding, viewModel: AppViewModel) {

    }

    private lateinit var leftAdapter: CategoryLeftAdapter
    private lateinit var rightAdapter: CategoryRightAdapter
    private lateinit var rvLeft: RecyclerView
    private lateinit var rvRight: RecyclerView

    override fun initViews() {
        TitleBarUtil.setTitlePadding(getRootView().findViewById(R.id.flTitle))
        rvLeft = getRootView().findViewById(R.id.rvLeft)
        rvRight = getRootView().findViewById(R.id.rvRight)

        rvLeft.layoutManager = LinearLayoutManager(appActivity)
        rvRight.layoutManager = GridLayoutManager(appActivity, 3)


        leftAdapter = CategoryLeftAdapter(appActivity)
        rvLeft.adapter = leftAdapter
        rightAdapter = CategoryRightAdapter(appActivity)
        rvRight.adapter = rightAdapter

        // This assignment is the only path from the left selection to the right grid.
        leftAdapter.callback = {
            rightAdapter.replaceAll(it)
        }

    }


    override fun initNet() {
        CategoryPresenter.leftData(appActivity, object : LoadingCallback<CategoryData>(loadingManager) {
            override fun onSucceed(head: ResponseHead, data: CategoryData) {
                val items = data.rootGoodsCat.items
                // If there are no root categories, it returns early and leaves both lists
                // unchanged.
                if (items.isEmpty()) {
                    return
                }
                leftAdapter.replaceAll(items)
                // currentPosition starts at 0, so loading item 0 here keeps the right grid in step
                // with the highlighted first row.
                leftAdapter.loadRightData(items[0])
            }
        })
    }

}
