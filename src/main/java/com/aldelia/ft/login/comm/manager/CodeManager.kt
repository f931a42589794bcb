/*
 * Drives the phone-verification form. getCode checks the phone number, requests an SMS code and
 * starts a 60-second countdown; the countdown's ticks write the button caption into
 * CodeModel.btnCodeText while the given TextView is disabled and greyed, and it is restored with a
 * retry caption at the end. contentChange must be called once per screen with its LifecycleOwner,
 * since its observers on phone and code are what recompute btnCodeEnable and btnCommitEnable.
 */
package com.aldelia.ft.login.comm.manager

import android.graphics.Color
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import cn.miritra.utils.CountdownHandler
import cn.miritra.utils.TSUtils
import cn.miritra.utils.UIUtils
import com.miritra.mob.SMSUtils
import com.aldelia.comm.utils.RegexUtils
import com.aldelia.ft.login.R
import com.aldelia.ft.login.comm.viewmodel.CodeModel

object CodeManager {
    fun getCode(
        phone: String?,
        smsUtils: SMSUtils,
        handler: CountdownHandler,
        codeModel: CodeModel,textView: TextView
    ) {
        // 手机号码格式
        if (!RegexUtils.checkPhone(phone)) {
            // An invalid number only shows the "phone number format is incorrect" toast and
            // returns before any SMS request or countdown starts.
            TSUtils.show("手机号码格式不正确")
            return
        }

        smsUtils.getVerificationCode(phone)

        handler.setOnCountdownListener(object : CountdownHandler.OnCountdownListener{
            override fun onCountdown(time: Int) {
                codeModel.btnCodeText.value = "已发送($time s)";
            }
            override fun start() {
                textView.isEnabled = false
                textView.setBackgroundResource(R.drawable.bg_login_d8_5r)
                textView.setTextColor(UIUtils.getColor(R.color.c_9c))
            }
            override fun onEnd() {
                textView.isEnabled = true
                textView.setBackgroundResource(R.drawable.bg_login_red_r05)
                textView.setTextColor(Color.parseColor("#ffffff"))
                codeModel.btnCodeText.value = "重新获取";
            }
        })

        handler.start(60)
    }

    fun contentChange(owner: LifecycleOwner, viewModel: CodeModel) {
        // 内容修改
        viewModel.phone.observe(owner) { phone ->
            //控制登录按钮点击
            viewModel.btnCodeEnable.value = phone.length == 11
            changeLoginBtn(viewModel)
        }

        viewModel.code.observe(owner) { code ->
            //控制登录按钮点击
            changeLoginBtn(viewModel)
        }
    }


    private fun changeLoginBtn(viewModel: CodeModel) {
        val phone = viewModel.phone.value
        val code = viewModel.code.value
        val commitEnable = viewModel.btnCommitEnable.value
        val enable = !phone.isNullOrEmpty() && !code.isNullOrEmpty()
        // A value is posted only when it changes, which avoids redundant observer notifications,
        // but postValue delivers later on the main thread.
        if (commitEnable != enable) {
            viewModel.btnCommitEnable.postValue(enable)
        }
    }
}
