/*
 * Runs phone login by SMS code, plus two third-party authorizations. Every path builds a LoginData
 * and hands it to LoginPresenter.login with the shared view model's loginDataChange. Input-driven
 * state is wired through CodeManager.contentChange. Code requests go through CodeManager.getCode
 * using the fragment-owned smsUtils and countdown handler, which are released in onDestroy.
 */
package com.aldelia.ft.login.ui.phone

import android.text.TextUtils

import cn.miritra.utils.CountdownHandler
import cn.miritra.utils.TSUtils

import com.miritra.mob.AuthorizeManager
import com.miritra.mob.SMSUtils
import com.aldelia.comm.ShareFragment
import com.aldelia.comm.utils.RegexUtils
import com.aldelia.comm.utils.TextViewUtils
import com.aldelia.ft.login.R
import com.aldelia.ft.login.bean.LoginData
import com.aldelia.ft.login.comm.manager.BindManager
import com.aldelia.ft.login.comm.manager.CodeManager
import com.aldelia.ft.login.databinding.FragmentLoginPhoneBinding
import com.aldelia.ft.login.presenter.LoginPresenter

class PhoneFragment : ShareFragment<PhoneViewModel, FragmentLoginPhoneBinding>() {

    @JvmField
    val smsUtils = SMSUtils()
    @JvmField
    val handler = CountdownHandler()

    override fun getLayoutId(): Int {
        return R.layout.fragment_login_phone
    }

    override fun onBind(binding: FragmentLoginPhoneBinding, viewModel: PhoneViewModel) {
        binding.vm = viewModel;
        binding.click = PhoneClick()
    }

    override fun onDestroy() {
        smsUtils.unregisterEventHandler()
        handler.stop()
        super.onDestroy()
    }

    override fun initViews() {
        binding.tvAgree.text = TextViewUtils.changeColor(
            "提醒：未注册过的手机号登录将自动创建示例应用账号，且表示您已同意",
            "《示例应用用户服务协议》", "5B9AE3"
        )
        // Unlike the password-recovery screen, which observes its fields itself, this screen
        // delegates that wiring to CodeManager.
        CodeManager.contentChange(this,viewModel)
    }

    override fun isNeedLoading(): Boolean {
        return false
    }

    inner class PhoneClick {

        /**
         * Phone is checked before code, and the first failure shows a toast and stops.
         */
        fun login() {
            val phone = viewModel.phone.value
            if (!RegexUtils.checkPhone(phone)) {
                TSUtils.show("手机号码格式不正确")
                return
            }
            val code = viewModel.code.value
            if (TextUtils.isEmpty(code)) {
                TSUtils.show("验证码不能为空")
                return
            }
            val data = LoginData()
            // The phone-and-code path always uses the fixed accountTypeId 100, whereas
            // authorizeLogin takes its id from the authorization callback.
            data.accountTypeId = 100
            data.loginName = phone
            data.validateCode = code.toString()
            // The outcome is delivered through shareViewModel.loginDataChange to whatever observes
            // it.
            LoginPresenter.login(appActivity,data,shareViewModel.loginDataChange)
        }

        fun getCode() {
            val phone = viewModel.phone.value
            CodeManager.getCode(phone, smsUtils, handler, viewModel, binding.btnCode)
        }

        /**
         * Creates a new AuthorizeManager per tap. The callback forwards the returned account type,
         * openId and token to authorizeLogin.
         */
        fun wxLogin() {
            AuthorizeManager().wxAuthorize { accountTypeId, openId, token ->
                authorizeLogin(accountTypeId, openId, token)
            }
        }

        fun qqLogin() {
            AuthorizeManager().qqAuthorize { accountTypeId, openId, token ->
                authorizeLogin(accountTypeId, openId, token)
            }
        }

        /**
         * Sends token and openId instead of loginName and validateCode.
         */
        private fun authorizeLogin(accountTypeId: Int, openId: String, token: String) {
            val data = LoginData()
            data.accountTypeId = accountTypeId
            data.accessToken = token
            data.openId = openId

            // The bind data is stored in the activity-level bind view model before the login
            // request is issued.
            BindManager.getBindViewModel(appActivity).setBindData(accountTypeId,openId,token) // 保存第三方登录信息

            LoginPresenter.login(appActivity,data,shareViewModel.loginDataChange)
        }

        //协议
        fun protocol() {

        }

    }

}
