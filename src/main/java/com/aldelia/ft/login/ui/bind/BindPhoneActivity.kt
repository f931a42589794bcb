/*
 * Binds a phone number to an account that logged in through a third party. The user enters a phone
 * number and an SMS code in CodeModel. bindPhone() checks them, joins them with the account type
 * and open id stored earlier in the bind view model, and sends them through BindPresenter. On
 * success the returned token and phone are saved through LoginManager, the user is marked as
 * logged in, the shared loginStateChange is posted and the screen closes.
 */
package com.aldelia.ft.login.ui.bind

import android.text.TextUtils
import cn.miritra.titlebar.DefTitleBar
import cn.miritra.utils.CountdownHandler
import cn.miritra.utils.TSUtils
import com.miritra.mob.SMSUtils
import com.aldelia.comm.ShareActivity
import com.aldelia.comm.http.bean.AppResponseData
import com.aldelia.comm.http.bean.ResponseHead
import com.aldelia.comm.http.callback.DialogCallback
import com.aldelia.comm.utils.RegexUtils
import com.aldelia.ft.login.R
import com.aldelia.ft.login.bean.BindData
import com.aldelia.ft.login.comm.manager.BindManager
import com.aldelia.ft.login.comm.manager.CodeManager
import com.aldelia.ft.login.comm.manager.LoginManager
import com.aldelia.ft.login.comm.viewmodel.BindViewModel
import com.aldelia.ft.login.comm.viewmodel.CodeModel
import com.aldelia.ft.login.databinding.ActivityLoginBindPhoneBinding
import com.aldelia.ft.login.presenter.BindPresenter

/**
 * 功能作用：绑定手机号
 */
class BindPhoneActivity : ShareActivity<CodeModel, ActivityLoginBindPhoneBinding>() {
    val smsUtils = SMSUtils()
    val handler = CountdownHandler()
    lateinit var bindViewModel: BindViewModel

    /**
     * Releases the SMS event handler and the countdown handler that getCode() hands to CodeManager
     * before the activity is torn down.
     */
    override fun onDestroy() {
        smsUtils.unregisterEventHandler()
        handler.stop()
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login_bind_phone
    }

    override fun initTitle(titleBar: DefTitleBar) {
        titleBar.setTitle("绑定手机")
    }

    override fun onBind(binding: ActivityLoginBindPhoneBinding, viewModel: CodeModel) {
        binding.vm = viewModel
        binding.click = BindPhoneClick()
        // Fetched with appActivity, so it is the same instance that AccountFragment filled in
        // authorizeLogin.
        bindViewModel = BindManager.getBindViewModel(appActivity)
    }

    override fun initViews() {
        CodeManager.contentChange(this, viewModel)
    }

    override fun isNeedLoading(): Boolean {
        return false
    }

    inner class BindPhoneClick {
        fun bindPhone() {
            val phone: String? = viewModel.phone.value
            if (!RegexUtils.checkPhone(phone)) {
                TSUtils.show("手机号码格式不正确")
                return
            }
            val code: String? = viewModel.code.value
            // A null or empty code stops here with a toast, which is why code!! below cannot
            // throw.
            if (TextUtils.isEmpty(code)) {
                TSUtils.show("验证码不能为空")
                return
            }

            // Relies on authorizeLogin having stored openId first; if it is missing, openId!!
            // throws.
            val bindData = BindData(
                phone!!,
                code!!,
                bindViewModel.accountTypeId.value.toString(),
                bindViewModel.openId.value!!
            )
            BindPresenter.bindPhone(appActivity, bindData, object :
                DialogCallback<AppResponseData>(appActivity) {
                override fun onSucceed(head: ResponseHead, data: AppResponseData) {
                    // The login state is set, observers are told and the screen is finished only
                    // in this callback, after LoginManager has stored the new token and phone.
                    LoginManager.getInstance().updateLoginInfo(data._user_token_, phone) {
                        LoginManager.getInstance().changeLoginState(true)
                        shareViewModel.loginStateChange.postValue(true)
                        finish()
                    }
                }
            })
        }

        fun getCode() {
            // Passes the SMS helper, countdown handler, view model and code button so that
            // CodeManager can work with them together; the same smsUtils and handler are released
            // in onDestroy.
            CodeManager.getCode(
                viewModel.phone.value,
                smsUtils,
                handler,
                viewModel,
                binding.btnCode
            )
        }
    }
}
