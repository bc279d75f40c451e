/*
 * Groups one deal's data, index and optional view settings.
 */
package com.veltevik.home.recommend.holderset.cardview

import com.veltevik.api.recommend.data.ViewInfo

data class RecommendDealParameters(
        val dealData: Any,
        val dealIndex: Int,
        val viewInfo: ViewInfo?
)
