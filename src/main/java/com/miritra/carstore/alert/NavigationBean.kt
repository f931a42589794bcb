/*
 * Holds a city name together with its latitude and longitude.
 */
package com.miritra.carstore.alert

data class NavigationBean(val city: String, val latitude: Double, val longitude: Double) {

}
