/*
 * Settings screen for the login feature. On startup it fills in the version labels and the cache
 * size, and builds a referral QR code off the main thread. SettingClick is handed to the binding
 * and sends each action to rating, feedback, cache clearing, update check, the about page or
 * logout. The QR bitmap goes into a public field: it is written on the IO dispatcher and read back
 * on the main dispatcher once withContext returns. Logout reports through the shared view model's
 * loginStateChange and then closes the screen.
 */
package com.aldelia.ft.login.ui.setting

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import cn.miritra.titlebar.DefTitleBar
import cn.miritra.utils.AppUtils
import cn.miritra.utils.DensityUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.miritra.update.UpdatePresenter
import com.aldelia.comm.ShareActivity
import com.aldelia.comm.alert.AppDialog
import com.aldelia.comm.arouter.AConst
import com.aldelia.comm.arouter.CommProvider
import com.aldelia.comm.ft_login.LoginProvider
import com.aldelia.comm.ft_web.WebProvider
import com.aldelia.comm.utils.CreateBitMap
import com.aldelia.comm.utils.DataCleanManager
import com.aldelia.ft.login.R
import com.aldelia.ft.login.databinding.ActivityLoginSettingBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/login/setting_activity", extras = AConst.EXTRA_LOGIN)
class SettingActivity : ShareActivity<SettingViewModel, ActivityLoginSettingBinding>() {
    override fun getLayoutId() = R.layout.activity_login_setting

    override fun initTitle(titleBar: DefTitleBar) {
        titleBar.setTitle("设置")
    }

    override fun onBind(binding: ActivityLoginSettingBinding, viewModel: SettingViewModel) {
        // Gives the binding its click variable, so the handlers below can be reached from the
        // layout.
        binding.click = SettingClick()
    }

    override fun initViews() {
        createCode()
        binding.tvVersion.text = "版本号:${AppUtils.getVersionName()}"
        binding.xtlUpdate.setRightText("版本${AppUtils.getVersionName()}")
        // Cache size is read only once here. clearCache later replaces this text with "0K" instead
        // of measuring again.
        binding.xtlCache.setRightText(DataCleanManager.getTotalCacheSize(this).toString())
    }

    @JvmField
    var bitmap: Bitmap? = null

    /**
     * 在 IO 线程生成推荐码二维码，再回到主线程显示
     */
    private fun createCode() {
        // Launched on Main so the image can be set after withContext returns. GlobalScope is not
        // tied to this activity's lifecycle.
        GlobalScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                // The QR content is a registration link that carries the current user's referral
                // code.
                val code = "http://app.vendor.example/app.php/User/userReg/code/${LoginProvider.getUserInfo()?.referralCode}"
                val logo = BitmapFactory.decodeResource(resources, R.drawable.ic_login_setting)
                // The code is square, 187dp per side, converted to pixels for the current screen
                // density.
                val size = DensityUtils.dp2px(187f)
                bitmap = CreateBitMap.createQRCode(code, logo, size, size)
            }
            // This runs back on the main dispatcher after the IO block completes, so touching the
            // view here is allowed.
            binding.ivCode.setImageBitmap(bitmap)
        }
    }

    /**
     * 点击事件
     */
    inner class SettingClick {

        /**
         * 评分
         */
        fun score() {
            // Opens the store listing for this app's own package through the market scheme. Any
            // exception, such as no app handling the intent, is swallowed.
            try {
                val uri =
                    Uri.parse("market://details?id=" + packageName)

                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = uri

                startActivity(intent)
            } catch (e: Exception) {
            }
        }

        /**
         * 点击建议
         */
        fun suggest() {
            CommProvider.helpBackActivity(appActivity)
        }

        /**
         * 清除缓存
         */
        fun clearCache() {
            // The size shown in the confirmation dialog is measured when the button is tapped.
            val size = "缓存大小" + DataCleanManager.getTotalCacheSize(appActivity)
            AppDialog(
                appActivity, "您确定清除缓存吗？", size,
                commitClick = View.OnClickListener {
                    // Shows the progress dialog, clears caches on IO, then updates the label and
                    // hides the dialog on Main. This order keeps the dialog visible for the whole
                    // clear.
                    GlobalScope.launch(Dispatchers.Main) {
                        showDialog()
                        withContext(Dispatchers.IO) {
                            //清除
                            DataCleanManager.clearAllCache(appActivity)
                        }
                        binding.xtlCache.setRightText("0K")
                        dismissDialog()
                    }
                }
            ).show()
        }

        /**
         * 检查更新
         */
        fun update() {
            UpdatePresenter.updateApp(appActivity)
        }

        /**
         * 关于
         */
        fun about() {
            WebProvider.startWebActivity(
                appActivity,
                "http://app.vendor.example/app.php/App/introduction_customer",
                "关于示例应用"
            )
        }

        /**
         * 退出按钮
         */
        fun loginOut() {
            // Hands the shared view model's loginStateChange to the logout call, then finishes
            // this screen.
            LoginProvider.loginOut(shareViewModel.loginStateChange)
            finish()
        }
    }

    /**
     * 不需要
     */
    override fun isNeedLoading(): Boolean {
        return false
    }
}
