/*
 * Opens the goods spec dialog only for a logged-in user; anyone else is sent to the login screen
 * and nothing is shown.
 */
package cn.miritra.user.activity.good.attrs

import android.app.Activity

import cn.miritra.user.activity.login.LoginActivity
import cn.miritra.user.bean.good.GoodAttrItemBean
import cn.miritra.user.bean.good.GoodDetailInfo
import cn.miritra.user.utils.OPUtil
import cn.miritra.user.utils.StringUtils

object GoodsAttrPresenter {

    /**
     * 显示商品规格弹窗
     */
    fun showAttrDialog(activity: Activity,items:List<GoodAttrItemBean>,info: GoodDetailInfo) {
        if (!StringUtils.isLogin()) {
            OPUtil.startActivity(LoginActivity::class.java)
            return
        }
        // The data is set inside apply before show(), so the dialog already holds the items and
        // info when it appears.
        GoodsAttrDialog(activity).apply {
            setData(items,info)
        }.show()
    }
}
