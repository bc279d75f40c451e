package com.veltevik.live

import com.veltevik.api.recommend.data.RecommendTabBaseData

/** A rolling banner row of the media lists: big or small banners with their height ratios. */
interface MediaBanner : MediaCommonItem {
    val big: List<RecommendTabBaseData>?
    val small: List<RecommendTabBaseData>?
    val bigImageRatio: Float
    val smallImageRatio: Float
    val bannerType: BannerType

    /** The banners to show and their height ratio: the big ones when there are any, else the small ones. */
    val bannerInfoPair: Pair<List<RecommendTabBaseData>?, Float>
        get() = if (!big.isNullOrEmpty()) Pair(big, bigImageRatio) else Pair(small, smallImageRatio)

    /** No banner of either size. */
    val isAllEmpty: Boolean
        get() = big.isNullOrEmpty() && small.isNullOrEmpty()

    enum class BannerType { LIVE_SCHEDULE, REPLAY }
}
