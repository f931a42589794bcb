/*
 * Builds the home feed, an adapter whose rows are chosen by each HomeItem's layout_key. The
 * support object turns a key into a layout, a view type and a span size, and convert sends the
 * item to the matching set…Data method. Several sections hold nested views on the recycled holder:
 * a horizontal goods list, a four-column icon grid, a grid layout or a ViewFlipper. Each bind
 * either refills what a holder already holds or builds it on first use. The key 1-1-1-1-1 also
 * splits on the item's name, with the same test in three places that must agree.
 */
package com.miritra.welcome.ui.home

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.miritra.adapter.XQuickAdapter
import cn.miritra.adapter.XQuickMultiSupport
import cn.miritra.adapter.XQuickViewHolder
import cn.miritra.imageloader.ImageLoaderFactory
import cn.miritra.utils.DensityUtils
import cn.miritra.views.XGridLayout
import cn.miritra.views.adapter.XCommAdapter
import cn.miritra.views.adapter.XViewHolder

import com.miritra.welcome.R
import com.miritra.welcome.bean.HomeItem
import com.miritra.welcome.presenter.BannerPresenter
import com.aldelia.comm.utils.RegexUtils

class HomeAdapter(activity: Activity) : XQuickAdapter<HomeItem>(activity, object : XQuickMultiSupport<HomeItem> {
    override fun getLayoutId(item: HomeItem, position: Int): Int {
        // Keys h-1 and h-1-1 share one layout, and 1-1-1-1-1 picks between two layouts by
        // comparing name to a fixed string, the same test used in getItemViewType and convert.
        when (item.layout_key) {
            "banner" -> return R.layout.fragment_welcome_home_item01
            "layout-more" -> return R.layout.fragment_welcome_home_item_load_more
            "layout_head" -> return R.layout.fragment_welcome_home_item_load_head
            "1-1-1-1" -> return R.layout.fragment_welcome_home_item02
            "3-3-3-3" -> return R.layout.fragment_welcome_home_item03
            "1-1-2" -> return R.layout.fragment_welcome_home_item04
            "1-1-1-1-1" -> if ("限时抢购" == item.name)
                return R.layout.fragment_welcome_home_item05
            else
                return R.layout.fragment_welcome_home_item06
            "3-1" -> return R.layout.fragment_welcome_home_item07
            "c_o_b_s" -> return R.layout.fragment_welcome_home_item08
            "h-1" -> return R.layout.fragment_welcome_home_item09
            "h-1-1" -> return R.layout.fragment_welcome_home_item09
            "4" -> return R.layout.fragment_welcome_home_item11
            else -> return R.layout.comm_layout_empty
        }
    }

    override fun getItemViewType(item: HomeItem, position: Int): Int {
        // Each layout choice gets its own type from 0 to 13, all below the count of 50. Keys h-1
        // and h-1-1 use one layout yet keep types 9 and 10, so a holder of one is never reused for
        // the other.
        when (item.layout_key) {
            "banner" -> return 1
            "1-1-1-1" -> return 2
            "3-3-3-3" -> return 3
            "1-1-2" -> return 4
            "1-1-1-1-1" -> if ("限时抢购" == item.name)
                return 5
            else
                return 6
            "3-1" -> return 7
            "c_o_b_s" -> return 8
            "h-1" -> return 9
            "h-1-1" -> return 10
            "4" -> return 11
            "layout-more" -> return 12
            "layout_head" -> return 13
            else -> return 0
        }
    }

    override fun getSpanSize(item: HomeItem, position: Int): Int {
        // Load-more items take one span and all others take two, so two load-more items fit in the
        // space of one other row.
        when (item.layout_key) {
            "layout-more" -> return 1
            else -> return 2
        }
    }

    override fun getViewTypeCount(): Int {
        return 50
    }

    override fun isSpan(item: HomeItem): Boolean {
        // Returns false only for layout-more, the same key that gets the single span above.
        return item.layout_key != "layout-more"
    }
}) {

    override fun convert(holder: XQuickViewHolder, item: HomeItem, position: Int) {
        // layout_head and unknown keys bind nothing. banner, h-1 and h-1-1 all go to
        // BannerPresenter with the item's items list, h-1 and h-1-1 with the same numbers.
        when (item.layout_key) {
            "banner" -> {
                BannerPresenter.setBannerData(holder, item.items, 750, 396)
            }
            "1-1-1-1" -> {
                setTwoData(holder, item)
            }
            "3-3-3-3" -> {
                setThreeData(holder, item)
            }
            "1-1-2" -> {
                setFourData(holder, item)
            }
            "3-1" -> {
                setSevenData(holder, item)
            }
            "c_o_b_s" -> {
                setEightData(holder, item)
            }
            "1-1-1-1-1" -> if ("限时抢购" == item.name) {
                setFiveData(holder, item)
            } else {
                setSixData(holder, item)
            }
            "h-1" -> {
                BannerPresenter.setBannerData(holder, item.items, 750, 76)
            }
            "h-1-1" -> {
                BannerPresenter.setBannerData(holder, item.items, 750, 76)
            }
            "layout-more" -> {
                setMoreData(holder, item)
            }
            "4" -> {
                setElevenData(holder, item)
            }
        }
    }

    private fun setMoreData(holder: XQuickViewHolder, item: HomeItem) {
        // Both branches set the weather row's visibility, because a recycled holder may still show
        // the row from an earlier item that had an icon.
        if (!TextUtils.isEmpty(item.recommendIcon)) {
            holder.setVisible(R.id.ll_weather, View.VISIBLE)
            holder.displayImage(R.id.iv_weather, item.recommendIcon)
            holder.setText(R.id.tv_time, item.recommendTime)
        } else {
            holder.setVisible(R.id.ll_weather, View.GONE)
        }
        holder.displayImage(R.id.iv_act, item.activityIcon, R.drawable.transparent)
        holder.displayImage(R.id.iv_icon, item.goodsImg, DensityUtils.dp2px(200f), DensityUtils.dp2px(200f))
        holder.setText(R.id.tv_name, item.goodsName)
        holder.setText(R.id.tv_price, RegexUtils.formatPrice(item.retailPrice))
    }

    private fun setElevenData(holder: XQuickViewHolder, item: HomeItem) {
        // A tip picture shows the title row and hides the divider line, and its absence does the
        // reverse, so after each bind one of the two is visible.
        if (!TextUtils.isEmpty(item.tip_pic)) {
            holder.setVisible(R.id.rl_title, View.VISIBLE)
            holder.setVisible(R.id.viewLine, View.GONE)
            holder.displayImage(R.id.iv_new, item.tip_pic)
        } else {
            holder.setVisible(R.id.rl_title, View.GONE)
            holder.setVisible(R.id.viewLine, View.VISIBLE)
        }
        holder.displayImage(R.id.iv_icon, item.pic_path, 750, 260)
        holder.setText(R.id.tv_title, item.title_ext)
    }

    /**
     * 限时抢购：1-1-1-1-1
     */
    private fun setFiveData(viewHolder: XQuickViewHolder, item: HomeItem) {
        // Differs from setSixData only in the picture shown, tip_pic in iv_right here and pic_path
        // in iv_new there; goods and advertisements are bound the same way.
        viewHolder.displayImage(R.id.iv_right, item.tip_pic)
        setFiveSixGoods(viewHolder, item)
        BannerPresenter.setBannerData(viewHolder, item.advertisements, 750, 160)
    }

    /**
     * 1-1-1-1-1
     */
    private fun setSixData(viewHolder: XQuickViewHolder, item: HomeItem) {
        viewHolder.displayImage(R.id.iv_new, item.pic_path)
        setFiveSixGoods(viewHolder, item)
        BannerPresenter.setBannerData(viewHolder, item.advertisements, 750, 160)
    }

    private fun setFiveSixGoods(viewHolder: XQuickViewHolder, item: HomeItem) {
        // The nested list is built on a holder's first bind and kept. Later binds only swap its
        // data through replaceAll, so the layout manager and adapter are set once per holder.
        val recyclerView = viewHolder.getView(R.id.recyclerView) as RecyclerView
        if (recyclerView.adapter != null) {
            (recyclerView.adapter as XQuickAdapter<HomeItem>).replaceAll(item.indexTopicItems)
        } else {
            recyclerView.layoutManager = LinearLayoutManager(appActivity, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.adapter = object : XQuickAdapter<HomeItem>(appActivity, item.indexTopicItems, R.layout.fragment_welcome_item_home_06goods) {
                // This item is a goods entry of the outer item's indexTopicItems. A missing
                // targetDetail passes null for both the image and the price.
                override fun convert(holder: XQuickViewHolder, item: HomeItem, position: Int) {
                    holder.displayImage(R.id.iv_type, item.tip_pic)
                    val targetDetail = item.targetDetail
                    holder.displayImage(R.id.iv_icon, targetDetail?.goodsThumb, 350, 350)
                    holder.setText(R.id.tv_price, RegexUtils.formatPrice(targetDetail?.retailPrice))
                }
            }
        }
    }

    /**
     * 3-1
     */
    private fun setSevenData(holder: XQuickViewHolder, item: HomeItem) {
        holder.displayImage(R.id.iv_brand, item.pic_path)
        // Seven fixed slots. Every slot is cleared first, so a shorter list does not leave images
        // from an item this holder showed before.
        val integers = arrayOf(R.id.iv_b1, R.id.iv_b2, R.id.iv_b3, R.id.iv_b4, R.id.iv_b5, R.id.iv_b6, R.id.iv_b7)
        val indexTopicItems = item.indexTopicItems
        for (id in integers) {
            (holder.getView(id) as ImageView).setImageDrawable(null)
        }
        if (indexTopicItems != null) {
            for ((i, item) in indexTopicItems.withIndex()) {
                // items beyond the available image slots are skipped
                try {
                    holder.displayImage(integers[i], item.pic_path)
                } catch (e: Exception) {
                }
            }
        }
    }


    /**
     * c_o_b_s
     */
    private fun setEightData(holder: XQuickViewHolder, item: HomeItem) {
        holder.displayImage(R.id.ivIcon, item.pic_path)
        holder.setOnClickListener(R.id.ivMore, View.OnClickListener {
        })

        val viewFlipper = holder.getView(R.id.viewFlipper) as ViewFlipper
        // Old children are removed first, so binding again does not stack duplicates or keep the
        // previous item's rows; a null or empty list leaves it empty.
        viewFlipper.removeAllViews()
        if (viewFlipper.childCount <= 0) {
            val indexTopicItems = item.indexTopicItems
            if (indexTopicItems == null || indexTopicItems.isEmpty()) {
                return
            }

            for (item in indexTopicItems) {
                val rootView = LayoutInflater.from(appActivity).inflate(R.layout.fragment_welcome_item_home_flipper, viewFlipper, false)
                val ivHot = rootView.findViewById(R.id.ivHot) as ImageView
                val tvTitle = rootView.findViewById(R.id.tvTitle) as TextView

                ImageLoaderFactory.getInstance().displayImage(ivHot, item.tip_pic)
                tvTitle.text = item.title
                viewFlipper.addView(rootView)
            }

            // Auto start and a flip every 5000 ms are set only when at least one row was added,
            // since an empty list returns above.
            viewFlipper.isAutoStart = true
            viewFlipper.flipInterval = 5000
        }
    }

    /**
     * 3-3-3-3
     */
    private fun setThreeData(holder: XQuickViewHolder, item: HomeItem) {
        // Builds a four-column grid whose height is three quarters of the screen width, with the
        // bg_url image drawn behind it. For example, a 1080 px screen gives 1080 / 4 * 3 = 810 px.
        val recyclerView = holder.getView(R.id.recyclerView) as RecyclerView
        // Reused view: only the data and background change; height and grid were set on the first
        // bind.
        if (recyclerView.adapter != null) {
            (recyclerView.adapter as XQuickAdapter<HomeItem>).replaceAll(item.indexTopicItems)
            ImageLoaderFactory.getInstance().displayImage(recyclerView, item.bg_url, 750, DensityUtils.getScreenWidth() / 4 * 3)
            return
        }


        val layoutParams = recyclerView.layoutParams
        // Integer division takes the quarter first, so a 1081 px screen gives 270 * 3 = 810, the
        // height of three rows of the 270 px cells sized below.
        layoutParams.height = DensityUtils.getScreenWidth() / 4 * 3
        recyclerView.layoutParams = layoutParams

        // 背景图片
        ImageLoaderFactory.getInstance().displayImage(recyclerView, item.bg_url, 750, DensityUtils.getScreenWidth() / 4 * 3)


        recyclerView.layoutManager = GridLayoutManager(appActivity, 4, GridLayoutManager.VERTICAL, false)


        val adapter = object : XQuickAdapter<HomeItem>(appActivity, object : XQuickMultiSupport<HomeItem> {
            override fun getLayoutId(item: HomeItem?, position: Int): Int {
                return R.layout.fragment_welcome_item_home_grid
            }

            override fun isSpan(item: HomeItem): Boolean {
                return true
            }

            override fun getItemViewType(item: HomeItem?, position: Int): Int {
                // Position 5 gets its own type so its half-width holder is never reused for a
                // quarter-width cell. This matters because convert resets the width only when the
                // height differs.
                return if (position == 5) 2 else 1
            }

            override fun getSpanSize(item: HomeItem?, position: Int): Int {
                // With four columns, positions 0 to 3 fill the first row, and 4, then 5 across two
                // spans, then 6 fill the second, so seven items make two full rows.
                return if (position == 5) 2 else 1
            }

            override fun getViewTypeCount(): Int {
                return 2
            }
        }) {
            override fun convert(holder: XQuickViewHolder, item: HomeItem, position: Int) {
                val layoutParams = holder.getView().layoutParams
                // Sizes are written only when the height is not yet a quarter of the screen width,
                // so unchanged cells skip a new layout. A 1080 px screen gives 270 by 270 cells
                // and 540 by 270 at position 5.
                if (layoutParams.height != DensityUtils.getScreenWidth() / 4) {
                    layoutParams.height = DensityUtils.getScreenWidth() / 4
                    layoutParams.width = DensityUtils.getScreenWidth() / 4
                    if (position == 5) {
                        layoutParams.width = DensityUtils.getScreenWidth() / 2
                    }
                    holder.getView().layoutParams = layoutParams
                }
                holder.displayImage(R.id.ivIcon, item.pic_path)
            }
        }
        // The data is loaded into the adapter before the adapter is attached to the view.
        adapter.replaceAll(item.indexTopicItems)
        recyclerView.adapter = adapter
    }

    /**
     * 1-1-1-1
     */
    private fun setTwoData(viewHolder: XQuickViewHolder, item: HomeItem) {
        viewHolder.displayImage(R.id.ivBg, item.bg_url, 750, 200)
        val gridLayout = viewHolder.getView(R.id.gridLayout) as XGridLayout

        // A new XCommAdapter is set on every bind, so the grid is rebuilt from indexTopicItems
        // each time rather than refilled.
        gridLayout.setAdapter(object : XCommAdapter<HomeItem>(appActivity, item.indexTopicItems, R.layout.fragment_welcome_item_home_category) {
            override fun convert(holder: XViewHolder, item: HomeItem, position: Int) {
                holder.setOnClickListener(View.OnClickListener {

                })
            }
        })
    }

    /**
     * 4个图片：1-1-2
     */
    private fun setFourData(holder: XQuickViewHolder, item: HomeItem) {
        // The background image goes on the holder's root view, and the banner is bound before the
        // list check, so both are set even when there are no icons.
        ImageLoaderFactory.getInstance().displayImage(holder.getView(), item.bg_url)
        BannerPresenter.setBannerData(holder, item.advertisements, 750, 160)
        val indexTopicItems = item.indexTopicItems
        if (indexTopicItems == null || indexTopicItems.isEmpty()) {
            return
        }
        // A slot with no item of its own is cleared, so a list of fewer than four fills the first ones.
        holder.displayImage(R.id.ivIcon1, indexTopicItems[0].pic_path, 300, 400)
        holder.displayImage(R.id.ivIcon2, indexTopicItems.getOrNull(1)?.pic_path, 450, 200)
        holder.displayImage(R.id.ivIcon3, indexTopicItems.getOrNull(2)?.pic_path, 225, 200)
        holder.displayImage(R.id.ivIcon4, indexTopicItems.getOrNull(3)?.pic_path, 225, 200)
    }
}
