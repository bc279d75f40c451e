/*
 * Reads the device's current network state through the system ConnectivityManager.
 */
package com.veltevik.tmoncommon.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.veltevik.TmonApp

object NetworkUtil {
    @JvmStatic
    fun getConnectivityManager(context: Context): ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @JvmStatic
    fun getActiveNetworkInfo(context: Context): NetworkInfo? = getConnectivityManager(context).activeNetworkInfo

    /**
     * Uses the application context, and a missing active network counts as not connected because a
     * null isConnected fails the == true test.
     */
    @JvmStatic
    fun isNetworkAvailable2(): Boolean = getActiveNetworkInfo(TmonApp.getApp())?.isConnected == true
}
