/*
 * Login screen that pages between an account-password fragment and a phone fragment under a tab
 * bar, driven by two shared view-model flags. Setup wipes stored login info and sets both flags to
 * false. When loginDataChange turns true, the user goes to phone binding or, once bound, is marked
 * logged in, may be sent to the referral-code page, and this screen closes. A true
 * loginStateChange closes this screen from any path.
 */
package com.aldelia.ft.login

import android.content.Intent

import cn.miritra.adapter.XFragmentPagerAdapter
import cn.miritra.titlebar.DefTitleBar
import cn.miritra.utils.TSUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.aldelia.comm.ShareActivity
import com.aldelia.comm.ShareFragment
import com.aldelia.comm.base.AppViewModel
import com.aldelia.ft.login.comm.manager.LoginManager
import com.aldelia.ft.login.databinding.ActivityLogin2Binding
import com.aldelia.ft.login.ui.account.AccountFragment
import com.aldelia.ft.login.ui.bind.BindPhoneActivity
import com.aldelia.ft.login.ui.phone.PhoneFragment
import com.aldelia.ft.login.ui.referral.ReferralCodeActivity

import androidx.lifecycle.Observer

@Route(path = "/login/login_activity")
class LoginActivity : ShareActivity<AppViewModel, ActivityLogin2Binding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_login2
    }

    override fun initTitle(titleBar: DefTitleBar) {
        titleBar.setTitle("登录")
    }

    override fun afterInitData() {
        // Resetting here keeps a true value left from an earlier session from routing or closing
        // the screen as soon as the observers attach.
        LoginManager.getInstance().clearLoginInfo()
        shareViewModel.loginDataChange.value = false
        shareViewModel.loginStateChange.value = false
    }

    override fun initViews() {
        val list = listOf<ShareFragment<*, *>>(AccountFragment(), PhoneFragment())

        binding.viewPager.adapter = XFragmentPagerAdapter(supportFragmentManager, list)
        binding.tabLayout.setAdapter(LoginAdapter(applicationContext), binding.viewPager)

        shareViewModel.loginDataChange.observe(this,
            Observer { if (it) onLoginChange() })
        shareViewModel.loginStateChange.observe(this, { if (it) finish() })
    }

    private fun onLoginChange() {
        val loginInfo = LoginManager.getInstance().getLoginInfo()
        loginInfo?.let {
            TSUtils.show(it.userInfo.userName)
            // An unbound account opens phone binding while this screen stays open beneath it.
            if (!it.isBind) {
                startActivity(Intent(appActivity, BindPhoneActivity::class.java))
            } else {
                shareViewModel.loginStateChange.postValue(true)
                LoginManager.getInstance().changeLoginState(true)
                if (loginInfo.isReferralPageShow)
                    startActivity(Intent(appActivity, ReferralCodeActivity::class.java))
                finish()
            }
        }
    }

    override fun isNeedLoading() = false

    override fun onBind(binding: ActivityLogin2Binding, viewModel: AppViewModel) {
    }
}
