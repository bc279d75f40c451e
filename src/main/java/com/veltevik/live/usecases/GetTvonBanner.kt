/*
 * Maps each banner answer of ReplayRepository into a MediaBanner carrying the chosen banner type.
 * A repository error passes through unchanged.
 */
package com.veltevik.live.usecases

import com.veltevik.api.recommend.data.RecommendTabBaseData
import com.veltevik.live.MediaBanner
import com.veltevik.live.replay.tab.ReplayRepository
import com.veltevik.live.replay.tab.ReplayRepositoryImpl
import io.reactivex.Single

/**
 * TV-on 배너: the store banners of the TV-on tab as the banner row of the given list. A missing
 * ratio counts as 0.
 */
class GetTvonBanner : UseCase<GetTvonBanner.Params, Single<MediaBanner>> {

    enum class Params(val bannerType: MediaBanner.BannerType) {
        REPLAY(MediaBanner.BannerType.REPLAY)
    }

    private val replayRepository: ReplayRepository = ReplayRepositoryImpl()

    override fun execute(params: Params?): Single<MediaBanner> {
        // A null Params counts as REPLAY, the only value of the enum.
        val type = (params ?: Params.REPLAY).bannerType
        return replayRepository.getBanner().map { data ->
            object : MediaBanner {
                // The big and small lists pass through as they are and may be null. Only the
                // ratios get a default.
                override val big: List<RecommendTabBaseData>? = data.big
                override val small: List<RecommendTabBaseData>? = data.small
                override val bigImageRatio: Float = data.bigImageRatio ?: 0F
                override val smallImageRatio: Float = data.smallImageRatio ?: 0F
                override val bannerType: MediaBanner.BannerType = type
            }
        }
    }
}
