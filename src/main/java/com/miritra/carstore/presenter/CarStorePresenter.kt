/*
 * Wraps the store screens' network and UI helpers. The two request methods post a
 * CSDetailRequestData built from a business id to fixed JSON endpoints through RetrofitPresenter,
 * and the result goes to the caller's AppCallback. call picks a contact number from loaded detail
 * data and offers it in a dialog. getShareData returns the CarStoreShareViewModel for an activity.
 */
package com.miritra.carstore.presenter

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.miritra.carstore.bean.CSDetailRequestData
import com.miritra.carstore.bean.CarServiceBean
import com.miritra.carstore.share.CarStoreShareViewModel
import com.aldelia.base.jetpack.BaseViewModel
import com.aldelia.comm.alert.AppDialog
import com.aldelia.comm.ft_carstore.CarStoreDetailData
import com.aldelia.comm.http.bean.toRequestBean
import com.aldelia.comm.http.callback.AppCallback
import com.aldelia.retrofit.RetrofitPresenter

object CarStorePresenter {

    /**
     * 商家详情
     */
    fun businessDetail(activity: Activity, businessId: String, callback: AppCallback<CarStoreDetailData>) {
        val toRequestBean = CSDetailRequestData(businessId).toRequestBean()
        RetrofitPresenter.post(activity, "/capi/business/detail.json", toRequestBean, callback)
    }

    fun servicesByBusiness(activity: Activity, businessId: String, callback: AppCallback<List<CarServiceBean>>) {
        // Uses the same request wrapper as businessDetail; only the endpoint and the callback's
        // result type differ.
        val toRequestBean = CSDetailRequestData(businessId).toRequestBean()
        RetrofitPresenter.post(activity, "/capi/business/services/find/services/byBusiness.json", toRequestBean, callback)
    }

    /**
     * 拨打电话
     */
    fun call(activity: Activity, detailData: CarStoreDetailData) {
        // Throws if businessInfo is null, so callers must pass detail data that has already
        // loaded.
        val businessInfo = detailData.businessInfo!!
        val title: String
        val accept: String
        // Prefers the store phone, then loginName, else a placeholder message with an OK button;
        // TextUtils.isEmpty treats both null and empty text as missing.
        if (!TextUtils.isEmpty(businessInfo.phone)) {
            title = businessInfo.phone
            accept = "呼叫"
        } else if (!TextUtils.isEmpty(detailData.loginName)) {
            title = detailData.loginName
            accept = "呼叫"
        } else {
            title = "门店暂时没有更新电话"
            accept = "确定"
        }
        val dialog = AppDialog(activity, title, "", "取消", accept, View.OnClickListener {
            // The placeholder title is compared by value so that confirming the no-phone message
            // starts no dial.
            if ("门店暂时没有更新电话" == title) return@OnClickListener
            // ACTION_DIAL only opens the dialer with the number filled in; it does not place the
            // call itself.
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$title"))
            try {
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // no dialer on this device
            }
        }, null, false)
        dialog.show()
    }

    fun getShareData(activity: Activity): CarStoreShareViewModel {
        return BaseViewModel.getInstance().getViewModel(activity, CarStoreShareViewModel::class.java)
    }


}
