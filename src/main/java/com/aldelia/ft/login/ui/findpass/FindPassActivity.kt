/*
 * Runs the password-recovery screen. Observers on the view model's phone, code and password keep
 * the code and commit buttons' enabled state in step with the inputs. The data-bound click handler
 * checks all three inputs, then sends them to FindPassPresenter.findPass and closes the screen on
 * success. The activity owns the SMS helper and the countdown handler, passes them to
 * CodeManager.getCode on each code request, and releases them in onDestroy.
 */
package com.aldelia.ft.login.ui.findpass

import android.text.TextUtils
import android.view.View

import androidx.lifecycle.Observer

import cn.miritra.titlebar.DefTitleBar
import cn.miritra.utils.CountdownHandler
import cn.miritra.utils.TSUtils

import com.miritra.mob.SMSUtils
import com.aldelia.base.BindActivity
import com.aldelia.comm.http.bean.AppResponseData
import com.aldelia.comm.http.bean.ResponseHead
import com.aldelia.comm.http.callback.DialogCallback
import com.aldelia.comm.utils.RegexUtils
import com.aldelia.ft.login.R
import com.aldelia.ft.login.bean.FindPassData
import com.aldelia.ft.login.comm.manager.CodeManager
import com.aldelia.ft.login.databinding.ActivityLoginFindPassBinding
import com.aldelia.ft.login.presenter.FindPassPresenter

class FindPassActivity : BindActivity<FindPassViewModel, ActivityLoginFindPassBinding>() {

    @JvmField
    val smsUtils = SMSUtils()
    @JvmField
    val handler = CountdownHandler()

    /**
     * Unregisters the SMS event handler and stops the countdown before the superclass teardown
     * runs.
     */
    override fun onDestroy() {
        smsUtils.unregisterEventHandler()
        handler.stop()
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login_find_pass
    }

    override fun initTitle(titleBar: DefTitleBar) {
        titleBar.title = "找回密码"
    }

    override fun onBind(binding: ActivityLoginFindPassBinding, viewModel: FindPassViewModel) {
        binding.vm = viewModel
        binding.click = FindPassClick()
    }

    override fun initViews() {
        viewModel.phone.observe(this, object : Observer<String?> {
            override fun onChanged(phone: String?) {
                // The code button is enabled only when the entry is exactly 11 characters long, so
                // a 10-character number leaves it off. This checks length only, and find() still
                // applies the full format check.
                viewModel.btnCodeEnable.value = phone!!.length == 11
                change()
            }
        })
        viewModel.code.observe(this, object : Observer<String?> {
            override fun onChanged(code: String?) {
                change()
            }
        })
        viewModel.password.observe(this, object : Observer<String?> {
            override fun onChanged(password: String?) {
                change()
            }
        })

        binding.xetPass.setOnRightClick(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Flips visibility on each right-icon tap. The non-null assertion holds because
                // FindPassViewModel starts pwdVisible at false.
                viewModel.pwdVisible.value = (!viewModel.pwdVisible.value!!)
            }
        })
    }

    /**
     * Each of the three observers calls this, so editing any field re-checks all of them. The
     * LiveData is written only when the result actually changes, so btnCommitEnable observers are
     * not notified with a repeated value.
     */
    fun change() {
        val old = viewModel.btnCommitEnable.value
        val new = viewModel.isNotEmpty()
        if (old != new) {
            viewModel.btnCommitEnable.value = new
        }
    }

    override fun isNeedLoading(): Boolean {
        return false
    }

    inner class FindPassClick {
        /**
         * Checks run in the order phone, code, password. The first failure shows a toast and
         * returns, so later fields are not checked or reported.
         */
        fun find() {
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
            val pass = viewModel.password.value
            if (!RegexUtils.checkPass(pass)) {
                TSUtils.show("密码格式不正确")
                return
            }
            val data = FindPassData(code.toString(),pass!!)
            // Only the success path is overridden here: it shows a toast and finishes the
            // activity, returning to the previous screen.
            FindPassPresenter.findPass(appActivity,phone!!,data, object : DialogCallback<AppResponseData>(appActivity) {
                override fun onSucceed(head: ResponseHead, data: AppResponseData) {
                    TSUtils.show("找回密码成功")
                    finish()
                }
            })
        }

        fun getCode() {
            val phone = viewModel.phone.value
            // Passes the phone unvalidated, together with the activity-owned smsUtils and handler,
            // whose lifetime ends in onDestroy.
            CodeManager.getCode(phone, smsUtils, handler, viewModel, binding.btnCode)
        }

    }

}
