/*
 * Reads launch details (type, id, title, content id, push id and other strings) from an incoming
 * Intent once at construction and then sends the user to a destination. move() is the entry point:
 * it first opens a push second landing when the intent came from a push, then picks one move
 * method by launchType, with moveDefault as the fallback that hands every stored field to a Mover.
 * The fields are filled in init and read by the move methods. moveDefault may rewrite launchType,
 * and several paths act only when the context is a MainActivity.
 */
package com.veltevik.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics
import com.veltevik.api.config.ApiConfiguration
import com.veltevik.category.local.activity.LocalActivity
import com.veltevik.datacenter.DataCenter
import com.veltevik.dealdetail.urlvalidator.validator.WebUrlValidator
import com.veltevik.dynamiclink.DynamicLinkManager
import com.veltevik.movement.LaunchSubType
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.movement.MoverUtil
import com.veltevik.tmoncommon.Tmon
import com.veltevik.type.TmonMenuType
import com.veltevik.tmoncommon.util.Log
import com.veltevik.tmoncommon.util.TmonNumberUtils
import com.veltevik.type.Category
import com.veltevik.type.CategorySet
import com.veltevik.type.HomeTabMoveInfo
import com.veltevik.type.PushMessageSecondLanding
import com.veltevik.type.ReferrerInfo

class MainHandleIntentManager(intent: Intent) {
    /* Incoming Intent에 존재하는 Data */
    var launchType: String? = null
        /**
         * Writable only inside the class. moveDefault turns the influencer types into COLLECTION,
         * so later reads and toString show the rewritten value.
         */
        private set
    @JvmField
    var launchId: String? = null
    @JvmField
    var contentId: String? = null
    @JvmField
    var launchTitle: String? = null
    @JvmField
    var pushId: String? = null
    @JvmField
    var videoParam: String? = null
    private var launchParams: String? = null
    private var launchBase: String? = null
    private var launchTarget: String? = null
    private var landingCategorySrl: String? = null
    private var focusDealSrl: String? = null
    @JvmField
    var isFromPushMessage = false
    /**
     * Kept so later reads can use it (deal no, sub type, second landing). It stays null when the
     * intent had no extras, and then those reads all give null.
     */
    private var extras: Bundle? = null

    fun moveDefault(context: Context) {
        val optionDealId = extras?.getString("com.veltevik.EXTRA_LAUNCH_OPTION_DEAL_NO", null)
        // Stays 0 when the extra is absent or not a valid long. For example, "12a" throws
        // NumberFormatException, which is ignored, so 0 is sent to the Mover.
        var dealId: Long = 0

        if(optionDealId != null) {
            try {
                dealId = java.lang.Long.parseLong(optionDealId)
            } catch (ignore: NumberFormatException) {
            }
        }

        var subType = LaunchSubType.create(extras?.getString("com.veltevik.EXTRA_LAUNCH_SUB_TYPE", null))
        // An absent or unrecognised sub type extra yields LaunchSubType.NULL, which falls back to
        // DAILY_DEAL_N.
        if (subType == LaunchSubType.NULL) {
            subType = LaunchSubType.DAILY_DEAL_N
        }

        // A launchId that passes the web URL check forces DAILY_DEAL_MW. Otherwise a launchId
        // accepted as a local collection opens that screen and returns early, so no Mover is
        // built.
        if (WebUrlValidator.Util.isValid(launchId)) {
            subType = LaunchSubType.DAILY_DEAL_MW
        } else {
            if (LocalActivity.validateWebLocalCollection(launchId)) {
                LocalActivity.startLocalMainCollectionActivity(context, launchTitle, launchId)
                return
            }
        }

        // 인플루언서는 컬렉션과 동일하게 처리한다
        if (TextUtils.equals(launchType, LaunchType.INFLUENCER_COLLECTION.type) || TextUtils.equals(launchType, LaunchType.INFLUENCER.type)) {
            // This assigns the field itself, not a local copy, so the change outlives this call.
            launchType = LaunchType.COLLECTION.type
            subType = LaunchSubType.INFLUENCER
        }

        try {
            val builder: Mover.Builder = Mover.Builder(context)
                    .setLaunchType(launchType)
                    .setLaunchId(launchId)
                    .setContentId(contentId)
                    .setLaunchSubType(subType)
                    .setOptDealId(dealId)
                    .setLaunchTitle(launchTitle)
                    .setParams(launchParams)
                    .setLandingCategorySrl(landingCategorySrl)
                    .setFocusDealSrl(focusDealSrl).setVideoParam(videoParam)

            // The referrer is "push" with the push id when one exists. Otherwise it is
            // "url_launch" with the configured launch path, or "none" when that path is empty.
            if (!TextUtils.isEmpty(pushId)) {
                builder.setRefMessage(Tmon.makeRefMessage("push", pushId)) //push id에 대한 래퍼런스
            } else {
                val launchPath: String? = ApiConfiguration.getInstance().launchPath
                builder.setRefMessage(Tmon.makeRefMessage("url_launch",if(TextUtils.isEmpty(launchPath)) "none" else launchPath)) //referrer정보가 없기 때문에 추가 한다.
            }
            if(isFromPushMessage){
                builder.setLaunchFromPush(true)
            }
            builder.build().move()
        } catch (e: Mover.MoverException) {
            // A Mover failure is only logged with the launch fields. Any failure while logging is
            // swallowed too, so the caller never sees an error.
            try {
                TmonCrashlytics.log("MainActivity $launchType, $launchId, $launchTitle, push: $pushId")
            } catch (ignore: Exception) {
            }
        }
    }

    /**
     * DynamicLink를 통한 이동
     */
    fun moveDynamicLink(context: Context?) {
        // Acts only when the context is a MainActivity; with any other context, or null, nothing
        // happens.
        if (context is MainActivity) {
            val activity = context
            DynamicLinkManager.moveDynamicLink(activity, Uri.parse(launchId))
        }
    }

    fun moveHomeTab(context: Context) {
        var homeTabMoveInfo: HomeTabMoveInfo? = null
        // 무조건 ALIAS는 있어야 한다
        if (TmonNumberUtils.isNumber(launchId)) {
            /*
                숫자 id 는 카테고리 alias 에 따라 슈퍼마트 또는 투데이픽 탭으로 이동한다.
             */
            val categorySet: CategorySet = DataCenter.get(DataCenter.REQUISITE_DATA.CATEGORY) as CategorySet
            val category: Category? = categorySet.getCategoryBySerial(launchId?.toLong() ?: 0L)
            if (category != null) {
                homeTabMoveInfo = HomeTabMoveInfo()
                homeTabMoveInfo.alias = if(category.alias?.startsWith("mart") == true) "SUPER_MART" else "TODAY_PICK"
            }
        } else {
            try {
                // A non-numeric launchId is parsed as HomeTabMoveInfo JSON. If parsing fails,
                // homeTabMoveInfo stays null and the method does nothing.
                homeTabMoveInfo = Tmon.getJsonMapper().readValue(launchId, HomeTabMoveInfo::class.java)
            } catch (e: Exception) {
            }
        }
        // The tab moves only when an alias was resolved, the alias is non-empty, and the context
        // is a MainActivity.
        if (homeTabMoveInfo != null && homeTabMoveInfo.alias?.isNotEmpty() == true) {
            if (context is MainActivity) {
                val activity: MainActivity? = context
                activity?.moveTabByAlias(homeTabMoveInfo)
            }
        }
    }

    /**
     * Uses only a fixed launch type and the HOME alias. None of the intent fields are passed, and
     * failures are swallowed.
     */
    fun moveSuperMart(context: Context) {
        try {
            Mover.Builder(context).setLaunchType(LaunchType.SUPER_MART_SUPERPICK.type)
                    .setAlias(TmonMenuType.HOME.alias)
                    .build().move()
        } catch (e: Exception) {
        }
    }
    /**
     * Passes only id, type and title. Any exception from building or moving is dropped.
     */
    fun moveTourCategory(context: Context) {
        try {
            Mover.Builder(context).setLaunchId(launchId)
                    .setLaunchType(launchType)
                    .setLaunchTitle(launchTitle).build().move()
        } catch (e: Exception) {
        }
    }
    fun moveTourBizCategory(context: Context) {
        // The two steps are independent. A "home" base switches a MainActivity to the TOUR tab,
        // and then any target other than "home", including null, also launches a Mover marked as
        // coming from outside. For example, base "home" and target "x" do both.
        if ("home".equals(launchBase, ignoreCase = true)) {
            //main 에 대한 이동을 해야한다.
            val activity = context as? MainActivity
            if (activity != null) {
                val homeTabMoveInfo = HomeTabMoveInfo()
                homeTabMoveInfo.alias = "TOUR"
                activity.moveTabByAlias(homeTabMoveInfo)
            }
        }
        //하위 target 이동
        if (!"home".equals(launchTarget, ignoreCase = true)) {
            try {
                Mover.Builder(context).setLaunchType(launchType)
                        .setLaunchBase(launchBase)
                        .setLaunchTarget(launchTarget)
                        .setParams(launchParams)
                        .setIsFromOutside(true)
                        .build()
                        .move()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * Passes only type, target and params. Failures are swallowed.
     */
    fun moveTourBizSubHome(context: Context) {
        try {
            Mover.Builder(context).setLaunchType(launchType)
                    .setLaunchTarget(launchTarget)
                    .setParams(launchParams)
                    .build()
                    .move()
        } catch (e: Exception) {
        }
    }
    fun moveSecondLanding(context: Context, landing: PushMessageSecondLanding) {
        if (PushMessageSecondLanding.isEmpty(landing)) return // secondLanding 객체의 값이 모두 비어있으면 return
        if (Log.DEBUG) Log.d("second landing : $landing")

        /**
         * push click 으로 들어오면 second landing 정보로 이동한다.
         * (dailyDeal 인 경우 ReferrerInfo 를 별도 생성, 전달하도록 한다.)
         */
        if (landing.type == "dailyDeal") {
            // Only dailyDeal landings get an explicit referrer: the push id when one exists, else
            // the url_launch form.
            val refMessage = if (!TextUtils.isEmpty(pushId)) Tmon.makeRefMessage("push", pushId) else Tmon.makeRefMessage("url_launch", "com.veltevik.EXTRA_LAUNCH_PATH")
            MoverUtil.moveByBanner(context, landing, ReferrerInfo.Builder().setRefMessage(refMessage).build())
        } else {
            MoverUtil.moveByBanner(context, landing)
        }
    }

    override fun toString(): String {
        return "launchType: $launchType launchId: $launchId contentId: $contentId LaunchTitle: $launchTitle" +
                " pushId: $pushId launchParams: $launchParams videoParam: $videoParam"
    }

    /**
     * Runs after the property initializers above, since those are declared earlier in the class,
     * so the values read here are not reset to null.
     */
    init {
        val extras = intent.extras
        if (extras != null) {
            this.extras = extras
            launchType = extras.getString("com.veltevik.EXTRA_LAUNCH_TYPE", null)
            launchId = extras.getString("com.veltevik.EXTRA_LAUNCH_ID", null)
            launchTitle = extras.getString("com.veltevik.EXTRA_LAUNCH_TITLE", null)
            contentId = extras.getString("com.veltevik.EXTRA_CONTENT_ID", null)
            //contentId 가 data 로 넘어오는 경우가 있다
            if (contentId != null && contentId!!.isEmpty()) {
                if (intent.data != null) {
                    val data: Uri? = intent.data
                    contentId = data?.getQueryParameter("content_id")
                }
            }

            pushId = extras.getString("com.veltevik.EXTRA_PUSH_ID", null)
            videoParam = extras.getString("com.veltevik.EXTRA_VIDEO_PARAM", null) //동영상 재생 파라메터.
            launchParams = extras.getString("com.veltevik.EXTRA_LAUNCH_PARAM", null)
            launchBase = extras.getString("com.veltevik.EXTRA_LAUNCH_BASE", null)
            launchTarget = extras.getString("com.veltevik.EXTRA_LAUNCH_TARGET", null)
            landingCategorySrl = extras.getString("com.veltevik.EXTRA_LAUNCH_CATEGORY_SRL", null)
            focusDealSrl = extras.getString("com.veltevik.EXTRA_LAUNCH_FOCUS_DEAL_SRL", null)
        }
        // Read outside the extras check, so an intent without extras gives false.
        isFromPushMessage = intent.getBooleanExtra("com.veltevik.EXTRA_IS_FROM_PUSH_MESSAGE", false)
    }

    /**
     * When a second landing exists it is opened first, and the launchType dispatch below still
     * runs afterwards, so one call can start two moves.
     */
    fun move(context: Context) {
        //second landing 에 대한 처리를 한다.
        if (isFromPushMessage) {
            // The safe cast yields null when the extra is absent or has another type, which skips
            // the second landing.
            val secondLanding = extras?.get("com.veltevik.EXTRA_PUSH_SECOND_LANDING") as? PushMessageSecondLanding
            if(secondLanding != null)
                moveSecondLanding(context, secondLanding)
        }

        /*
         * 메인 전용영역처리
         */
        if (launchType == LaunchType.HOME.type) {
            // type 이 home tab 이면 home tab 으로 간다.
            moveHomeTab(context)
        } else if (launchType == LaunchType.SUPER_MART_SUPERPICK.type) {
            moveSuperMart(context)
        } else if (launchType == LaunchType.TOUR_CATEGORY.type || launchType == LaunchType.TOUR_SEARCH_AIRLINE_TICKET.type) {
            moveTourCategory(context)
        } else if (launchType == LaunchType.TOUR_BIZ_CATEGORY.type) {
            moveTourBizCategory(context)
        } else if (launchType == LaunchType.TOUR_BIZ_SUB_HOME.type) {
            moveTourBizSubHome(context)
        } else if (launchType == LaunchType.DYNAMIC_LINK.type) {
            moveDynamicLink(context)
        } else {
            moveDefault(context)
        }
    }

    companion object {
        /**
         * Equivalent to calling the constructor directly.
         */
        fun newInstance(intent: Intent): MainHandleIntentManager {
            return MainHandleIntentManager(intent)
        }
    }
}
