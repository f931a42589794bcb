/*
 * Supplies the data behind the "me" page: the fixed row list, the account statistics request and
 * the tab models for the order row. The fragment calls initMeData once when it builds its adapter
 * and calls statCommon on each refresh. getOrderData turns the counts that a refresh copied into
 * the order row into four tabs.
 */
package com.miritra.welcome.ui.me

import android.app.Activity

import cn.miritra.utils.UIUtils

import com.miritra.welcome.R
import com.miritra.welcome.bean.MeItemBean
import com.aldelia.comm.ft_login.LoginProvider
import com.aldelia.comm.http.bean.AppRequestData
import com.aldelia.comm.http.bean.toRequestBean
import com.aldelia.retrofit.RetrofitPresenter
import com.aldelia.retrofit.callback.ICallback

object MePresenter {

    /**
     * Labels for the grid entries. Each position also selects the icon resource, and index 8 gets
     * an extra description, so reordering shifts the icons and that description.
     */
    @JvmField
    val names = arrayOf("财富中心", "爱车档案", "收藏夹", "加油充值",
            "兑换专区", "优惠券专区", "代缴记录", "客服帮助",
            "邀请好友", "积分中心", "意见反馈", "车险订单")

    fun statCommon(activity: Activity, callback: ICallback) {
        // When logged out the request is skipped and the callback is never invoked, so the
        // caller's data stays as it was.
        if (!LoginProvider.isLogin()) return
        RetrofitPresenter.post(activity, "/capi/index/stat/common.json", AppRequestData().toRequestBean(), callback)
    }


    /**
     * Yields 14 rows: the header at 0, the order row at 1, then one item per name in array order.
     */
    fun initMeData(): List<MeItemBean> {
        val data = arrayListOf<MeItemBean>()

        data.add(MeItemBean("layoutHeader"))
        data.add(MeItemBean("layoutOrder"))
        names.forEachIndexed { index, value ->
            val icon = UIUtils.getIdentifier("ic_me_0" + (if (index > 9) "" else "0") + index, "drawable")
            val meItemBean = MeItemBean("layoutItem")
            meItemBean.name = value
            meItemBean.icon = icon
            if (index == 8) {
                meItemBean.desc = "邀请有礼"
            }
            data.add(meItemBean)
        }

        return data
    }

    /**
     * Always returns four tabs in the order service, goods, gift box, cart. A section missing from
     * item leaves its tab with only name and icons, without setting its count or adding sub-items.
     */
    fun getOrderData(item: MeItemBean): List<MeItemBean> {
        val data = arrayListOf<MeItemBean>()

        val fwBean = MeItemBean()
        fwBean.name = "服务订单"
        fwBean.icon = R.drawable.ic_me_top_def1
        fwBean.selectIcon = R.drawable.ic_me_top_pres1
        item.serviceOrder?.let { serviceOrder ->
            fwBean.count = serviceOrder.sum

            // The first entry repeats the section total as an "all" entry; the rest are per-status
            // counts.
            fwBean.items.add(MeItemBean("全部", R.drawable.ic_me_con_07, serviceOrder.sum))
            fwBean.items.add(MeItemBean("待使用", R.drawable.ic_me_con_02, serviceOrder.waitingForUseCount))
            fwBean.items.add(MeItemBean("待付款", R.drawable.ic_me_con_01, serviceOrder.waitingPaymentCount))
            fwBean.items.add(MeItemBean("待评价", R.drawable.ic_me_con_04, serviceOrder.waitingEvaluationCount))
            fwBean.items.add(MeItemBean("已完成", R.drawable.ic_me_con_03, serviceOrder.alreadyServiceCount))
        }

        val spBean = MeItemBean()
        spBean.name = "商品订单"
        spBean.icon = R.drawable.ic_me_top_def2
        spBean.selectIcon = R.drawable.ic_me_top_pres2
        item.goodsOrder?.let { goodsOrder ->
            spBean.count = goodsOrder.sum

            spBean.items.add(MeItemBean("待付款", R.drawable.ic_me_con_01, goodsOrder.waitingPaymentCount))
            spBean.items.add(MeItemBean("待发货", R.drawable.ic_me_con_02, goodsOrder.waitingForSendCount))
            spBean.items.add(MeItemBean("待收货", R.drawable.ic_me_con_03, goodsOrder.waitingForDeliveryCount))
            spBean.items.add(MeItemBean("待评价", R.drawable.ic_me_con_04, goodsOrder.waitingEvaluationCount))
            spBean.items.add(MeItemBean("换修/退款", R.drawable.ic_me_con_05, goodsOrder.customerServiceCount))
        }

        val lwBean = MeItemBean()
        lwBean.name = "礼物盒子"
        lwBean.icon = R.drawable.ic_me_top_def3
        lwBean.selectIcon = R.drawable.ic_me_top_pres3
        item.giftboxOrder?.let { giftboxOrder ->
            lwBean.count = giftboxOrder.sum

            lwBean.items.add(MeItemBean("送出的礼物", R.drawable.ic_me_con_01, giftboxOrder.sendGiftCount))
            lwBean.items.add(MeItemBean("收到的礼物", R.drawable.ic_me_con_06, giftboxOrder.receivedGiftCount))
        }

        val gwBean = MeItemBean()
        gwBean.name = "购物车"
        gwBean.icon = R.drawable.ic_welcome_me_shop_car
        gwBean.selectIcon = R.drawable.ic_welcome_me_shop_car
        // The cart tab carries only a count and uses one icon for both states.
        gwBean.count = item.shoppingCartCount

        data.add(fwBean)
        data.add(spBean)
        data.add(lwBean)
        data.add(gwBean)

        return data
    }
}
