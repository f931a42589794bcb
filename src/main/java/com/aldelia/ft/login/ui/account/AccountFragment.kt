/*
 * Runs the password login screen and its third-party logins. The phone and password fields bound
 * to AccountViewModel decide whether the login button is enabled: each edit runs change(), which
 * posts btnEnable only when the value differs. The click handlers start login through
 * LoginPresenter, which reports to the shared loginDataChange. The wxAuthorize and qqAuthorize
 * paths also store their account type, open id and token in the activity-scoped bind view model,
 * which BindPhoneActivity later reads to bind a phone number.
 */
package com.aldelia.ft.login.ui.account

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.miritra.mob.AuthorizeManager
import com.aldelia.comm.ShareFragment
import com.aldelia.ft.login.R
import com.aldelia.ft.login.bean.LoginData
import com.aldelia.ft.login.comm.manager.BindManager
import com.aldelia.ft.login.databinding.FragmentLoginAccount2Binding
import com.aldelia.ft.login.presenter.LoginPresenter
import com.aldelia.ft.login.ui.findpass.FindPassActivity
import com.aldelia.ft.login.ui.register.RegisterActivity

class AccountFragment : ShareFragment<AccountViewModel, FragmentLoginAccount2Binding>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_login_account2
    }

    override fun onBind(binding: FragmentLoginAccount2Binding, viewModel: AccountViewModel) {
        binding.viewModel = viewModel
        binding.click = AccountClick()
    }

    override fun initViews() {
        // Both fields lead into change(), so the button state is worked out again on every edit of
        // either one.
        viewModel.phone.observe(this, Observer { change() })
        viewModel.password.observe(this, Observer { change() })

        // 显示
        binding.xetPass.setOnRightClick(View.OnClickListener {
            // The !! holds because pwdVisible starts as false in AccountViewModel, and each tap
            // flips it.
            viewModel.pwdVisible.value = !viewModel.pwdVisible.value!!
        })
    }

    /**
     * Enables the button only when both phone and password are non-empty. For example, phone "138"
     * with a null password gives false. The length checks repeat what isEmpty already proves.
     */
    private fun change() {
        val phoneStr = viewModel.phone.value
        val passStr = viewModel.password.value
        var btnEnable = false
        btnEnable = if (!TextUtils.isEmpty(phoneStr) &&
                !TextUtils.isEmpty(passStr) &&
                phoneStr!!.length > 0 &&
                !TextUtils.isEmpty(passStr) &&
                passStr!!.length > 0
        ) {
            true
        } else {
            false
        }
        // Compares with the current value so an unchanged state is not posted again; postValue
        // delivers the value later on the main thread.
        if (viewModel.btnEnable.value != btnEnable) {
            viewModel.btnEnable.postValue(btnEnable)
        }
    }

    override fun isNeedLoading(): Boolean {
        return false
    }

    inner class AccountClick {

        // 登录
        fun login() {
            val loginData = LoginData()
            loginData.loginName = viewModel.phone.value
            loginData.loginPass = viewModel.password.value
            // Type id 0 is used for name and password login, while third-party logins pass the id
            // their authorize callback gives.
            loginData.accountTypeId = 0
            LoginPresenter.login(appActivity, loginData, shareViewModel.loginDataChange)
        }

        // 找回密码
        fun forgotPass() {
            startActivity(Intent(activity, FindPassActivity::class.java))
        }

        // 邀请注册
        fun inviteRegister() {
            startActivity(Intent(activity, RegisterActivity::class.java))
        }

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

        fun authorizeLogin(accountTypeId: Int, openId: String, token: String) {
            val loginData = LoginData()
            loginData.accountTypeId = accountTypeId
            loginData.accessToken = token
            loginData.openId = openId
            // Stored before login so that BindPhoneActivity, which gets the same view model
            // through BindManager.getBindViewModel(appActivity), can build its bind request from
            // this type and open id.
            BindManager.getBindViewModel(appActivity).setBindData(accountTypeId, openId, token)
            LoginPresenter.login(appActivity, loginData, shareViewModel.loginDataChange)
        }

    }
}
