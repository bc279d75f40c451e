/*
 * Turns a deal launch id into a move to a deal screen. The init block rejects an empty or
 * non-positive id, derives dealId and url with DealUrlChecker and the deal-detail URL preference,
 * and lets resolveSubType pick the target activity. It then appends the cpc log parameter and
 * keeps the referrer, the option deal id and the params. onMove writes either DEAL_ID or DEAL_URL
 * into the intent, depending on numericId and targetOverridden. Bad input fails at construction
 * with DealMoveException.
 */
package com.veltevik.movement

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.dealdetail.urlvalidator.DealUrlChecker
import com.veltevik.dealdetail.web.WebDealActivity
import com.veltevik.preferences.UrlPreference
import com.veltevik.tmoncommon.util.TmonNumberUtils
import com.veltevik.tour.TourCustomDealActivity
import com.veltevik.type.ReferrerInfo
import com.veltevik.webview.UrlCheckManager

class DailyDealMover @JvmOverloads @Throws(DealMoveException::class) constructor(
    context: Context,
    launchId: String?,
    subType: LaunchSubType?,
    optDealId: Long,
    isHistory: Boolean,
    params: Map<String, *>?,
    referInfo: ReferrerInfo?,
    shouldMoveMain: Boolean,
    cpcLogX: String? = null
) : AbsMover(context, LaunchType.DAILY_DEAL) {

    private var targetClass: Class<*>? = WebDealActivity::class.java
    /**
     * True when launchId is a number; together with targetOverridden it makes onMove send DEAL_ID
     * instead of DEAL_URL.
     */
    private var numericId: Boolean
    private val subType: LaunchSubType?
    private val params: HashMap<String, Any?>?
    private var targetOverridden = false
    private var dealId: String? = null
    private var url: String?
    private var referrerInfo: ReferrerInfo?
    private var optDealId: Long = 0
    private var isHistory = false
    private var shouldMoveMain = false

    /**
     * Adds cpcLogX as query parameter x. For example, a url with no query and cpcLogX abc gains
     * ?x=abc. A null or empty cpcLogX, or an exception while parsing, returns url as given.
     */
    fun appendCpcLog(url: String?, cpcLogX: String?): String? {
        var newUrl: String? = url
        if (cpcLogX != null && cpcLogX.length > 0) {
            try {
                val parsedUrl = Uri.parse(url)
                if (parsedUrl != null) {
                    val builder = parsedUrl.buildUpon()
                    val uri = builder.appendQueryParameter("x", cpcLogX).build()
                    newUrl = uri.toString()
                }
            } catch (e: Exception) {
            }
        }
        return newUrl
    }

    /**
     * Takes the sub-type name from subType, or from launchId's launchType query parameter when
     * subType is NULL; a null subType yields no name. A recognised type selects
     * TourCustomDealActivity for MULTIBIZ and WebDealActivity otherwise, then returns true.
     */
    fun resolveSubType(launchId: String?): Boolean {
        val uri = Uri.parse(launchId)
        var searchLaunchSubType: String? = null
        if (subType != LaunchSubType.NULL) {
            searchLaunchSubType = subType?.name
        } else if (uri != null) {
            searchLaunchSubType = uri.getQueryParameter("launchType")
        }
        if (!TextUtils.isEmpty(searchLaunchSubType)) {
            val type = LaunchSubType.create(searchLaunchSubType)
            if (type != LaunchSubType.NULL) {
                targetClass =
                    if (type == LaunchSubType.MULTIBIZ) TourCustomDealActivity::class.java else WebDealActivity::class.java
                return true
            }
        }
        return false
    }

    override fun move() {
        if (TextUtils.isEmpty(url)) {
            throw DealMoveException("이동 할 target 값이 없습니다.")
        }
        super.move()
    }

    override fun onMove(intent: Intent?) {
        intent?.run { putExtra("com.veltevik.DEAL_REFERENCE", referrerInfo) }
        // The DEAL_ID branch needs both a numeric launch id and a resolved sub-type; the option
        // deal id, sent only when non-zero, and the history flag travel only with it.
        if (numericId && targetOverridden) {
            intent?.run { putExtra("com.veltevik.DEAL_ID", dealId?.toLong() ?: 0L) }
            if (optDealId != 0L) {
                intent?.run { putExtra("com.veltevik.EXTRA_OPT_DEAL_ID", optDealId) }
            }
            if (isHistory) {
                intent?.run { putExtra("com.veltevik.EXTRA_IS_HISTORY", true) }
            }
        } else {
            intent?.run { putExtra("com.veltevik.DEAL_URL", url) }
        }
        if (params != null && params.isNotEmpty()) {
            val bundle = Bundle()
            bundle.putSerializable("com.veltevik.EXTRA_LAUNCH_PARAM", params)
            intent?.run { putExtra("com.veltevik.EXTRA_LAUNCH_PARAM", bundle) }
        }
        intent?.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
        if (shouldMoveMain) {
            intent?.run { putExtra("com.veltevik.EXTRA_SHOULD_MOVE_MAIN_AFTER_FINISH", true) }
        }
    }

    /**
     * Skips the launch when UrlCheckManager.checkOutLinkUrl returns true for url; otherwise hands
     * off to the base move.
     */
    override fun move(requestCode: Int) {
        if (!UrlCheckManager.checkOutLinkUrl(context, url)) {
            super.move(requestCode)
        }
    }

    override fun getTargetClass(): Class<*>? {
        return targetClass
    }

    /**
     * Constructing this exception already requests the deal-info-undefined toast, so each throw in
     * init also triggers it.
     */
    class DealMoveException(detailMessage: String?) :
        Mover.MoverException(detailMessage) {
        init {
            TmonApp.toastText(R.string.toast_msg_deal_info_undefined, 0)
        }
    }

    /**
     * Runs after the field initialisers above, so targetClass holds WebDealActivity before
     * resolveSubType may change it; subType is assigned first because resolveSubType reads it.
     */
    init {
        if (launchId == null || TextUtils.isEmpty(launchId)) {
            throw DealMoveException("launch id 값이 없습니다.")
        }
        this.subType = subType
        numericId = TmonNumberUtils.isNumber(launchId)
        if (numericId && launchId.toLong() <= 0) {
            throw DealMoveException("launch id 값이 0 이하의 값 입니다.")
        }
        val url = UrlPreference.getDealDetailMobileUrlInfo()
        val checker = DealUrlChecker.newInstance(launchId)
        // An id that DealUrlChecker accepts is kept as the url; otherwise the url is the
        // preference prefix plus dealId. For example, launchId 12345 gives dealId 12345 and a url
        // ending in 12345.
        if (checker.isValid) {
            this.dealId = checker.getDealId(false)
            this.url = launchId
        } else {
            this.dealId = if (numericId) launchId else checker.getDealId(true)
            this.url = String.format(url + this.dealId)
        }
        // With a resolved sub-type the url becomes the bare dealId, and targetOverridden is set
        // for onMove.
        if (resolveSubType(launchId)) {
            this.url = this.dealId
            targetOverridden = true
        }
        this.url = appendCpcLog(this.url, cpcLogX)
        try {
            referrerInfo = referInfo
            if (referInfo != null) {
                // Writes the deal number into the caller's ReferrerInfo object; an empty dealId
                // gives 0, and one that cannot be parsed ends in the catch below.
                referInfo.id = if (TextUtils.isEmpty(this.dealId)) 0 else java.lang.Long.valueOf(
                    this.dealId
                )
            }
            this.optDealId = optDealId
            this.isHistory = isHistory
            this.shouldMoveMain = shouldMoveMain
            // Empty params become null; others are copied into a new HashMap, so later changes to
            // the caller's map are not seen.
            if (params == null || params.isEmpty()) {
                this.params = null
            } else {
                this.params = HashMap(params)
            }
        } catch (e: NumberFormatException) {
            throw DealMoveException("DealId를 숫자로 변환할 수 없습니다.")
        }
    }
}
