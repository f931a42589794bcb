/*
 * A value pairing a sort type string with its display name.
 */
package com.miritra.welcome.bean

data class SortData(val sortType: String, val name: String)
