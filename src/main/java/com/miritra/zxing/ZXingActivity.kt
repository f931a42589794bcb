/*
 * Scan screen, reached by its router path, that reads a QR code and hands the text back through
 * ZXingProvider's shared result. The camera and scan frame start in onStart and the camera stops
 * in onStop. On success the device vibrates, the result is stored and the activity finishes. The
 * shared result is cleared when the views are set up, so a value from an earlier scan is not kept.
 * isOpen tracks the flashlight so that one button can switch it on and off.
 */
package com.miritra.zxing

import android.content.Context
import android.os.Vibrator
import android.util.Log
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import cn.bingoogolapple.qrcode.core.QRCodeView
import cn.miritra.titlebar.DefTitleBar
import com.alibaba.android.arouter.facade.annotation.Route
import com.aldelia.base.AppActivity
import com.aldelia.base.jetpack.BaseLifecycleObserver
import com.aldelia.comm.ft_zxing.ZXingProvider

@Route(path = "/zxing/activity")
class ZXingActivity : AppActivity(), QRCodeView.Delegate {
    /**
     * Flashlight state as set by this class; it is set back to false in onStop, so the next tap
     * after returning switches the light on.
     */
    private var isOpen = false
    private var mZXingView: ZXingView? = null
    private var tvFlashlight: TextView? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_zxing_scan
    }

    override fun initTitle(titleBar: DefTitleBar) {
        titleBar.setTitle("扫码")
    }

    override fun initViews() {
        mZXingView = findViewById(R.id.zxingview)
        mZXingView?.setDelegate(this)
        tvFlashlight = findViewById(R.id.tvFlashlight)
        tvFlashlight?.setOnClickListener {
            //手电筒
            delegateFlashlight()
        }
        //重置
        ZXingProvider.getShareData(this).result.value = ""
    }

    private fun delegateFlashlight() {
        // The flag flips before it is checked, so the first tap opens the flashlight.
        isOpen = !isOpen
        if (isOpen) {
            mZXingView?.openFlashlight()
        } else {
            mZXingView?.closeFlashlight()
        }
    }


    override fun initLifecycle() {
        lifecycle.addObserver(object : BaseLifecycleObserver() {
            override fun onStart(owner: LifecycleOwner) {
                mZXingView?.startCamera()
                mZXingView?.startSpotAndShowRect()
            }

            override fun onStop(owner: LifecycleOwner) {
                mZXingView?.stopCamera()
                isOpen = false
            }

            override fun onDestroy(owner: LifecycleOwner) {
                mZXingView?.apply {
                    if (isOpen) closeFlashlight()
                    onDestroy()
                }
            }
        })
    }


    override fun onScanQRCodeSuccess(result: String?) {
        // 震动200毫秒
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // Vibrates for 200 milliseconds.
        vibrator.vibrate(200)
        // The decoded text may be null and is stored as it is.
        ZXingProvider.getShareData(this).result.value = result
        // Finishes after storing the result, so the caller reads it from the shared data.
        finish()
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {

    }

    override fun onScanQRCodeOpenCameraError() {
        Log.e("TAG", "打开相机出错")
    }

    override fun isNeedLoading(): Boolean {
        return false
    }
}
