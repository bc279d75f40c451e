/*
 * Turns banner, push and recommendation landing data into screen navigation. moveByBanner is the
 * main entry point. It resolves a BannerMoverType from the banner's type and sub type, fills a
 * shared Mover.Builder for most cases, and launches it at the end while isMoving is still true.
 * Other branches hand off to goToSubHome, moveToCategory, moveToCategoryTab or a dedicated plan,
 * store or mart event mover. The plan, mart event and category home branches clear isMoving so the
 * shared builder is not launched as well. goToSubHome and moveToCategory build explicit Intents
 * with CLEAR_TOP and tag the launch as today_recommend when the referrer has a pan.
 */
package com.veltevik.movement

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.category.base.CategoryTabFragment
import com.veltevik.category.base.TpinCategoryListActivity
import com.veltevik.category.tpin.TpinDealListActivity
import com.veltevik.common.data.LandingConfigData
import com.veltevik.common.interfaces.IBannerMoverInfo
import com.veltevik.common.type.BannerMoverType
import com.veltevik.datacenter.DataCenter
import com.veltevik.dealdetail.urlvalidator.validator.WebUrlValidator
import com.veltevik.home.automatedstore.activity.AutomatedHomeActivity
import com.veltevik.home.best.activity.BestHomeActivity
import com.veltevik.home.brandnew.activity.BrandNewHomeActivity
import com.veltevik.home.couponbest.activity.CouponBestHomeActivity
import com.veltevik.home.fashion.activity.FashionHomeActivity
import com.veltevik.home.freedelivery.activity.FreeDeliveryHomeActivity
import com.veltevik.home.lotte.activity.LotteDepartmentActivity
import com.veltevik.home.partners.activity.PartnersHomeActivity
import com.veltevik.home.photoreview.activity.PhotoReviewDetailActivity
import com.veltevik.home.photoreview.data.model.PhotoReviewListData
import com.veltevik.home.recommend.LandingType
import com.veltevik.home.specialprice.activity.SpecialPriceHomeActivity
import com.veltevik.home.supermart.activity.MartEventActivity
import com.veltevik.home.supermart.activity.SuperMartHomeActivity
import com.veltevik.home.supermart.data.model.MartPopupDetailData
import com.veltevik.live.TvonFeedActivity
import com.veltevik.main.MainActivity
import com.veltevik.offlinepay.activity.OfflinePayHomeActivity
import com.veltevik.outlet.activity.OutletActivity
import com.veltevik.plan.activity.IntegratedPlanActivity
import com.veltevik.plan.activity.PlanListActivity
import com.veltevik.store.StoreActivity
import com.veltevik.subscription.activity.SubscriptionMainActivity
import com.veltevik.type.TmonMenuType
import com.veltevik.tmoncommon.util.TmonNumberUtils
import com.veltevik.tour.TourHomeActivity
import com.veltevik.type.todaypicks.BannerData
import com.veltevik.type.CategoryManager
import com.veltevik.type.CategorySet
import com.veltevik.type.HomeTabMoveInfo
import com.veltevik.type.PushMessageSecondLanding
import com.veltevik.type.ReferrerInfo

object MoverUtil {
    /** A developer's toast (debug builds only) of a web call: 1 a call from the page, 2 a URL, 3 a script sent back. */
    @JvmStatic
    fun _showCallAppInfoToast(context: Context?, type: Int, vararg infos: String?) {
        // The context argument is not used; the text is the type in brackets followed by the infos
        // joined with " | ". For example, type 2 with a single URL shows "[2] " plus that URL.
        TmonApp.toastDebug("[$type] " + infos.joinToString(" | "), Toast.LENGTH_SHORT)
    }

    /**
     * Debug builds only: a short toast telling that a super mart deal opens, with its launch sub
     * type and id.
     */
    @JvmStatic
    fun _showMartInfoToast(context: Context, isMart: Boolean, subType: LaunchSubType?, launchId: String?) {
        if (com.veltevik.tmoncommon.util.Log.DEBUG && isMart) {
            // A null subType still prints, because string templating renders it as "null".
            android.widget.Toast.makeText(context, "mart ${subType?.type} $launchId", android.widget.Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * Prefers the landing config's title when it is non-empty, then the given title, and otherwise
     * returns an empty string, so the result is never null. For example, a config title of "" with
     * a title of "Sale" gives "Sale".
     */
    @JvmStatic
    fun getBannerTitle(
        landingConfigData: LandingConfigData?,
        title: String?
    ): String {
        if(landingConfigData != null) {
            val t = landingConfigData.title
            if(!TextUtils.isEmpty(t)) return t
        }
        return title?.takeIf { it.isNotEmpty() } ?: ""
    }

    /**
     * Only the pan is set on the builder; no other referrer field is filled here.
     */
    @JvmStatic
    fun getReferInfo(dealPan: String?): ReferrerInfo {
        return ReferrerInfo.Builder()
            .setDealPan(dealPan)
            .build()
    }

    /**
     * Opens the sub home Activity named by moverTarget. Most targets are compared ignoring case,
     * but PLAN_LIST and SUBSCRIBE_MAIN must match exactly. A null context, an empty target or an
     * unknown target returns without starting anything. The title extra is attached only when
     * non-empty.
     */
    @JvmStatic
    fun goToSubHome(
        context: Context?,
        moverTarget: String,
        moverContentId: String?,
        referInfo: ReferrerInfo?,
        focusDealNo: Long,
        moverTitle: String?
    ) {
        if(context == null || TextUtils.isEmpty(moverTarget)) return

        val intent = Intent()
        if(!TextUtils.isEmpty(moverTitle))
            intent.putExtra("com.veltevik.TITLE", moverTitle)

        // The when yields a ComponentName or null, and the elvis return exits for unknown targets
        // before any flag is set or any Activity starts.
        val component = when {
            "BEST".equals(moverTarget, true) ||
                    LandingType.BEST_FOCUSING.type.equals(moverTarget, true) -> {
                // BEST and BEST_FOCUSING both open the best home. The category number comes from
                // parseContentIdToLong, so "305" gives 305 and a missing or "12a" content id gives
                // -1. A focus deal is passed only for the focusing variant and only when positive.
                ComponentName(context, BestHomeActivity::class.java)
                    .also { component->
                        val info = HomeTabMoveInfo()
                        info.landingCategoryNo = parseContentIdToLong(moverContentId)
                        if (LandingType.BEST_FOCUSING.type.equals(moverTarget, true) && focusDealNo > 0) {
                            info.focusDealNo = focusDealNo
                        }
                        intent.putExtra("com.veltevik.EXTRA_HOME_TAB_MOVE_INFO", info)
                    }
            }
            "NEW_ARRIVAL".equals(moverTarget, true) ||
                LandingType.NEW_ARRIVAL_FOCUSING.type.equals(moverTarget, true) -> {
                // Same shape as the best branch: NEW_ARRIVAL_FOCUSING with a positive focusDealNo
                // adds the focus deal, while plain NEW_ARRIVAL sends only the category number.
                ComponentName(context, BrandNewHomeActivity::class.java)
                    .also { component->
                        val info = HomeTabMoveInfo()
                        info.landingCategoryNo = parseContentIdToLong(moverContentId)
                        if (LandingType.NEW_ARRIVAL_FOCUSING.type.equals(moverTarget, true) && focusDealNo > 0) {
                            info.focusDealNo = focusDealNo
                        }
                        intent.putExtra("com.veltevik.EXTRA_HOME_TAB_MOVE_INFO", info)
                    }
            }
            "FASHION_BEAUTY".equals(moverTarget, true) ->
                ComponentName(context, FashionHomeActivity::class.java)
            "MART".equals(moverTarget, true) ->
                ComponentName(context, SuperMartHomeActivity::class.java)
            "TOUR".equals(moverTarget, true) ->
                ComponentName(context, TourHomeActivity::class.java)
            "LOTTE".equals(moverTarget, true) ->
                ComponentName(context, LotteDepartmentActivity::class.java)
            "OUTLET".equals(moverTarget, true) ->
                ComponentName(context, OutletActivity::class.java)
            "FREEDELIVERY".equals(moverTarget, true) ->
                ComponentName(context, FreeDeliveryHomeActivity::class.java)
            "COUPON_BEST".equals(moverTarget, true) ->
                ComponentName(context, CouponBestHomeActivity::class.java)
            "AT_STORE".equals(moverTarget, true) -> {
                // Unlike the best and new arrival branches, AT_STORE passes any positive
                // focusDealNo without needing a focusing variant of the target.
                ComponentName(context, AutomatedHomeActivity::class.java)
                    .also { component->
                        val info = HomeTabMoveInfo()
                        info.landingCategoryNo = parseContentIdToLong(moverContentId)
                        if(focusDealNo>0)
                            info.focusDealNo = focusDealNo
                        intent.putExtra("com.veltevik.EXTRA_HOME_TAB_MOVE_INFO", info)
                    }
            }
            "SPECIAL_PRICE".equals(moverTarget, true) ->
                ComponentName(context, SpecialPriceHomeActivity::class.java)
            "PARTNERS".equals(moverTarget, true) ->
                ComponentName(context, PartnersHomeActivity::class.java)
            "OFFLINE_PAY".equals(moverTarget, true) ->
                ComponentName(context, OfflinePayHomeActivity::class.java)
            "PLAN_LIST" == moverTarget -> {
                // PLAN_LIST here and SUBSCRIBE_MAIN on the next line use ==, so a lowercase
                // "plan_list" falls to else and returns.
                ComponentName(context, PlanListActivity::class.java)
            }
            "SUBSCRIBE_MAIN" == moverTarget -> ComponentName(context, SubscriptionMainActivity::class.java)
            "LIVE_FEED_MAIN".equals(moverTarget, true) -> ComponentName(context, TvonFeedActivity::class.java)
            else -> null
        } ?: return

        intent.component = component
        // CLEAR_TOP removes the Activities above an existing instance of the target in the task
        // instead of stacking a second copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Any non-empty pan marks the launch as today_recommend, whatever the pan's value is.
        if(referInfo!=null && !TextUtils.isEmpty(referInfo.pan)) {
            intent.putExtra(
                "com.veltevik.EXTRA_LAUNCH_FROM_TYPE",
                "today_recommend"
            )
        }
        context.startActivity(intent)
    }

    @JvmStatic
    @JvmOverloads
    fun moveByBanner(
        context: Context,
        bannerData: IBannerMoverInfo?,
        referInfo: ReferrerInfo? = null,
        extraParam: Map<String, Any?>? = null,
        popupInfoList: List<MartPopupDetailData>? = null
    ) {
        if(bannerData == null || bannerData.getMoverBannerType() == null) return
        // The string form of the type is kept for the BANNER_NONE check further down.
        val moverBannerTypePos = bannerData.getMoverBannerType().toString()
        val moverBannerType = bannerData.getMoverBannerType()
        val moverBannerId = bannerData.getMoverBannerId()
        val moverBannerTarget = bannerData.getMoverBannerTarget()
        val moverBannerContentId = bannerData.getMoverBannerContentId()
        val moverBannerTitle = bannerData.getMoverBannerTitle()
        val moverBannerParams = bannerData.getMoverBannerParams()
        val moverBannerVideoParam = bannerData.getMoverBannerVideoParam()
        // The sub type is read only from BannerData. Any other IBannerMoverInfo passes null to
        // BannerMoverType.getType.
        val subType = if(bannerData is BannerData) bannerData.getSubType() else null
        // The push flag reaches the builder only in the category and popup branches.
        val isPushMessage = bannerData is PushMessageSecondLanding
        val moverBannerLaunchType = bannerData.getMoverBannerLaunchType()

        // Decides whether the shared builder is built and moved after the when. Branches that
        // launch through their own path set it to false.
        var isMoving = true
        // The launch id starts as the banner target. The influencer, home tab and at store
        // branches replace it.
        val builder = Mover.Builder(context)
            .setLaunchId(moverBannerTarget)

        val bannerMoverType = BannerMoverType.getType(moverBannerType, subType)
        // Set before branching so that BANNER_NONE can read builder.videoParam.
        builder.setVideoParamToJson(moverBannerVideoParam)


        when(bannerMoverType) {
            // Referrer fields are copied when a referrer is given; otherwise the deal area is
            // "banner". A valid web URL target gives DAILY_DEAL_MW. Other targets use the banner
            // launch type's sub type with its option deal number when that is not NULL, and fall
            // back to DAILY_DEAL_N. An empty target sets no sub type.
            BannerMoverType.BANNER_DEAL -> {
                builder.setLaunchType(LaunchType.DAILY_DEAL)
                if(referInfo != null) {
                    builder
                        .setRefMessage(referInfo.refMessage)
                        .setDealArea(referInfo.area)
                        .setDealPan(referInfo.pan)
                        .setLinkOrder(referInfo.linkord)
                } else
                    builder.setDealArea("banner")
                if(!TextUtils.isEmpty(moverBannerTarget)) {
                    if(WebUrlValidator.Util.isValid(moverBannerTarget))
                        builder.setLaunchSubType(LaunchSubType.DAILY_DEAL_MW)
                    else{
                        var launchSubType = LaunchSubType.NULL
                        var optDealNo: Long = 0
                        // Without a launch type, launchSubType stays NULL and optDealNo stays 0,
                        // so the DAILY_DEAL_N fallback applies.
                        if(moverBannerLaunchType != null) {
                            launchSubType = LaunchSubType.create(moverBannerLaunchType.getType())
                            optDealNo = moverBannerLaunchType.getOptionDealNo()
                        }
                        if(launchSubType != LaunchSubType.NULL){
                            builder.setLaunchSubType(launchSubType)
                            builder.setOptDealId(optDealNo) //옵션딜을 보여주는 경우
                        }
                        else builder.setLaunchSubType(LaunchSubType.DAILY_DEAL_N)
                    }
                }
            }
            // A page is addressed by the banner id as "serial", with the alias fixed to "local".
            BannerMoverType.BANNER_PAGE -> {
                val params = HashMap<String, Any?>()
                params.put("alias", "local")
                params.put("serial", moverBannerId)
                builder.setLaunchType(LaunchType.DAILY_PAGE)
                builder.setParams(params)
            }
            BannerMoverType.BANNER_CATEGORY -> {
                    builder.setLaunchTitle(moverBannerTitle)
                        .setLaunchType(LaunchType.DIRECT_CATEGORY)
                        .setLaunchFromPush(isPushMessage)
                    // A pan equal to today_recommend (ignoring case) marks the launch as from
                    // HOME. Otherwise, a referrer area containing "mart" passes the ref message as
                    // the alias.
                    if(referInfo!=null && !TextUtils.isEmpty(referInfo.pan)) {
                        if("today_recommend".equals(referInfo.pan, true)) {
                            builder.setLaunchFromType(LaunchFromType.HOME)
                        }
                        else if(referInfo.area?.contains("mart")==true) {
                            builder.setAlias(referInfo.refMessage)
                        }
                    }
                // popupInfoList must be an ArrayList or null; any other List implementation fails
                // this cast with ClassCastException.
                builder.setParcelables(popupInfoList as ArrayList<MartPopupDetailData>?)
            }
            BannerMoverType.BANNER_CATEGORY_PLAN_ITG -> {
                // The banner id is used as the plan id only when it starts with "PLAN". For
                // example, "PLAN123" is kept, while "123" or null is replaced by the banner
                // target.
                var id = moverBannerId
                if(id == null || !id.startsWith("PLAN")) id = moverBannerTarget
                val focusDealNo = if(bannerData is BannerData) bannerData.focusDealNo else 0L
                // Without a referrer the from type is NONE; otherwise it is derived from the
                // referrer's pan.
                val from: LaunchFromType = if(referInfo == null) LaunchFromType.NONE
                    else LaunchFromType.create(referInfo.pan)

                IntegratedPlanActivity.Builder(context)
                    .setTitle(moverBannerTitle)
                    .setPlanId(id)
                    .setSeparatorNo(moverBannerContentId)
                    .setFocusDealId(focusDealNo)
                    .setFromType(from)
                    .build()
                    .move()
                // The plan builder has already moved, so the shared builder is skipped.
                isMoving = false
            }
            BannerMoverType.BANNER_CATEGORY_PLAN_NAVI -> {
                // Opens a mart event screen with the fixed "SUPER_MART" argument and the banner id
                // and title, then moves directly.
                val moverData = MartEventActivity.mover(context, "SUPER_MART", moverBannerId, moverBannerTitle, null)
                moverData.move()
                isMoving = false
            }
            BannerMoverType.BANNER_PLAN_LIST -> builder.setLaunchType(LaunchType.PLAN)
                .setLaunchFromType(LaunchFromType.HOME)
            BannerMoverType.BANNER_SEARCH_KEYWORD -> {
                builder.setLaunchType(LaunchType.SEARCH_KEYWORD)
                builder.setParams(moverBannerParams)
            }
            // Both types start as URL, carrying only the launch id and video param. The NAVI
            // variant switches to URL_NAVI, adds the title, and adds the params only when they are
            // non-empty.
            BannerMoverType.BANNER_EVENT_URL, BannerMoverType.BANNER_EVENT_URL_NAVI -> {
                builder.setLaunchType(LaunchType.URL)

                if(bannerMoverType == BannerMoverType.BANNER_EVENT_URL_NAVI) {
                    builder.setLaunchType(LaunchType.URL_NAVI).setLaunchTitle(moverBannerTitle)
                    if(!TextUtils.isEmpty(moverBannerParams)) builder.setParams(moverBannerParams)
                    bannerData.getMoverBannerType().toString()
                }
            }
            BannerMoverType.BANNER_COLLECTION -> {
                builder.setLaunchType(LaunchType.COLLECTION)
                // The sub type is re-read from the banner. INFLUENCER is added only when it equals
                // the influencer landing type ignoring case.
                if(bannerData is BannerData){
                   val subType = bannerData.getSubType()
                    if (LandingType.INFLUENCER.type.equals(subType, ignoreCase = true)) {
                        builder.setLaunchSubType(LaunchSubType.INFLUENCER)
                    }
                }
            }
            BannerMoverType.BANNER_INFLUENCER -> {
                val params = HashMap<String, Int>()
                // The target must be a non-null integer string: null throws NullPointerException
                // and "abc" throws NumberFormatException, and neither is caught in this method.
                params.put("target", bannerData.getMoverBannerTarget()!!.toInt())

                builder.setLaunchType(LaunchType.COLLECTION)
                builder.setLaunchSubType(LaunchSubType.INFLUENCER)
                // The launch id here is the content id rather than the target. The target travels
                // as {"target": int} through setVideoParam, replacing the video param set earlier.
                builder.setLaunchId(bannerData.getMoverBannerContentId())
                builder.setVideoParam(params)
            }
            BannerMoverType.BANNER_PHOTO_REVIEW -> {
                // The title comes from the review list string resource, not from the banner.
                builder.setLaunchType(LaunchType.PHOTO_REVIEW_BANNER)
                        .setLaunchSubType(LaunchSubType.PHOTO_REVIEW_BANNER)
                        .setLaunchTitle(context.resources.getString(R.string.review_list_title))
            }
            BannerMoverType.BANNER_MOBILE_LIVE -> {
                builder.setLaunchType(LaunchType.LIVE_CAST)
            }
            BannerMoverType.BANNER_DEAL_LIST -> {
                builder.setLaunchType(LaunchType.DEAL_LIST)
                builder.setLaunchTarget(moverBannerTarget)
                builder.setLaunchTitle(moverBannerTitle)
                builder.setParams(moverBannerParams)
                if(referInfo != null) {
                    builder
                        .setRefMessage(referInfo.refMessage)
                        .setDealArea(referInfo.area)
                        .setDealPan(referInfo.pan)
                        .setLinkOrder(referInfo.linkord)
                }
            }
            BannerMoverType.BANNER_CART -> {
                builder.setLaunchType(LaunchType.CART)
                builder.setParams(moverBannerParams)
            }
            BannerMoverType.BANNER_CATEGORY_HOME -> {
                // The target must parse as Long and the content id as Int, with a null content id
                // becoming 0. A NumberFormatException is logged and nothing opens. A null target
                // throws NullPointerException, which this catch does not handle.
                try {
                    val target = moverBannerTarget!!.toLong()
                    val contentId = if(moverBannerContentId == null)  0 else moverBannerContentId.toInt()

                    moveToCategory(context, target, contentId, referInfo)
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
                // Cleared whether or not moveToCategory ran, so the shared builder never launches
                // for this type.
                isMoving = false
            }
            BannerMoverType.BANNER_PAGE_HOME -> {
                // Banners other than BannerData give a focus deal of 0, which goToSubHome ignores.
                // The target must be non-null.
                val focusDealNo = if(bannerData is BannerData) bannerData.focusDealNo else 0L
                goToSubHome(context, moverBannerTarget!!, moverBannerContentId, referInfo, focusDealNo, moverBannerTitle)
            }
            BannerMoverType.BANNER_CATEGORY_MENU -> {
                // Always opens the category tab with the HOME alias, whatever the banner carries.
                moveToCategoryTab(context, TmonMenuType.HOME.alias)
            }
            BannerMoverType.BANNER_HOME_TAB -> {
                // Only a numeric content id replaces the launch id with the JSON of a
                // HomeTabMoveInfo. For example, target "MART" with content id "12" sends alias
                // MART and category 12. Otherwise the launch id stays the target.
                builder.setLaunchType(LaunchType.HOME.type)
                if(TmonNumberUtils.isNumber(moverBannerContentId)) {
                    val info = HomeTabMoveInfo()
                    info.alias = moverBannerTarget
                    info.landingCategoryNo = moverBannerContentId!!.toLong()
                    builder.setLaunchId(info.toJsonString())
               }
            }
            BannerMoverType.BANNER_SEARCH_FLIGHT -> {
                // A separate Mover is built and moved here, and any exception from it is logged
                // rather than propagated.
                try {
                    val mover = Mover.Builder(context)
                            .setLaunchId(moverBannerTarget)
                            .setLaunchType(LaunchType.TOUR_SEARCH_AIRLINE_TICKET)
                            .setLaunchTitle(moverBannerTitle)
                            .build()
                    mover.move()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            BannerMoverType.BANNER_SOHO -> {
                try {
                    // A non-empty extraParam is copied into a mutable map and sent. Otherwise the
                    // default {"sohoshop": "SOHO_SHOP_WOMEN"} is used.
                    val params = HashMap<String, Any?>()
                    params.put("sohoshop", "SOHO_SHOP_WOMEN")
                    val soHoMover = Mover.Builder(context)
                            .setLaunchId(moverBannerId)
                            .setLaunchTarget(moverBannerTarget)
                            .setLaunchTitle(moverBannerTitle)
                            .setParams(if(!extraParam.isNullOrEmpty()) extraParam.toMutableMap() else params)
                            .setLaunchType(LaunchType.SOHO)
                            .build()
                    soHoMover.move()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            BannerMoverType.BANNER_TOUR_CUSTOM -> {
                builder.setLaunchType(LaunchType.TOUR_BIZ_SUB_HOME.type)
                builder.setLaunchTarget(moverBannerTarget)
                builder.setParams(moverBannerParams)
            }
            BannerMoverType.BANNER_LIVE_SCHEDULE -> {
                builder.setLaunchType(LaunchType.LIVE_SCHEDULE)
                // The live schedule is addressed by the content id; the launch id still holds the
                // target.
                builder.setContentId(moverBannerContentId)
            }
            BannerMoverType.BANNER_STORE -> {
                // The banner id must be non-null. The store mover moves directly.
                StoreActivity.mover(context, moverBannerId!!).move()
            }
            BannerMoverType.BANNER_COUPON_BEST -> {
                builder.setLaunchType(LaunchType.COUPON_BEST)
                    .setLaunchTitle(moverBannerTitle)
                    .setLaunchFromType(LaunchFromType.HOME)
            }
            BannerMoverType.BANNER_AT_STORE -> {
                // The content id becomes the landing category and the focus deal is 0 for banners
                // other than BannerData. Target, id, title and params are all forwarded.
                val focusDealNo = if(bannerData is BannerData) bannerData.focusDealNo else 0L
                builder.setLaunchType(LaunchType.AT_STORE)
                    .setLaunchTarget(moverBannerTarget)
                    .setLaunchId(moverBannerId)
                    .setLaunchTitle(moverBannerTitle)
                    .setLandingCategorySrl(moverBannerContentId)
                    .setFocusDealSrl(focusDealNo)
                    .setParams(moverBannerParams)
            }
            BannerMoverType.BANNER_SPECIAL_PRICE -> {
                builder.setLaunchType(LaunchType.SPECIAL_PRICE)
                    .setLaunchTitle(moverBannerTitle)
                    .setLaunchFromType(LaunchFromType.HOME)
            }
            BannerMoverType.BANNER_POPUP -> {
                builder.setLaunchType(LaunchType.POPUP)
                    .setLaunchFromPush(isPushMessage)
            }
            BannerMoverType.BANNER_NONE -> {
                // a positive live id in the video params switches the launch type to NONE
                if(builder.videoParam != null && TextUtils.isEmpty(moverBannerTypePos)) {
                    // Once this line is reached, the video params must contain "live_id"; a
                    // missing key throws NullPointerException. Only a positive id changes the
                    // launch type.
                    val liveId: Int = builder.videoParam.get("live_id")!!
                    if(liveId > 0) builder.setLaunchType(LaunchType.NONE)
                }
            }
            BannerMoverType.BANNER_SUBSCRIBE_DETAIL -> {
                builder.setLaunchType(LaunchType.SUBSCRIBE_DETAIL)
            }
            BannerMoverType.BANNER_CHANNEL -> {
                builder.setLaunchType(LaunchType.D2C_CHANNEL)
            }
            else -> isMoving = false
        }

        // Types with no branch fall to else and clear isMoving, so nothing starts. A
        // MoverException from build or move is logged, while other exceptions propagate to the
        // caller.
        if(isMoving) {
            try {
                builder.build().move()
            } catch (e: Mover.MoverException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * constructDisplayInfo runs on the data before it is attached, and the direct detail flag is
     * set to true alongside it.
     */
    @JvmStatic
    fun moveToPhotoReviewDetail(context: Context, data: PhotoReviewListData) {
        val intent = Intent(context, PhotoReviewDetailActivity::class.java)
        data.constructDisplayInfo()
        intent.putExtra(PhotoReviewDetailActivity.PHOTO_REVIEW_DATA_DIRECT_DETAIL, true)
        intent.putExtra(PhotoReviewDetailActivity.PHOTO_REVIEW_DATA, data)
        context.startActivity(intent)
    }

    /**
     * Needs the category set held in DataCenter. It returns without starting anything when that
     * set is absent, when the serial matches no category, or when the context is null. The view
     * type picks a fixed home screen; otherwise a category list Activity is chosen.
     */
    fun moveToCategory(context: Context?, categorySrl: Long, contentId: Int, referInfo: ReferrerInfo?) {
        val availCategories = DataCenter.get(DataCenter.REQUISITE_DATA.CATEGORY) as CategorySet? ?: return
        val category = availCategories.getCategoryBySerial(categorySrl)

        if(context == null || category == null) return

        val intent = Intent()
        when(category.getViewType()) {
            "supermart" -> {
                intent.component = ComponentName(context, SuperMartHomeActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }

            "department_store_lotte" -> {
                intent.component = ComponentName(context, LotteDepartmentActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }

            "best" -> {
                intent.component = ComponentName(context, BestHomeActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // The content id is sent as a string, so 0 arrives as "0".
                intent.putExtra("com.veltevik.EXTRA_CONTENT_ID", contentId.toString())
            }

            "fashion_beauty" -> {
                intent.component = ComponentName(context, FashionHomeActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }

            else -> {
                // Any view type containing "tour", such as "tour_abroad", opens the tour home. A
                // null view type goes to the category list branch.
                if(category.getViewType() != null && category.getViewType().contains("tour")) {
                    intent.component = ComponentName(context, TourHomeActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                } else {
                    val args = Bundle()
                    args.putString("com.veltevik.CATEGORY_MOBILE_TEXT", category.getName())
                    args.putString("com.veltevik.CATEGORY", category.parent_alias)
                    args.putString("com.veltevik.SUB_CATEGORY", category.getAlias())
                    // CategoryManager chooses the list Activity from the category and this Intent,
                    // and the names and aliases travel both in the args Bundle and as separate
                    // extras.
                    intent.setClass(context, CategoryManager.getTargetCategoryActivity(category, intent))
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                    intent.putExtra("args", args)
                    intent.putExtra("alias", category.parent_alias)
                    intent.putExtra("serial", category.getSrl().toLong())
                }
            }
        }
        // The same today_recommend tagging as in goToSubHome: any non-empty pan applies it.
        if(referInfo!=null && !TextUtils.isEmpty(referInfo.pan)) {
            intent.putExtra("com.veltevik.EXTRA_LAUNCH_FROM_TYPE",
                "today_recommend"
            )
        }
        context.startActivity(intent)
    }

    /**
     * From the Tpin category or deal list screens, it restarts MainActivity on the category menu.
     * From any other FragmentActivity, it adds a CategoryTabFragment with the given tab alias. Any
     * other context does nothing.
     */
    fun moveToCategoryTab(context: Context, currentTabAlias: String) {
        if(context is TpinCategoryListActivity || context is TpinDealListActivity)  {
            val intent = Intent(context, MainActivity::class.java)
            // Assigning flags replaces any flags set earlier, leaving only CLEAR_TOP.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtra("com.veltevik.EXTRA_MENU_ALIAS", TmonMenuType.CATEGORY.alias)
            context.startActivity(intent)
            return
        } else if (context is FragmentActivity)  {
            val args = Bundle()
            args.putString("tmon.extra.key.tab.type", currentTabAlias)
            val fragment = CategoryTabFragment.newInstance()
            fragment.setArguments(args)

            val fragmentManager: FragmentManager = context.supportFragmentManager
            val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
            // The fragment is added by tag only, with no container view id.
            fragmentTransaction.add(fragment, "CategoryMenuFragment")
            // commitAllowingStateLoss commits even after the Activity has saved its state, at the
            // cost of the transaction not being restored if that state is reused.
            fragmentTransaction.commitAllowingStateLoss()
        }
    }

    /**
     * Returns -1 for a null or non-numeric id. For example, "42" gives 42 and "4.2" gives -1, but
     * "-5" parses to -5 and is returned as is.
     */
    fun parseContentIdToLong(contentId: String?): Long {
        var `val` = -1L
        try {
            if(contentId!=null) `val` = contentId.toLong()
        } catch (e: NumberFormatException) {

        }
        return `val`
    }
}
