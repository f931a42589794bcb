/*
 * Immutable data holder for one version record, whose twelve fields, including both flags, are all
 * strings.
 */
package com.aldelia.ft.login.bean

data class VersionBean(
    val appType: String,
    val appVersion: String,
    val createTime: String,
    val downloadUrl: String,
    val fileSize: String,
    val id: String,
    val isForceUpdate: String,
    val isRelease: String,
    val platform: String,
    val remark: String,
    val updateTime: String,
    val version: String
)
