/*
 * Holds only the account type id; mutable, unlike the other beans.
 */
package com.aldelia.ft.login.bean

data class UnBindData(
    var accountTypeId: String
)
