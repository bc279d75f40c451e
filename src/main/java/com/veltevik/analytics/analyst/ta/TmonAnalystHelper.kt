/*
 * Turns page views and events into log models and passes each one to a data handler, together with
 * the session, campaign and push details that the object holds. The public tracking calls record
 * the time on the caller's thread. They then queue the work on TmonAnalystQueue, which runs one
 * task at a time in the order submitted. The synchronized methods share referrerPage, lastPage,
 * the session fields and both maps. A session expires when 600 or more seconds pass between
 * tracked items. An open URL with utm_source also starts a new session.
 */
package com.veltevik.analytics.analyst.ta

import android.net.Uri
import com.veltevik.analytics.analyst.AbstractAnalystHelper
import com.veltevik.analytics.analyst.ta.model.TmonAnalystEventLogModel
import com.veltevik.analytics.analyst.ta.model.TmonAnalystPageLogModel
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.analytics.analyst.ta.param.TmonAnalystPageObject
import com.veltevik.tmoncommon.util.ListUtils
import com.veltevik.tmoncommon.util.Log
import com.veltevik.tmoncommon.util.TmonStringUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object TmonAnalystHelper : AbstractAnalystHelper() {

    /**
     * Set only from models of full-screen pages, and passed as the referrer to every later page
     * and event model.
     */
    var referrerPage:TmonAnalystPageObject? = null
    /**
     * The page logged most recently; a page equal to it by == is skipped, so repeated tracking of
     * the same page is logged once.
     */
    var lastPage: TmonAnalystPageObject? = null

    /**
     * Formats sessionStartDate for the start field and debug logs in Asia/Seoul time, whatever the
     * device time zone is.
     */
    var dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREAN).apply {
            setTimeZone(TimeZone.getTimeZone("Asia/Seoul"))
    }


    /**
     * Stays START from a reset until the next page or event is built, so only that first model of
     * a session carries START.
     */
    var sessionState = TmonAnalystHelper.SessionState.START
    var sessionStartDate: Date = TmonAnalystUtil.getDate()
    var  sessionInfo: MutableMap<String, String> = HashMap()
    var  campaignInfo: MutableMap<String, String> = HashMap()
    var lastActivityDate: Date = TmonAnalystUtil.getDate()

    private val dataHandler = TmonAnalystDataHandler()
    private val queue = TmonAnalystQueue

    enum class SessionState {
        START,
        RUNNING
    }

    @JvmStatic
    fun tracking(page: TmonAnalystPageObject?) {
        if(page == null) {
            return
        }
        // Captured before queuing, so the logged time is the call time and not when the single
        // worker reaches the task.
        val date = Date()
        queue.execute {
            trackPage(page, date)
        }
    }

    @JvmStatic
    fun tracking(event: TmonAnalystEventObject?) {
        if(event == null) {
            return
        }
        val date = Date()
        queue.execute {
            trackEvent(event, date)
        }
    }

    @Synchronized
    private fun trackPage(page: TmonAnalystPageObject, date: Date) {
        if (page == lastPage) {
            return
        }
        // Runs before the model is built, so an expired session is reset first and the model gets
        // the new start time and emptied maps.
        refreshSession()
        val model = TmonAnalystPageLogModel(page, referrerPage, sessionState)
        model.dt = TmonAnalystUtil.getDateString("yyyy-MM-dd", date)
        model.log_date = TmonAnalystUtil.getDateString("yyyy-MM-dd HH:mm:ss", date)
        model.campaign = TmonAnalystUtil.toMapJsonString(campaignInfo)
        model.start= dateFormat.format(sessionStartDate)
        model.setAb_name(TmonAnalystUtil.getABName())
        model.info_session = TmonAnalystUtil.toMapJsonString(sessionInfo)


        // Other pages are logged but leave the earlier referrer in place.
        if (page.isFullScreen) {
            referrerPage = model.toPageObject()
        }
        // Set after the model is built, so this page's own model still holds START when it opens
        // the session.
        sessionState = SessionState.RUNNING
        Log.d(
            "tmon_ad_tmon_tracking",
            String.format(
                "tracking page:[%s] %s \nreferrer:[%s] %s",
                model.page,
                model.page_dims,
                model.referrer_page,
                model.referrer_dims
            )
        )
        lastPage = page
        dataHandler.add(model)
    }

    @Synchronized
    private fun trackEvent(event: TmonAnalystEventObject, date: Date) {
        refreshSession()
        // Event models take no session state, but they still switch an open session to RUNNING
        // below.
        val model = TmonAnalystEventLogModel(event, referrerPage)
        model.dt = TmonAnalystUtil.getDateString("yyyy-MM-dd", date)
        model.log_date = TmonAnalystUtil.getDateString("yyyy-MM-dd HH:mm:ss", date)
        model.campaign = TmonAnalystUtil.toMapJsonString(campaignInfo)
        model.start= dateFormat.format(sessionStartDate)
        model.setAb_name(TmonAnalystUtil.getABName())
        model.info_session = TmonAnalystUtil.toMapJsonString(sessionInfo)


        sessionState = SessionState.RUNNING

        Log.d(
            "tmon_ad_tmon_tracking",
            String.format(
                "tracking event:[%s][%s][%s][%s] %s \npage:[%s] %s \nreferrer:[%s] %s",
                model.event,
                model.event_type,
                model.area,
                model.ord,
                model.event_dims,
                model.page,
                model.page_dims,
                model.referrer_page,
                model.referrer_dims
            )
        )
        dataHandler.add(model)
    }

    @Synchronized
    fun addOpenUrl(uri: Uri?) {
        // Null URIs and URIs with an empty host are ignored, leaving campaignInfo as it was.
        if(uri == null || TmonStringUtils.isEmpty(uri.host))
        {
            return
        }
        val openUrl = HashMap<String, String>()

        openUrl.put("url", TmonStringUtils.defaultString(uri.toString()))
        openUrl.put("host", TmonStringUtils.defaultString(uri.host))
        openUrl.put("scheme", TmonStringUtils.defaultString(uri.scheme))
        openUrl.put("path", TmonStringUtils.defaultString(uri.path))
        val queryParameterNames = uri.queryParameterNames
        if (!ListUtils.isEmpty(queryParameterNames)) {
            for (paramName in queryParameterNames) {
                // Each query parameter becomes its own key beside url, host, scheme and path; a
                // parameter with one of those names overwrites that entry.
                openUrl.put(paramName, uri.getQueryParameter(paramName))
            }
        }
        Log.d(
            "tmon_ad_tmon_tracking",
            String.format("tmon-analyst set oepn url : %s", TmonAnalystUtil.getQueryMapFromUrl(uri.toString()))
        )
        if(openUrl.containsKey("utm_source")) {
            resetSession()
        } else {
            campaignInfo.clear()
        }
        campaignInfo.putAll(openUrl)
    }

    @Synchronized
    fun addPushUserInfo(messageInfo: Map<String, String>) {
        // An empty map keeps the previous push info; a non-empty map replaces it entirely.
        if(messageInfo.isEmpty()) {
            return
        }
        sessionInfo.clear()
        sessionInfo.putAll(messageInfo)
    }

    /**
     * referrerPage and lastPage are not touched, so the first page after a reset can still carry
     * the old referrer.
     */
    fun resetSession() {
        sessionState = SessionState.START
        sessionStartDate = TmonAnalystUtil.getDate()
        sessionInfo.clear()
        campaignInfo.clear()
    }

    // Starts a new session after 600 seconds without activity
    fun  refreshSession() {
        // A new session has no previous activity to measure, so only the activity time is
        // recorded.
        if(sessionState == SessionState.START) {
            lastActivityDate = TmonAnalystUtil.getDate()
            return
        }
        val now = TmonAnalystUtil.getDate()
        var diff = TmonAnalystUtil.getDateDiff(lastActivityDate, now, TimeUnit.SECONDS)
        // Example: last activity at 10:00:00 and now 10:10:00 gives 600, which expires the
        // session; 10:09:59 gives 599 and keeps it.
        if(diff >= 600) {
            Log.d("tmon_ad_tmon_tracking", String.format("expire session [%s] & create new session [%s]", dateFormat.format(sessionStartDate),  dateFormat.format(now)))
            resetSession()
        } else {
            sessionState = SessionState.RUNNING
        }
        // Updated on both branches, so the gap is measured between consecutive tracked items.
        lastActivityDate = TmonAnalystUtil.getDate()
    }
}
