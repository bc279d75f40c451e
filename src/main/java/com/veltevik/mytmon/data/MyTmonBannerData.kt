/*
 * Describes one banner entry as a tree: each node has an order, view and landing settings, and may
 * nest child banners of the same type in children.
 */
package com.veltevik.mytmon.data

import com.veltevik.common.data.DealItem
import com.veltevik.common.data.LandingConfigData

data class MyTmonBannerData(
    var itemNo: Int = 0,
    var order: Int = 0,
    var viewType: String? = null,
    var landingType: String? = null,
    var landingInfo: Map<String, Any>? = null,
    var landingConfig: LandingConfigData? = null,
    var children: List<MyTmonBannerData>? = null,
    var viewInfo:DealItem? = null,
    var additionalInfo: Map<String, Any>? = null,
    var parentType: String? = null,
) {
    fun getTarget(): String? {
        // A present key holding null still gives null, while a non-string value such as 5 becomes
        // "5" through toString.
        return if (landingInfo?.containsKey("target") == true) {
            (landingInfo?.get("target") as? String) ?: (landingInfo?.get("target")?.toString())
        } else {
            null
        }
    }
}
