/*
 * Turns time store landing data into screen navigation. moveByLandingType reads a landing type
 * string and landing info, preferring the mover data and falling back to the view item. It then
 * dispatches to plan, category, URL or live moves, or to the shared banner path in MoverUtil.
 * Category and URL moves go through moveSafely, which prints and swallows any exception from move,
 * while plan and live moves call move directly.
 */
package com.veltevik.home.timestore.util

import android.content.Context
import com.veltevik.common.data.DealItem
import com.veltevik.home.recommend.LandingType
import com.veltevik.home.timestore.common.ITimeStoreMoverData
import com.veltevik.home.timestore.data.TimeStoreLandingInfo
import com.veltevik.home.timestore.data.TimeStoreNavigationType
import com.veltevik.home.timestore.data.TimeStoreViewInfoItem
import com.veltevik.live.data.MediaApiParam
import com.veltevik.movement.LaunchFromType
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.movement.MoverUtil
import com.veltevik.plan.activity.IntegratedPlanActivity
import com.veltevik.type.TmonMenuType
import com.veltevik.type.todaypicks.BannerData

object TimeStoreLandingUtil {
    /**
     * 카테고리 이동
     */
    fun moveToCategory(context: Context, landingInfo: TimeStoreLandingInfo?) {
        val mover: Mover = Mover.Builder(context)
            .setLaunchType(LaunchType.DIRECT_CATEGORY)
            .setLaunchId(landingInfo?.categoryNo.toString())
            .build()
        moveSafely(mover)
    }

    /**
     * 플랜 이동
     *
     * @param dealItem 플랜 랜딩 후 선택 될 상품
     */
    fun moveToPlan(context: Context, landingInfo: TimeStoreLandingInfo?, dealItem: DealItem?) {
        landingInfo?.run {
            val planningId = this.planningId
            val separatorNo = this.separatorSeqNo.toString()
            // With no deal item, the focus id is 0.
            val focusDealId: Long = dealItem?.mainDealNo ?: 0

            IntegratedPlanActivity.Builder(context)
                .setPlanId(planningId)
                .setSeparatorNo(separatorNo)
                .setAlias(TmonMenuType.HOME.alias)
                .setFocusDealId(focusDealId)
                .setFromType(LaunchFromType.NONE)
                .build()
                .move()
        }
    }

    /**
     * 라이브 랜딩
     */
    fun moveToLive(context: Context, landingInfo: TimeStoreLandingInfo?) {
        landingInfo?.run {
            // toInt on target throws for a non-numeric string, and neither that nor move is caught
            // here, unlike moves made through moveSafely.
            val mover = Mover.Builder(context)
                .setLaunchType(LaunchType.LIVE_CAST)
                .setMediaApiParam(MediaApiParam.Builder().setMediaNo(this.target?.toInt()).build())
                .build()
            mover.move()
        }
    }

    /**
     * webView 이동
     */
    fun moveToUrl(context: Context, landingInfo: TimeStoreLandingInfo?) {
        landingInfo?.run {
            val movingBuilder = Mover.Builder(context)
                .setLaunchTitle(this.title)
                .setLaunchId(this.url)
                .setLaunchTarget(this.target)

            // The navigation type picks the launch type: NAVI opens a web view with the history
            // layout extra, NAVI_BAR uses URL_NAVI and NONE uses a plain URL. Any other value
            // leaves the launch type unset on the builder.
            when (this.navigationType) {
                TimeStoreNavigationType.NAVI -> {
                    movingBuilder.setLaunchType(LaunchType.WEB_VIEW)
                    movingBuilder.setParams(mapOf("com.veltevik.EXTRA_NEED_HISTORY_LAYOUT" to true))
                }

                TimeStoreNavigationType.NAVI_BAR -> {
                    movingBuilder.setLaunchType(LaunchType.URL_NAVI)
                }

                TimeStoreNavigationType.NONE -> {
                    movingBuilder.setLaunchType(LaunchType.URL)
                }

                else -> {}
            }

            val mover = movingBuilder.build()
            moveSafely(mover)
        }
    }

    fun moveSafely(mover: Mover) {
        try {
            mover.move()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun moveByLandingType(context: Context, data: ITimeStoreMoverData?, dealItem: TimeStoreViewInfoItem? = null) {
        // Type and info fall back independently, so a type from data can pair with info from
        // dealItem when data has no info.
        val type = data?.moverLandingType ?: dealItem?.viewLandingType
        val info = data?.moverLandingInfo ?: dealItem?.viewLandingInfo
        // Without both a type and an info there is no target to move to, so nothing happens.
        if (type == null || info == null) {
            return
        }

        when {
            // Types are compared as strings against each LandingType's type. Deal, brand mall,
            // store and flight search carry no extra id and go through the banner path, while NONE
            // and unknown types do nothing.
            type == LandingType.PLAN.type -> TimeStoreLandingUtil.moveToPlan(context, info, dealItem)

            type == LandingType.CATEGORY.type -> TimeStoreLandingUtil.moveToCategory(context, info)

            type == LandingType.DEAL.type -> moveByBanner(context, type, info)

            type == LandingType.BRAND_MALL.type -> moveByBanner(context, type, info)

            type == LandingType.STORE.type -> moveByBanner(context, type, info)

            type == LandingType.URL.type || type == LandingType.URL_NAVI.type -> {
                TimeStoreLandingUtil.moveToUrl(context, info)
            }

            type == LandingType.SEARCH_FLIGHT.type -> moveByBanner(context, type, info)

            // Live schedule passes separatorNo as the banner contentId, unlike the plan move,
            // which reads separatorSeqNo.
            type == LandingType.LIVE_SCHEDULE.type -> moveByBanner(context, type, info, info.separatorNo.toString())

            type == LandingType.LIVE.type -> TimeStoreLandingUtil.moveToLive(context, info)

            type == LandingType.NONE.type -> {
            }
            else -> {

            }
        }

    }

    // contentId is only set on the banner when given
    private fun moveByBanner(context: Context, type: String?, info: TimeStoreLandingInfo, contentId: String? = null) {
        // Only type, target and, when given, contentId are filled, and MoverUtil picks the
        // destination from them.
        val bannerData = BannerData()
        bannerData.type = type
        bannerData.target = info.target
        if (contentId != null) {
            bannerData.contentId = contentId
        }
        MoverUtil.moveByBanner(context, bannerData)
    }
}
