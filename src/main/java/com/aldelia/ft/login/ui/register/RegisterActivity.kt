/*
 * Invite-registration screen where the layout binds phone, SMS code, password and invite code to
 * RegisterViewModel LiveData. Every field observer calls change, so the register button tracks
 * whether all four fields are filled. The phone observer also enables the code button at exactly
 * 11 characters. getCode hands the phone, the SMS helper, the countdown handler and the code
 * button to CodeManager. register validates the fields in order and passes
 * shareViewModel.loginDataChange to LoginPresenter; a true value on it closes the screen. Invite
 * codes can also be scanned, with the result written to inviteCode.
 */
package com.aldelia.ft.login.ui.register

import android.view.View
import androidx.lifecycle.Observer
import cn.miritra.titlebar.DefTitleBar
import cn.miritra.utils.CountdownHandler
import cn.miritra.utils.TSUtils
import com.miritra.mob.SMSUtils
import com.aldelia.comm.ShareActivity
import com.aldelia.comm.ft_zxing.ZXingProvider
import com.aldelia.comm.utils.RegexUtils
import com.aldelia.comm.utils.TextViewUtils
import com.aldelia.ft.login.R
import com.aldelia.ft.login.bean.RegisterData
import com.aldelia.ft.login.comm.manager.CodeManager
import com.aldelia.ft.login.databinding.ActivityLoginRegisterBinding
import com.aldelia.ft.login.presenter.LoginPresenter

class RegisterActivity : ShareActivity<RegisterViewModel, ActivityLoginRegisterBinding>() {
    private val smsUtils = SMSUtils()
    private val handler = CountdownHandler()
    /**
     * Unregisters the SMS event handler and stops the countdown before the base cleanup, so
     * neither outlives the screen.
     */
    override fun onDestroy() {
        smsUtils.unregisterEventHandler()
        handler.stop()
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login_register
    }

    override fun initTitle(titleBar: DefTitleBar) {
        titleBar.setTitle("邀请注册")
    }

    override fun onBind(binding: ActivityLoginRegisterBinding, viewModel: RegisterViewModel) {
        binding.vm = viewModel
        binding.click = RegisterClick()
    }

    override fun initViews() {
        binding.tvProtocol.text = TextViewUtils.changeColor("注册即同意", "《爱车小屋用户服务协议》", "5B9AE3")
        //变化监听
        viewModel.phone.observe(this, Observer {
            // Only a length of exactly 11 enables the code button, so 10 or 12 characters disable
            // it. change is called here too because phone counts toward the register button.
            viewModel.btnCodeEnable.value = it.length == 11
            change()
        })
        // One observer is shared by the other three fields, since they only affect the register
        // button.
        val changeObserver = Observer<String> {
            change()
        }
        viewModel.code.observe(this, changeObserver)
        viewModel.password.observe(this, changeObserver)
        viewModel.inviteCode.observe(this, changeObserver)
        binding.xetPass.setOnRightClick(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The !! depends on pwdVisible starting as false in RegisterViewModel rather than
                // null.
                viewModel.pwdVisible.value = !viewModel.pwdVisible.value!!
            }
        })
        binding.xetInvite.setOnRightClick(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openZxing()
            }
        })
        // A true value closes the screen; false is ignored.
        shareViewModel.loginDataChange.observe(this, Observer {
            if (it) {
                finish()
            }
        })
        ZXingProvider.getShareData(this).result.observe(this, Observer {
            if (it.isNotEmpty()) {
                // Empty results are ignored, so a blank scan keeps any typed invite code.
                viewModel.inviteCode.value = ZXingProvider.handleResult(it)
            }
        })
    }

    //打开二维码扫描界面
    private fun openZxing() {
        ZXingProvider.startZXingActivity(appActivity)
    }

    /**
     * btnCommitEnable is written only when it differs from isNotEmpty(), so repeated keystrokes
     * that keep the same state don't notify its observers again.
     */
    fun change() {
        val enable = viewModel.btnCommitEnable.value
        val newState = viewModel.isNotEmpty()
        if (enable != newState) {
            viewModel.btnCommitEnable.value = newState
        }
    }

    inner class RegisterClick {
        //获取验证码
        fun getCode() {
            val phone = viewModel.phone.value
            // The phone is passed as read, possibly null, with no format check in this method.
            CodeManager.getCode(phone, smsUtils, handler, viewModel, binding.btnCode)
        }

        //注册
        fun register() {
            // Checks run in the order phone, code, password, invite code. The first failure shows
            // its own toast and returns, so only one message appears.
            val phone = viewModel.phone.value
            if (!RegexUtils.checkPhone(phone)) {
                TSUtils.show("手机号格式不正确")
                return
            }
            val code = viewModel.code.value
            if (code.isNullOrEmpty()) {
                TSUtils.show("验证码不能为空")
                return
            }
            val password = viewModel.password.value
            if (!RegexUtils.checkPass(password)) {
                TSUtils.show("密码格式不正确")
                return
            }
            val inviteCode = viewModel.inviteCode.value
            if (inviteCode.isNullOrEmpty()) {
                TSUtils.show("邀请码不能为空")
                return
            }
            // isNullOrEmpty smart-casts code and inviteCode to non-null. phone and password go
            // through checks that take nullable values, hence the !!.
            val data = RegisterData(phone!!, code, password!!, inviteCode)
            LoginPresenter.register(appActivity, data, shareViewModel.loginDataChange)
        }

        //用户协议
        fun protocol() {

        }
    }

    override fun isNeedLoading(): Boolean {
        return false
    }
}
