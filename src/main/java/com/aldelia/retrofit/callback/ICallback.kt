package com.aldelia.retrofit.callback

import java.io.File

/**
 * Every hook has an empty default, so implementers override only what they need; onBefore gets
 * mutable maps it may change.
 */
interface ICallback {
    /**
     * 回调钩子，请求之前
     *
     * @param headers 请求头
     * @param params  请求参数
     */
    fun onBefore(headers: MutableMap<String, String>, params: MutableMap<String, Any>) {

    }

    /**
     * 回调钩子，请求之后
     */
    fun onAfter() {

    }

    /**
     * 请求成功回调
     *
     * @param result 返回字符串
     */
    fun onSuccess(result: String) {

    }

    /**
     * 请求成功回调
     *
     * @param file 文件
     */
    fun onSuccess(file: File) {

    }

    /**
     * 下载进度回调
     *
     * @param progress 当前进度
     * @param current  已下载
     * @param total    文件大小
     */
    fun onProgress(progress: Float, current: Float, total: Float) {

    }

    /**
     * 请求失败回调
     *
     * @param code    错误码
     * @param message 异常信息
     */
    fun onError(code: Int, message: String) {

    }
}
