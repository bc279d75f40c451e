/*
 * Defines a Realm-stored page-view log record. The no-argument constructor reads one date for the
 * timestamps and fills in the device, app, user and session identifiers. It leaves the page fields
 * null and the map-like fields as "{}". The three-argument constructor runs that first, then fills
 * page, host and referrer data from a TmonAnalystPageObject. Web-view pages that carry a query or
 * fragment are parsed before they are stored. Map-like data is kept as JSON strings, which toMap
 * and toPageObject pass through TmonAnalystUtil.toMapfromJson when the record is exported or
 * turned back into a page object.
 */
package com.veltevik.analytics.analyst.ta.model

import android.os.Build
import com.veltevik.analytics.Analytics
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.TmonAnalystUtil
import com.veltevik.analytics.analyst.ta.param.TmonAnalystPageObject
import com.veltevik.tmoncommon.Tmon
import com.veltevik.tmoncommon.util.TmonStringUtils
import io.realm.RealmObject
import io.realm.annotations.RealmClass
import java.util.HashMap
import java.util.Locale
import java.util.UUID

@RealmClass
open class TmonAnalystPageLogModel : RealmObject, TmonAnalystLogModelImpl {
    /**
     * Private and reached only through the interface accessors getAb_name and setAb_name.
     */
    private var id: String
    private var ab_name: String?
    var dt: String
    var log_type: String
    var log_date: String
    var platform: String
    var os_version: String
    var app_version: String
    var msrl: Int
    var pid: String
    var sid: String
    var ad_id: String
    var start: String?
    var campaign: String?
    var info_session: String?
    var host: String?
    var page: String?
    var page_dims: String?
    var referrer_host: String?
    var referrer_page: String?
    var referrer_dims: String?
    var timestamp: Long

    constructor() {
        // One date is read once, so dt, log_date, start and timestamp all describe the same
        // instant rather than separate clock reads.
        val date = TmonAnalystUtil.getDate()
        id = UUID.randomUUID().toString()
            .lowercase(Locale.getDefault())
        dt =
            TmonAnalystUtil.getDateString("yyyy-MM-dd", date)
        log_date =
            TmonAnalystUtil.getDateString("yyyy-MM-dd HH:mm:ss", date)
        log_type = "app"
        platform = "m_" + Analytics.platForm
        os_version = Build.VERSION.RELEASE
        // A null version or session id is stored as an empty string, so these non-null fields
        // always hold a value.
        app_version = Tmon.version ?: ""
        msrl = Analytics.userNo
        pid = Analytics.permanentId
        sid = Tmon.getSessionId() ?: ""
        ad_id = Analytics.adId
        start = TmonAnalystUtil.getDateString("yyyy-MM-dd HH:mm:ss", date)
        campaign = "{}"
        ab_name = "{}"
        info_session = "{}"
        host = null
        page = null
        page_dims = "{}"
        referrer_host = null
        referrer_page = null
        referrer_dims = "{}"
        timestamp = date.time
    }

    constructor(
        current: TmonAnalystPageObject?,
        referrer: TmonAnalystPageObject?,
        session: TmonAnalystHelper.SessionState
    ) : this() {
        // With no current page, the record keeps the defaults from this(): host, page and the
        // referrer host and page stay null.
        if (current == null) return
        // An empty page also skips every branch below, so even a session start gets no
        // "(entrance)" referrer.
        if (!TmonStringUtils.isEmpty(current.page)) {
            if (current.isWebView) // HtmlView
            {
                // Only web-view pages containing "?" or "#" are parsed as URLs; other pages are
                // stored exactly as given.
                if (current.getPage()
                        ?.contains("?") == true || current.getPage()?.contains("#") == true
                ) {
                    // Query values are merged into this dimensions map with putAll, so a query key
                    // that matches an existing dimension replaces its value.
                    val map = current.dimensions
                    try {
                        // Prefix a dummy base so the page can be parsed as a URL
                        val source = (if (current.getPage()
                                ?.startsWith("/") == true
                        ) String.format(
                            "http://dummy.shop.example%s",
                            current.page
                        ) else String.format(
                            "http://dummy.shop.example/%s",
                            current.page
                        ))
                        page = TmonAnalystUtil.getPathFromUrl(source)
                        map.putAll(TmonAnalystUtil.getQueryMapFromUrl(source))
                        page_dims = TmonAnalystUtil.toMapJsonString(map)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // If parsing fails, the raw page string is kept, and page_dims holds
                        // whatever the map contains at that point.
                        page = current.page
                        page_dims = TmonAnalystUtil.toMapJsonString(map)
                    }
                } else {
                    page = current.page
                    page_dims = TmonAnalystUtil.toMapJsonString(current.dimensions)
                }
            } else {
                page = current.page
                page_dims = TmonAnalystUtil.toMapJsonString(current.dimensions)
            }
            host = current.host
            // Referrer data is chosen in priority order: a session start marks "(entrance)", then
            // the page object's own referrer, then the separate referrer object. If none applies,
            // the referrer fields keep their defaults.
            if (session == TmonAnalystHelper.SessionState.START) {
                referrer_host = null
                referrer_page = "(entrance)"
                referrer_dims = "{}"
            } else if (current.referrerPage != null) {
                referrer_host = current.referrerHost
                referrer_page = current.referrerPage
                referrer_dims = TmonAnalystUtil.toMapJsonString(current.referrerDimensions)
            } else if (referrer?.page != null) {
                referrer_host = referrer.host
                referrer_page = referrer.page
                referrer_dims = TmonAnalystUtil.toMapJsonString(referrer.dimensions)
            }
        }
    }

    override fun toMap(): Map<String, Any?> {
        val map = HashMap<String, Any?>()
        map["dt"] = dt
        map["log_date"] = log_date
        map["log_type"] = log_type
        map["platform"] = platform
        map["os_version"] = os_version
        map["app_version"] = app_version
        // A stored 0 is replaced by the current Analytics.userNo at export, so a record built
        // before a user number existed can still carry one.
        map["msrl"] = if (msrl != 0) msrl else Analytics.userNo
        map["pid"] = pid
        map["sid"] = sid
        map["ad_id"] = ad_id
        map["start"] = start
        // JSON-string fields are passed through toMapfromJson so the exported map nests them as
        // maps instead of raw strings.
        map["campaign"] = TmonAnalystUtil.toMapfromJson(campaign)
        map["ab_name"] = TmonAnalystUtil.toMapfromJson(ab_name)
        map["info_session"] = TmonAnalystUtil.toMapfromJson(info_session)
        map["host"] = host
        map["page"] = page
        map["page_dims"] = TmonAnalystUtil.toMapfromJson(page_dims)
        map["referrer_host"] = referrer_host
        map["referrer_page"] = referrer_page
        map["referrer_dims"] = TmonAnalystUtil.toMapfromJson(referrer_dims)
        map["timestamp"] = timestamp
        return map
    }


    /**
     * Rebuilds a page object from the stored fields, so a saved record can serve again as a
     * current or referrer page.
     */
    fun toPageObject() : TmonAnalystPageObject {
        val result = TmonAnalystPageObject()
            .setHost(host)
            .setPage(page)
            .addDimensions(TmonAnalystUtil.toMapfromJson(page_dims))
            .setReferrerHost(referrer_host)
            .setReferrerPage(referrer_page)
            .setReferrerDimensions(TmonAnalystUtil.toMapfromJson(referrer_dims))
        return result
    }

    override fun getAb_name(): String? {
        return ab_name
    }

    override fun setAb_name(ab_name: String?) {
        this.ab_name = ab_name
    }
}
