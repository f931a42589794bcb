package com.miritra.zxing

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.FrameLayout
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.ReaderException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader

/**
 * Stand-in for the camera scan view (the camera is a device): a plain view that keeps the camera,
 * spot and flashlight states. Frames handed to decode() are read with zxing core, and a code found
 * while spotting goes to the delegate.
 */
class ZXingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private var delegate: QRCodeView.Delegate? = null
    var isCameraOpen = false
        private set
    var isSpotting = false
        private set
    var isFlashlightOpen = false
        private set

    fun setDelegate(delegate: QRCodeView.Delegate?) {
        this.delegate = delegate
    }

    fun startCamera() {
        isCameraOpen = true
    }

    fun startSpotAndShowRect() {
        isSpotting = isCameraOpen
    }

    fun stopCamera() {
        isSpotting = false
        isFlashlightOpen = false
        isCameraOpen = false
    }

    fun openFlashlight() {
        isFlashlightOpen = isCameraOpen
    }

    fun closeFlashlight() {
        isFlashlightOpen = false
    }

    fun onDestroy() {
        stopCamera()
        delegate = null
    }

    /** Reads a QR code from a camera frame; while spotting, a result stops spotting and is reported. */
    fun decode(frame: Bitmap): String? {
        val pixels = IntArray(frame.width * frame.height)
        frame.getPixels(pixels, 0, frame.width, 0, 0, frame.width, frame.height)
        val text = try {
            QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(frame.width, frame.height, pixels))),
                mapOf(DecodeHintType.TRY_HARDER to true)).text
        } catch (e: ReaderException) {
            null
        }
        if (text != null && isSpotting) {
            isSpotting = false
            delegate?.onScanQRCodeSuccess(text)
        }
        return text
    }
}
