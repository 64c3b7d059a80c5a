/*
 * Turns each connectivity-change broadcast into one network-type string and passes it to the
 * callback. The string is "wifi" when Wi-Fi is connected, the mobile subtype name when only mobile
 * data is connected, and "notConnected" otherwise. Below API 21 it asks for the Wi-Fi and mobile
 * types directly, and from API 21 on it scans every active network. Any exception raised while
 * checking is caught, and then no callback fires for that broadcast.
 */
package com.qd.stat

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build

/**
 * The callback gets exactly one string per CONNECTIVITY_ACTION broadcast that is processed without
 * throwing.
 */
internal class NetworkStatusReceiver(val callBack: NetworkStatusChangeCallBack) :
    BroadcastReceiver() {

    private val WIFI = "wifi"
    private val UNKNOWN = "unknown"
    private val NOT_CONNECTED = "notConnected"

    /**
     * Returns the mobile subtype name as it stands (for example "LTE"), or UNKNOWN when the name
     * is blank.
     */
    private fun getNetworkType(networkInfo: NetworkInfo): String {
        return networkInfo.subtypeName.let {
            if (it.isBlank()) {
                UNKNOWN
            } else {
                it
            }
        }
    }


    /**
     * The lint suppression assumes the host app declares the network-state permission; if it does
     * not, the queries below throw and the catch drops the broadcast.
     */
    @SuppressLint("MissingPermission")
    override fun onReceive(context: Context, intent: Intent) {

        // Exceptions are swallowed with no callback, so listeners keep their last reported state.
        try {
            // Broadcasts with any other action are ignored.
            if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {

                // ConnectivityManager.allNetworks only exists from API 21, so older devices query
                // the legacy per-type network info instead.
                if (Build.VERSION.SDK_INT < 21) {
                    val connectivityManager =
                        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                    val wifiNetworkInfo =
                        connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)

                    val gprsNetworkInfo =
                        connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)

                    // Wi-Fi is checked first, so with both Wi-Fi and mobile connected the result
                    // is "wifi".
                    if (wifiNetworkInfo != null && wifiNetworkInfo.isConnected) {
                        callBack.onNetworkChange(WIFI)
                    } else if (gprsNetworkInfo != null && gprsNetworkInfo.isConnected) {
                        callBack.onNetworkChange(getNetworkType(gprsNetworkInfo))
                    } else {
                        callBack.onNetworkChange(NOT_CONNECTED)
                    }
                } else {
                    //5.0以上才有的代码
                    val connectivityManager =
                        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    var gprsNetworkInfo: NetworkInfo? = null
                    var wifiConnected = false

                    val networks = connectivityManager.allNetworks
                    if (networks.isNotEmpty()) {
                        for (i in networks.indices) {
                            // Networks whose info is null are skipped rather than treated as
                            // disconnected.
                            val networkInfo = connectivityManager.getNetworkInfo(networks[i]) ?: continue
                            if (networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                                // If several Wi-Fi networks are listed, the last one scanned
                                // decides wifiConnected; the same last-wins rule applies to the
                                // mobile entry below.
                                wifiConnected = networkInfo.isConnected
                            } else if (networkInfo.type == ConnectivityManager.TYPE_MOBILE) {
                                gprsNetworkInfo = networkInfo
                            }
                        }

                        if (wifiConnected) {
                            callBack.onNetworkChange(WIFI)
                        } else if (gprsNetworkInfo != null && gprsNetworkInfo.isConnected) {
                            callBack.onNetworkChange(getNetworkType(gprsNetworkInfo))
                        } else {
                            callBack.onNetworkChange(NOT_CONNECTED)
                        }
                    } else {
                        // An empty network list is reported as not connected.
                        callBack.onNetworkChange(NOT_CONNECTED)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

}
