/*
 * Logs in through ShareSDK with QQ or WeChat and passes the platform's user id and token to a
 * callback. qqAuthorize and wxAuthorize go through authorize, which stores the callback, registers
 * this object as the platform listener and requests user info; the SDK then reports back through
 * onComplete, onError or onCancel. The callback lives in one shared field, so starting a second
 * login before the first finishes replaces the first caller's callback.
 */
package com.miritra.mob

import cn.miritra.utils.TSUtils
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.PlatformDb
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat

import java.util.HashMap

/**
 * qq
 * wx
 */
class AuthorizeManager: PlatformActionListener {
    var callback: ((Int, String, String) -> Unit)? = null
    fun qqAuthorize(callback: (Int, String, String) -> Unit){
        authorize(QQ(), callback)
    }

    fun wxAuthorize(callback: (Int, String, String) -> Unit){
        authorize(Wechat(), callback)
    }

    private fun authorize(plat: Platform, callback: (Int, String, String) -> Unit) {
        this.callback = callback
        // A still-valid account is removed first, so the id and token read in onComplete come from
        // this request rather than an earlier login.
        if (plat.isAuthValid) {
            plat.removeAccount(true)
        }
        plat.platformActionListener = this
        plat.showUser(null)
    }

    override fun onComplete(platform: Platform?, action: Int, res: HashMap<String, Any>?) {
        if (platform == null) return
        val db: PlatformDb = platform.db//获取数平台数据DB
        val userId = db.userId//获取用户ID
        val token = db.token//获取用户token
        // The first callback argument is 1 for QQ, 2 for WeChat and 0 for any other platform.
        val platformType = if (QQ.NAME == platform.name) {
            1
        }else if (Wechat.NAME == platform.name) {
            2
        }else
            0
        callback?.invoke(platformType, userId, token)
    }

    /**
     * The callback is not invoked here; the account is cleared and only a toast reports the
     * failure.
     */
    override fun onError(platform: Platform, action: Int, throwable: Throwable) {
        throwable.printStackTrace()
        //移除授权
        platform.removeAccount(true)
        TSUtils.show("登录失败")
    }

    override fun onCancel(platform: Platform, action: Int) {
        platform.removeAccount(true)
        // 8: 获取用户信息
        if (action == Platform.ACTION_USER_INFOR) {
            TSUtils.show("授权取消")
        }
    }


}
