/*
 * Streams a downloaded body to a file while posting byte progress to the main thread, with helpers
 * that resolve the target file, check external storage and close streams quietly. writeToDisk
 * resolves its target through createFile and copies in 4096-byte chunks. It closes every stream in
 * finally before returning or rethrowing.
 */
package com.aldelia.retrofit.utils

import android.os.Environment
import com.aldelia.retrofit.callback.ICallback
import com.aldelia.retrofit.config.RestConfig
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

fun writeToDisk(
    inputStream: InputStream, dir: File?, name: String, callback: ICallback, total: Float
): File {
    // 目标位置
    val file = createFile(dir, name)
    var bis: BufferedInputStream? = null
    var fos: FileOutputStream? = null
    var bos: BufferedOutputStream? = null
    try {
        bis = BufferedInputStream(inputStream)
        fos = FileOutputStream(file)
        bos = BufferedOutputStream(fos)
        val buffer = ByteArray(4096)
        var handleLen: Long = 0
        while (true) {
            val len = bis.read(buffer)
            if (len == -1) {
                break
            }
            handleLen += len.toLong()
            bos.write(buffer, 0, len)
            // 回调进度
            Single.just(handleLen).observeOn(AndroidSchedulers.mainThread()).subscribe {
                callback.onProgress(
                    (it * 100.0f / total), it.toFloat(), total
                )
            }
        }
        bos.flush()
        fos.flush()
    } catch (e: Exception) {
        e.printStackTrace()
        throw e
    } finally {
        // Wrappers close before the streams they wrap, and close swallows its own failures so each
        // later stream is still closed.
        close(bos)
        close(fos)
        close(bis)
        close(inputStream)
    }
    return file
}

/**
 * 创建文件
 *
 * @return 创建的本地文件
 */
fun createFile(dir: File?, name: String): File {
    // A null directory means the app's internal files directory from the configured context. Only
    // a path is built here, and FileOutputStream creates the file.
    if (dir == null) {
        return File(RestConfig.context.filesDir, name)
    }
    return File(dir, name)
}

/**
 * 创建文件，保存路径为默认app的files路径
 *
 * @return 创建的本地文件
 */
fun createFile(name: String): File {
    return createFile(null, name)
}

/**
 * 检查SD卡是否存在
 */
fun checkSDCard(): Boolean {
    return Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
}

/**
 * 关流操作
 */
fun close(closeable: Closeable?) {
    try {
        if (closeable != null) {
            // Close failures are only printed, never propagated.
            closeable.close()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
