/*
 * Keeps one analytics event as a Realm record until upload, then turns it into a map for sending.
 * Field initializers capture platform, OS and app version, msrl, pid, sid and ad_id when the
 * object is created. The no-argument constructor then stamps the id and times. The event
 * constructor runs it first and then copies the event and its page. Map-shaped values are held as
 * JSON text and parsed back into nested maps by toMap.
 */
package com.veltevik.analytics.analyst.ta.model

import android.os.Build
import com.veltevik.analytics.Analytics
import com.veltevik.analytics.analyst.ta.TmonAnalystUtil
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.analytics.analyst.ta.param.TmonAnalystPageObject
import com.veltevik.tmoncommon.Tmon
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import java.util.Locale
import java.util.UUID

/**
 * One event log as stored until upload. The dims, campaign and session fields hold JSON object text.
 */
@RealmClass
open class TmonAnalystEventLogModel : RealmObject, TmonAnalystLogModelImpl {
    /**
     * A fresh lowercase random UUID is set per instance, giving each record its own key.
     */
    @PrimaryKey
    private var id: String
    /**
     * Private, so it is reached through getAb_name and setAb_name; it starts as "{}" and neither
     * constructor takes it from the event.
     */
    private var ab_name: String?
    var dt: String
    var log_date: String
    var log_type: String = "app"
    /**
     * Prefixed with "m_", so a platForm of X is stored as "m_X".
     */
    var platform: String = "m_" + Analytics.platForm
    var os_version: String = Build.VERSION.RELEASE
    var app_version: String = Tmon.version ?: ""
    /**
     * If this is zero, toMap sends the current user number instead.
     */
    var msrl: Int = Analytics.userNo
    var pid: String = Analytics.permanentId
    var sid: String = Tmon.getSessionId() ?: ""
    var ad_id: String = Analytics.adId
    var start: String?
    var campaign: String? = "{}"
    var info_session: String? = "{}"
    var host: String? = null
    var page: String? = null
    var page_dims: String? = "{}"
    var referrer_host: String? = null
    var referrer_page: String? = null
    var referrer_dims: String? = "{}"
    var event: String? = null
    var event_type: String? = null
    var event_dims: String? = "{}"
    var area: String? = null
    /**
     * -1 stands until the event constructor copies the event's own ord, which may be null.
     */
    var ord: Int? = -1
    var timestamp: Long

    constructor() {
        // One date feeds dt, log_date, start and timestamp, so all four agree.
        val date = TmonAnalystUtil.getDate()
        id = UUID.randomUUID().toString().lowercase(Locale.getDefault())
        ab_name = "{}"
        dt = TmonAnalystUtil.getDateString("yyyy-MM-dd", date)
        log_date = TmonAnalystUtil.getDateString("yyyy-MM-dd HH:mm:ss", date)
        start = log_date
        timestamp = date.time
    }

    /**
     * The event on the page it happened on; the page's own referrer comes with it.
     */
    constructor(event: TmonAnalystEventObject?, viewPage: TmonAnalystPageObject?) : this() {
        // With no event the record keeps only the defaults, and a given page is ignored too.
        if (event == null) return
        if (viewPage != null) {
            host = viewPage.host
            page = viewPage.page
            page_dims = TmonAnalystUtil.toMapJsonString(viewPage.dimensions)
            referrer_host = viewPage.referrerHost
            referrer_page = viewPage.referrerPage
            referrer_dims = TmonAnalystUtil.toMapJsonString(viewPage.referrerDimensions)
        }
        // this. is needed because the parameter named event hides the property.
        this.event = event.event
        event_type = event.eventType
        area = event.area
        ord = event.ord
        event_dims = TmonAnalystUtil.toMapJsonString(event.eventDimensions)
    }

    /**
     * Builds a new map on each call with the field names as keys. id is left out, and the JSON
     * text fields are parsed into maps so they are sent nested.
     */
    override fun toMap(): Map<String, Any?> {
        val map = HashMap<String, Any?>()
        map["dt"] = dt
        map["log_date"] = log_date
        map["log_type"] = log_type
        map["platform"] = platform
        map["os_version"] = os_version
        map["app_version"] = app_version
        // For example, a record made while userNo was 0 is sent with whatever number Analytics
        // holds at upload time.
        map["msrl"] = if (msrl != 0) msrl else Analytics.userNo
        map["pid"] = pid
        map["sid"] = sid
        map["ad_id"] = ad_id
        map["start"] = start
        map["campaign"] = TmonAnalystUtil.toMapfromJson(campaign)
        map["ab_name"] = TmonAnalystUtil.toMapfromJson(ab_name)
        map["info_session"] = TmonAnalystUtil.toMapfromJson(info_session)
        map["host"] = host
        map["page"] = page
        map["page_dims"] = TmonAnalystUtil.toMapfromJson(page_dims)
        map["referrer_host"] = referrer_host
        map["referrer_page"] = referrer_page
        map["referrer_dims"] = TmonAnalystUtil.toMapfromJson(referrer_dims)
        map["event"] = event
        map["event_type"] = event_type
        map["event_dims"] = TmonAnalystUtil.toMapfromJson(event_dims)
        map["area"] = area
        map["ord"] = ord
        map["timestamp"] = timestamp
        return map
    }

    override fun getAb_name(): String? = ab_name

    override fun setAb_name(ab_name: String?) {
        this.ab_name = ab_name
    }
}
