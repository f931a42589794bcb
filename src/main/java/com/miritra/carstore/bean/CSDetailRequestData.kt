/*
 * Wraps the single businessId value used as detail request data.
 */
package com.miritra.carstore.bean

data class CSDetailRequestData(val businessId: String) {

}
