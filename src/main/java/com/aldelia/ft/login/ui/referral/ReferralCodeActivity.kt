/*
 * Screen where the user types or scans a referral code and submits it, or skips the step. The
 * layout binds to referralCode, and an observer in initViews keeps btnCommitEnable in step with
 * it. A scan result from ZXingProvider's shared result is written into referralCode, so the same
 * observer also updates the button. commit checks the code, sends it through LoginPresenter and
 * closes the screen on success. The title bar's skip action calls passReferralCode and closes the
 * screen without sending anything.
 */
package com.aldelia.ft.login.ui.referral

import android.view.View
import androidx.lifecycle.Observer
import cn.miritra.titlebar.DefTitleBar
import cn.miritra.utils.TSUtils
import com.aldelia.base.BindActivity
import com.aldelia.comm.ft_zxing.ZXingProvider
import com.aldelia.comm.http.bean.AppResponseData
import com.aldelia.comm.http.bean.ResponseHead
import com.aldelia.comm.http.callback.DialogCallback
import com.aldelia.ft.login.R
import com.aldelia.ft.login.bean.ReferralCodeData
import com.aldelia.ft.login.databinding.ActivityLoginReferralCodeBinding
import com.aldelia.ft.login.presenter.LoginPresenter

/**
 *
 * @desc  邀请码
 */
class ReferralCodeActivity : BindActivity<ReferralCodeViewModel, ActivityLoginReferralCodeBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_login_referral_code
    }

    override fun initTitle(titleBar: DefTitleBar) {
        titleBar.setTitle("填写邀请码")
        titleBar.setRightText("跳过")
        // Skipping closes the screen at once and sends no code.
        titleBar.setRightTextClick(object : View.OnClickListener {
            override fun onClick(v: View?) {
                LoginPresenter.passReferralCode()
                finish()
            }
        })
    }

    override fun onBind(binding: ActivityLoginReferralCodeBinding, viewModel: ReferralCodeViewModel) {
        binding.vm = viewModel
        binding.click = ReferralCodeClick()
    }

    override fun initViews() {
        // The button is enabled only for a non-null, non-empty code. The comparison skips writing
        // an equal value, which would otherwise notify btnCommitEnable's observers again.
        viewModel.referralCode.observe(this, Observer {
            val b = !it.isNullOrEmpty()
            if (viewModel.btnCommitEnable.value != b) {
                viewModel.btnCommitEnable.value = b
            }
        })
        // Empty scan results are ignored, so a blank result never clears a code the user already
        // typed.
        ZXingProvider.getShareData(this).result.observe(this, Observer {
            if (it.isNotEmpty()) {
                viewModel.referralCode.value = ZXingProvider.handleResult(it)
            }
        })
    }

    inner class ReferralCodeClick {
        fun scan() {
            ZXingProvider.startZXingActivity(appActivity)
        }

        fun commit() {
            val code = viewModel.referralCode.value
            // A null or empty code stops here with a toast, and no request is sent.
            if (code.isNullOrEmpty()) {
                TSUtils.show("请输入会员推荐码")
                return
            }
            LoginPresenter.commitReferralCode(appActivity, ReferralCodeData(code), object : DialogCallback<AppResponseData>(appActivity) {
                // onSucceed is the only override here, so the screen closes only when the callback
                // reports success.
                override fun onSucceed(head: ResponseHead, t: AppResponseData) {
                    TSUtils.show("会员推荐码提交成功")
                    finish()
                }
            })
        }
    }

    override fun isNeedLoading(): Boolean {
        return false
    }
}
