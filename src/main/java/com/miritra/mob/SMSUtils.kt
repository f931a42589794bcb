/*
 * Requests SMS or voice verification codes through SMSSDK for the fixed country code and reports
 * results as toasts. Creating an instance registers eventHandler with the SDK, and
 * unregisterEventHandler should be called when the instance is done so the SDK stops holding it.
 */
package com.miritra.mob

import cn.miritra.utils.TSUtils
import cn.smssdk.EventHandler
import cn.smssdk.SMSSDK

class SMSUtils {
    val country = "86"

    val eventHandler = object : EventHandler() {
        override fun afterEvent(event: Int, result: Int, data: Any) {
            if (result == SMSSDK.RESULT_COMPLETE) {
                when (event) {
                    // A successful code submission produces no message here.
                    SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE -> { }
                    SMSSDK.EVENT_GET_VERIFICATION_CODE -> {
                        TSUtils.show("获取验证码成功，请注意查收")
                    }
                }
            } else {
                (data as Throwable).message?.let {
                    TSUtils.show(it)
                }?:also {
                    TSUtils.show("获取失败或已超过当天上线")
                }
            }
        }
    }

    init {
        SMSSDK.registerEventHandler(eventHandler)
    }

    fun unregisterEventHandler() {
        SMSSDK.unregisterEventHandler(eventHandler)
    }

    fun getVerificationCode(phone: String?){
        SMSSDK.getVerificationCode(country, phone)
    }

    fun getVoiceVerifyCode(phone: String?) {
        SMSSDK.getVoiceVerifyCode(country, phone)
    }
}
