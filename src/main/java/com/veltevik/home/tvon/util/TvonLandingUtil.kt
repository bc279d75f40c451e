/*
 * Sends the user to a destination screen when a recommendation, media or live-schedule item is
 * tapped. Four public move overloads each take a different payload shape, read its landing type
 * (and, for two of them, a live plan label) and dispatch to private helpers that build a Mover, a
 * plan builder or an Intent. Most helpers catch Mover.MoverException and only print it. Several
 * branches of the first and third overloads call Mover directly and let that exception reach the
 * caller. No state is kept between calls, so calls can come in any order.
 */
package com.veltevik.home.tvon.util

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.veltevik.api.recommend.data.RecommendTabItemContainerBaseData
import com.veltevik.api.recommend.data.RecommendTvonData
import com.veltevik.dealdetail.urlvalidator.validator.WebUrlValidator
import com.veltevik.home.recommend.LandingType
import com.veltevik.home.tvon.MediaCollectionFragment
import com.veltevik.home.tvon.data.model.MediaDealSummary
import com.veltevik.home.tvon.data.model.MediaLandingInfo
import com.veltevik.home.tvon.data.model.home_recommend.TvonContentsData
import com.veltevik.live.LiveDetailActivity
import com.veltevik.live.data.MediaApiParam
import com.veltevik.live.data.model.api.LiveScheduleInfo
import com.veltevik.live.data.model.api.VodContent
import com.veltevik.movement.LaunchFromType
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.movement.ReplayPlayerMover
import com.veltevik.plan.activity.IntegratedPlanActivity
import com.veltevik.tmoncommon.Tmon
import com.veltevik.type.TmonMenuType
import kotlin.jvm.Throws
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

class TvonLandingUtil {
    companion object {
        @Throws(Mover.MoverException::class)
        @JvmStatic
        fun move(context: Context, data: RecommendTabItemContainerBaseData?) {
            try {
                // The item's viewInfoNode is converted into RecommendTvonData by the shared JSON
                // mapper; a null data yields null, so the whole call does nothing. Only
                // MoverException is caught below, so a conversion failure is not handled here.
                val tvonData:RecommendTvonData? = data?.let { Tmon.getJsonMapper().treeToValue(it.viewInfoNode, RecommendTvonData::class.java) }
                if(data?.landingType != null && tvonData != null) {
                    // The plan label is checked before the landing type: a label of READY with a
                    // DEAL landing type still opens the live detail screen, and the landing type
                    // is consulted only for other labels.
                    if(tvonData.livePlanLabel == "NONE" || tvonData.livePlanLabel == "READY") {
                        openLiveDetail(context, tvonData.mediaSeqno.toLong()) //TODO api data 체크 필요(long 형 -> 오류 가능성을 염두에 둬야할듯)
                    } else {
                        // A landing type matching none of these branches falls through without
                        // navigating.
                        if(data.landingType == LandingType.TVON_LIVE.type) {
                            moveToLiveCast(context, tvonData.mediaSeqno)
                        } else if(data.landingType == LandingType.DEAL.type) {
                            Mover.Builder(context)
                                .setLaunchType(LaunchType.DAILY_DEAL)
                                .setLaunchId(data.landingInfo["target"] as String?)
                                .build().move()
                        } else if(data.landingType == LandingType.LIVE_SCHEDULE.type) {
                            Mover.Builder(context)
                                .setLaunchType(LaunchType.LIVE_SCHEDULE)
                                .build().move()
                        } else if(data.landingType == LandingType.LIVE_DETAIL.type) {
                            openLiveDetail(context, tvonData.mediaSeqno.toLong())
                        } else if(data.landingType == LandingType.TMON_PLAY_VOD.type) {
                            // The same viewInfoNode is converted a second time, now as a
                            // VodContent, and wrapped in a one-item list, so the shorts player
                            // opens at position 0 with the default page index and no further
                            // loading.
                            val shortList: List<VodContent> = arrayListOf(
                                Tmon.getJsonMapper().treeToValue(
                                    data.viewInfoNode,
                                    VodContent::class.java
                                )
                            )
                            moveToShortsPlayer(context, shortList)
                        } else if(data.landingType == LandingType.PLAN.type) {
                            // A missing or non-String target ends the call without opening a plan.
                            val target = data.landingInfo["target"]
                            if (target !is String) {
                                return
                            }
                            moveToPlan(context, target)
                        }
                    }
                }
            } catch (e: Mover.MoverException) {
                // The exception is passed on unchanged so callers see it, matching the @Throws
                // declaration for Java callers.
                throw e
            }
        }

        @JvmStatic
        fun move(context: Context?, landingInfo: MediaLandingInfo?) {
            // TextUtils.isEmpty treats both null and "" as empty, so a landing info without a type
            // is ignored.
            if (context == null || landingInfo == null || TextUtils.isEmpty(landingInfo.landingType)) {
                return
            }

            // Landing types other than the three listed do nothing.
            when (landingInfo.landingType) {
                "NATIVE_DEAL" -> {
                    moveToNativeDeal(context, landingInfo)
                }
                "WEB_DEAL" -> {
                    // URL이 유효하지 않으면 NativeDeal로 이동
                    if (WebUrlValidator(landingInfo.landingUrl).isValid()) {
                        moveToWebDeal(context, landingInfo)
                    } else {
                        moveToNativeDeal(context, landingInfo)
                    }
                }
                "LIVE" -> {
                    moveToLive(context, landingInfo)
                }
            }
        }

        @JvmOverloads
        @JvmStatic
        @Throws(Mover.MoverException::class)
        fun move(context: Context?, data: TvonContentsData?, playerId: Int = -1) {
            if (context == null || data == null || data.landingInfo == null) {
                return
            }

            // Mover errors in the NATIVE_PLAYLIST, LIVE and SCHEDULE branches are not caught here
            // and go to the caller. NATIVE_DEAL goes through a helper that prints them instead.
            when (data.landingInfo.landingType) {
                "NATIVE_PLAYLIST" -> {
                    Mover.Builder(context).run {
                        setLaunchType(LaunchType.MEDIA_COLLECTION)
                        setMediaApiParam(
                            MediaApiParam.Builder()
                                .setPlaylistNo(data.landingInfo.playlistSeqno)
                                .setMediaNo(data.landingInfo.mediaSeqno).build()
                        )
                        // With the default of -1, no VideoParameters are attached. With any other
                        // id, the item's mediaInfo and that player id are passed on to the
                        // collection screen.
                        if (playerId != -1) {
                            setVideoParameters(MediaCollectionFragment.VideoParameters().apply {
                                mediaDeal = data.mediaInfo
                                this.playerId = playerId
                            })
                        }
                        build().move()
                    }
                }

                "NATIVE_DEAL" -> {
                    moveToNativeDeal(context, data.landingInfo)
                }

                "LIVE" -> {
                    Mover.Builder(context).run {
                        setLaunchType(LaunchType.LIVE_CAST)
                        setMediaApiParam(
                            MediaApiParam.Builder().setMediaNo(data.landingInfo.mediaSeqno).build()
                        )
                        build().move()
                    }
                }

                "SCHEDULE" -> {
                    Mover.Builder(context)
                        .setLaunchType(LaunchType.LIVE_SCHEDULE)
                        .build().move()
                }

                else -> {}

            }
        }

        @JvmStatic
        fun move(context: Context?, info: LiveScheduleInfo) {
            val livePlanLabel = info.livePlanLabel
            val landingType = info.landingType
            val landingInfo = info.landingInfo
            // Besides these checks, this overload also stops when the plan label is null or blank,
            // which the first overload does not check.
            if (context == null || landingInfo == null || TextUtils.isEmpty(landingType)) {
                return
            }
            if (livePlanLabel.isNullOrBlank()) {
                return
            }
            // As in the first overload, NONE and READY labels open the live detail screen whatever
            // the landing type is.
            if (livePlanLabel == "NONE" || livePlanLabel == "READY") {
                openLiveDetail(context, info.mediaSeqno.toLong())
            } else when (landingType) {
                "LIVE_DETAIL" -> {
                    openLiveDetail(context, info.mediaSeqno.toLong())
                }
                "DEAL" -> {
                    // DEAL goes through the untyped landing map, so the target may be either a web
                    // URL or a numeric deal number.
                    moveByLandingMap(context, landingInfo)
                }
                "TVON_LIVE" -> {
                    // The target is used only if it is an Int. Any other value, for example a
                    // Long, passes null as the media number.
                    moveToLiveCast(context, landingInfo["target"] as? Int)
                }
                "PLAN" -> {
                    moveToPlan(context, landingInfo["target"] as? String)
                }
                else -> {}
            }
        }

        fun moveToShortsPlayer(
            context: Context?,
            vodList: List<VodContent>,
            position: Int = 0,
            pageIndex: Int = -1,
            moreVod: Boolean = false
        ) {
            try {
                Mover.Builder(context)
                    .setLaunchType(LaunchType.VIDEO)
                    .setMediaApiParam(
                        MediaApiParam.Builder().setShortsVodList(
                            vodList
                        ).setShortsVodPosition(position)
                            .setShortsVodPageIndex(pageIndex)
                            .setShortsVodMore(moreVod)
                            .build()
                    )
                    .build().move()
            } catch (e: Mover.MoverException) {
                e.printStackTrace()
            }
        }

        /** Opens the replay player on one VOD; a null context or number opens nothing. */
        @JvmStatic
        fun moveToReplayPlayer(context: Context?, vodNo: Number?) {
            if (context == null || vodNo == null) {
                return
            }
            // Any Number is narrowed with toInt, so a Double target such as 12.7 becomes media
            // number 12.
            ReplayPlayerMover(context, LaunchType.REPLAY_VOD, MediaApiParam.Builder().setMediaNo(vodNo.toInt()).build()).move()
        }

        /**
         * Only the "target" key of the map is read; all other keys are ignored.
         */
        private fun moveByLandingMap(context: Context, landingInfo: Map<*, *>) {
            when {
                // A target that passes URL validation opens the web deal. Otherwise the target
                // must be a numeric deal number. Any other target is ignored silently.
                WebUrlValidator(landingInfo["target"] as? String).isValid() -> {
                    (landingInfo["target"] as? String)?.let {
                        moveToWebDealDetail(context, it)
                    }
                }
                else -> {
                    (landingInfo["target"] as? Number)?.let {
                        // A numeric target such as the Int 1234 is widened to 1234L before the
                        // daily deal is opened.
                        moveToDailyDeal(context, it.toLong())
                    }
                }
            }
        }

        private fun moveToLiveCast(context: Context, mediaSeqno: Int?) {
            try {
                Mover.Builder(context)
                    .setLaunchType(LaunchType.LIVE_CAST)
                    .setMediaApiParam(MediaApiParam.Builder().setMediaNo(mediaSeqno).build())
                    .build().move()
            } catch (e: Mover.MoverException) {
                e.printStackTrace()
            }
        }

        private fun openLiveDetail(context: Context, mediaSeqno: Long) {
            try {
                val intent = Intent(context, LiveDetailActivity::class.java)
                intent.putExtra("MediaNo", mediaSeqno)
                // Any exception from building or starting the Intent is printed rather than
                // thrown, so a failed launch leaves the user on the current screen.
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun moveToDailyDeal(context: Context, dealNo: Long) {
            try {
                // Only mainDealNo is set on the summary; the deal screen receives no other deal
                // fields.
                val mediaDealSummary = MediaDealSummary().apply {
                    mainDealNo = dealNo
                }
                val mover = Mover.Builder(context)
                    .setDailyDeal(mediaDealSummary)
                    .setDealPan("")
                    .build()
                // FLAG_ACTIVITY_CLEAR_TOP makes Android reuse an existing instance of the target
                // activity and finish the activities above it, instead of stacking a new copy.
                mover.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                mover.move()
            } catch (e: Mover.MoverException) {
                e.printStackTrace()
            }
        }

        private fun moveToNativeDeal(context: Context, landingInfo: MediaLandingInfo) {
            // A native deal landing uses nothing from the landing info except dealNo.
            moveToDailyDeal(context, landingInfo.dealNo)
        }

        private fun moveToPlan(context: Context, planId: String?) {
            try {
                // A null planId is passed through as is. The menu alias and launch source are both
                // set to NONE.
                IntegratedPlanActivity.Builder(context)
                    .setPlanId(planId)
                    .setAlias(TmonMenuType.NONE.alias)
                    .setFromType(LaunchFromType.NONE)
                    .build().move()
            } catch (e: Mover.MoverException) {
                e.printStackTrace()
            }
        }

        private fun moveToWebDeal(context: Context, landingInfo: MediaLandingInfo) {
            val url = landingInfo.landingUrl
            // The URL is not validated here. The WEB_DEAL branch has already checked it with
            // WebUrlValidator, and moveByLandingMap performs the same check before calling
            // moveToWebDealDetail.
            moveToWebDealDetail(context, url)
        }

        private fun moveToWebDealDetail(context: Context, url: String) {
            try {
                val mover = Mover.Builder(context)
                    .setWebDealDetail(url, "", "", "")
                    .setDealPan("")
                    .build()
                // As with daily deals, clear-top reuses an open deal screen instead of stacking
                // another one.
                mover.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                mover.move()
            } catch (e: Mover.MoverException) {
                e.printStackTrace()
            }
        }

        private fun moveToLive(context: Context, landingInfo: MediaLandingInfo) {
            // A LIVE landing uses only mediaSeqno and ignores the rest of the landing info.
            moveToLiveCast(context, landingInfo.mediaSeqno)
        }
    }


}
