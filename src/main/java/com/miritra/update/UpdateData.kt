/*
 * Holds the latest-version record that UpdatePresenter fetches from the server and hands to
 * UpdateDialog; every field has a default value.
 */
package com.miritra.update

data class UpdateData(
        val appType: Int = 0,
        val appVersion: Int = 0,
        val downloadUrl: String = "",
        val fileSize: Int = 0,
        val id: Int = 0,
        val isForceUpdate: Int = 0,
        val isRelease: Int = 0,
        val platform: Int = 0,
        val remark: String = "",
        val version: String = ""
)
