/*
 * Splash screen. If the task already exists and the launcher started this again, it finishes at
 * once. Otherwise it requests the start advertisement and prefetches the bottom icons, then calls
 * toMain after one second. If an ad item has arrived by then, the ad shows with a three-second
 * skip countdown; if not, MainActivity opens directly. The isOpenMain flag makes sure a tap, the
 * skip button, the countdown end and onDestroy together open MainActivity at most once.
 */
package com.miritra.welcome

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import cn.miritra.imageloader.ImageLoaderFactory
import cn.miritra.utils.CountdownHandler
import cn.miritra.utils.DensityUtils
import com.miritra.welcome.bean.AvdData
import com.miritra.welcome.bean.AvdItem
import com.miritra.welcome.presenter.MainPresenter
import com.aldelia.comm.http.bean.ResponseHead
import com.aldelia.comm.http.callback.AppCallback

class SplashActivity : AppCompatActivity() {

    private val handler = CountdownHandler()
    private lateinit var ivActivity: ImageView
    private lateinit var btnCancel: Button
    /**
     * Filled by the ad callback. A response that arrives after toMain has run no longer changes
     * navigation.
     */
    private var item: AvdItem? = null
    /**
     * Set by openMain and onDestroy so that later triggers return early.
     */
    private var isOpenMain: Boolean = false
    /**
     * Held in a field so the same Runnable instance can be removed in onDestroy.
     */
    private val toMainTask = Runnable { toMain() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_welcome_splash)

        // 非任务栈根且由桌面启动时直接关闭
        if (!isTaskRoot) {
            if (intent != null) {
                val action = intent.action
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                    finish()
                    return
                }
            }
        }

        advertisement()

        // 获取底部导航信息
        MainPresenter.bottomIcons()

        // Must come before postDelayed and toMain, which both use ivActivity and btnCancel.
        initViews()

        // 1秒
        ivActivity.postDelayed(toMainTask, 1000)
    }

    override fun onDestroy() {
        // When onCreate finished early for a launcher relaunch, initViews never ran, and this
        // check avoids touching an uninitialized lateinit.
        if (::ivActivity.isInitialized) {
            ivActivity.removeCallbacks(toMainTask)
        }
        isOpenMain = true
        handler.stop()
        super.onDestroy()
    }

    private fun advertisement() {
        SplashPresenter.advertisement(this, object : AppCallback<AvdData>() {
            override fun onSucceed(head: ResponseHead, data: AvdData) {
                val items = data.items

                // Only the first advertisement is used; an empty list leaves item null, so the
                // splash skips the ad.
                if (items.isEmpty()) return

                item = items[0]
            }
        })
    }

    private fun initViews() {
        ivActivity = findViewById(R.id.ivActivity)
        btnCancel = findViewById(R.id.btnCancel)
    }

    private fun toMain() {
        if (item != null) {
            handler.setOnCountdownListener(object : CountdownHandler.OnCountdownListener {
                override fun start() {
                    ImageLoaderFactory.getInstance().displayImage(ivActivity, item?.adFile, DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight())
                    // Tapping the ad forwards the item to MainActivity; the skip button opens it
                    // without one.
                    ivActivity.setOnClickListener { openMain(item) }
                    btnCancel.visibility = View.VISIBLE
                    btnCancel.setOnClickListener { openMain() }
                }

                override fun onCountdown(time: Int) {
                    // Appends the remaining seconds to the skip label on each tick.
                    btnCancel.text = "跳过" + time + "s"
                }

                override fun onEnd() {
                    openMain()
                }
            })
            // Counts down from 3 seconds; onEnd then opens MainActivity.
            handler.start(3)
        } else {
            openMain()
        }
    }

    fun openMain(item: AvdItem? = null) {
        if (isOpenMain) return
        isOpenMain = true
        // 停止定时器
        handler.stop()
        val intent = Intent(this@SplashActivity, MainActivity::class.java)
        if (item != null) {
            intent.putExtra("AvdItem", item)
        }
        startActivity(intent)
        finish()
    }
}
