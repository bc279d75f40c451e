/*
 * Builds and stores one page-view analytics record as a Realm object. The no-argument constructor
 * stamps a fresh key, one shared moment in several date formats, and device, app and user identity
 * read from Utils, with "{}" in every JSON field. The three-argument constructor runs it first,
 * then fills page and referrer data from the given page objects and session state. Map-like fields
 * stay stored as JSON text; toMap and toPageObject parse them back into maps when reading the
 * record out.
 */
package com.veltevik.chat.analytics.ta.model;

import android.os.Build;

import com.veltevik.chat.analytics.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.TmonAnalystUtil;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystPageObject;
import com.veltevik.util.TmonStringUtils;
import com.veltevik.chat.utils.Utils;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

@RealmClass
public class TmonChatAnalystPageLogModel extends RealmObject implements TmonChatAnalystLogModelImpl {
    /**
     * Set to a lowercased random UUID by the constructor, so each new record gets its own key.
     */
    @PrimaryKey
    public String id;
    public String dt;
    public String log_type;
    public String log_date; // "yyyy-MM-dd HH:mm:ss"
    public String platform;
    public String os_version;
    public String app_version;

    /**
     * Copied from Utils.userNo at construction; toMap puts the current Utils.userNo in its place
     * if it is 0.
     */
    public Integer msrl;
    public String pid;
    public String sid;
    public String ad_id;
    /**
     * Holds the same formatted time as log_date, since both come from one Date in the constructor.
     */
    public String start; //DateString

    /**
     * Each of these holds JSON object text, "{}" by default, and is turned back into a map by
     * toMap.
     */
    public String campaign;  //Json Object(String)
    public String ab_name;    //Json Object(String)
    public String info_session;  //Json Object(String)

    public String host;
    public String page;
    /**
     * JSON text built from the page dimensions, and in the web view case also from the query
     * parameters of the page.
     */
    public String page_dims; //Json Object(String)
    public String referrer_host;
    public String referrer_page;
    public String referrer_dims; //Json Object(String)

    /**
     * Epoch milliseconds taken from the same Date as dt, log_date and start.
     */
    public Long timestamp;

    @Override
    public String getAb_name() {
        return ab_name;
    }

    public String getAd_id() {
        return ad_id;
    }

    public String getApp_version() {
        return app_version;
    }

    public String getCampaign() {
        return campaign;
    }

    public String getDt() {
        return dt;
    }

    public String getHost() {
        return host;
    }

    public String getInfo_session() {
        return info_session;
    }

    public String getLog_date() {
        return log_date;
    }

    public String getLog_type() {
        return log_type;
    }

    public Integer getMsrl() {
        return msrl;
    }

    public String getOs_version() {
        return os_version;
    }

    public String getPage() {
        return page;
    }

    public String getPage_dims() {
        return page_dims;
    }

    public String getPid() {
        return pid;
    }

    public String getPlatform() {
        return platform;
    }

    public String getReferrer_dims() {
        return referrer_dims;
    }

    public String getReferrer_host() {
        return referrer_host;
    }

    public String getReferrer_page() {
        return referrer_page;
    }

    public String getSid() {
        return sid;
    }

    public String getStart() {
        return start;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    @Override
    public void setAb_name(String ab_name) {
        this.ab_name = ab_name;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setInfo_session(String info_session) {
        this.info_session = info_session;
    }

    public void setLog_date(String log_date) {
        this.log_date = log_date;
    }

    public void setLog_type(String log_type) {
        this.log_type = log_type;
    }

    public void setMsrl(Integer msrl) {
        this.msrl = msrl;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPage_dims(String page_dims) {
        this.page_dims = page_dims;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setReferrer_dims(String referrer_dims) {
        this.referrer_dims = referrer_dims;
    }

    public void setReferrer_host(String referrer_host) {
        this.referrer_host = referrer_host;
    }

    public void setReferrer_page(String referrer_page) {
        this.referrer_page = referrer_page;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> result = new HashMap<>();
        result.put("dt", getDt());    //"yyyy-MM-dd"
        result.put("log_date", getLog_date()); //"yyyy-MM-dd HH:mm:ss"
        result.put("log_type", getLog_type());
        result.put("platform", getPlatform());
        result.put("os_version", getOs_version());
        result.put("app_version", getApp_version());
        // A record made while Utils.userNo was 0 gets whatever user number Utils holds when toMap
        // is called, not the one from when it was made.
        if (getMsrl() != 0) {
            result.put("msrl", getMsrl());
        } else {
            result.put("msrl", Utils.userNo);
        }
        result.put("pid", getPid());
        result.put("sid", getSid());
        result.put("ad_id", getAd_id());
        result.put("start", getStart());   //DateString

        result.put("campaign", TmonAnalystUtil.toMapfromJson(getCampaign()));
        result.put("ab_name", TmonAnalystUtil.toMapfromJson(getAb_name()));
        result.put("info_session", TmonAnalystUtil.toMapfromJson(getInfo_session()));

        result.put("host", getHost());
        result.put("page", getPage());
        result.put("page_dims", TmonAnalystUtil.toMapfromJson(getPage_dims()));
        result.put("referrer_host", getReferrer_host());
        result.put("referrer_page", getReferrer_page());
        result.put("referrer_dims", TmonAnalystUtil.toMapfromJson(getReferrer_dims()));
        result.put("timestamp", getTimestamp());
        return result;
    }

    /**
     * Rebuilds a page object from host, page and referrer fields, parsing both dimension JSON
     * strings back into maps.
     */
    public TmonAnalystPageObject toPageObject() {
        return new TmonAnalystPageObject().setHost(getHost()).setPage(getPage())
                .addDimensions(TmonAnalystUtil.toMapfromJson(getPage_dims()))
                .setReferrerHost(getReferrer_host()).setReferrerPage(getReferrer_page())
                .setReferrerDimensions(TmonAnalystUtil.toMapfromJson(getReferrer_dims()));
    }
    public TmonChatAnalystPageLogModel() {
        // One Date is read so all time fields agree: dt keeps only "yyyy-MM-dd", while log_date
        // and start keep the full time in seconds.
        Date now = TmonAnalystUtil.getDate();
        this.id = UUID.randomUUID().toString().toLowerCase();
        this.dt = TmonAnalystUtil.getDateString("yyyy-MM-dd", now);
        this.log_date = TmonAnalystUtil.getDateString("yyyy-MM-dd HH:mm:ss", now);
        this.log_type = "app";
        this.platform = "m_ad";
        this.os_version = Build.VERSION.RELEASE;
        this.app_version = Utils.tmonAppVersion;
        this.msrl = Utils.userNo;
        this.pid = Utils.tmonPid;
        this.sid = Utils.sessionId;
        this.ad_id = Utils.adId;
        this.start = TmonAnalystUtil.getDateString("yyyy-MM-dd HH:mm:ss", now);
        this.campaign = "{}";  //Json Object(String)
        this.ab_name = "{}";    //Json Object(String)
        this.info_session = "{}";  //Json Object(String)

        // Host, page and referrer stay null until the three-argument constructor fills them.
        this.host = null;
        this.page = null;
        this.page_dims = "{}"; //Json Object(String)
        this.referrer_host = null;
        this.referrer_page = null;
        this.referrer_dims = "{}"; //Json Object(String)

        this.timestamp = now.getTime();
    }
    public TmonChatAnalystPageLogModel(TmonAnalystPageObject page, TmonAnalystPageObject _referrer, TmonAnalystHelper.SessionState sessionState) {
        // Runs the defaults first; a null page or one with an empty page name returns here,
        // leaving host, page and referrer null and the dimension fields at "{}".
        this();
        if (page == null || TmonStringUtils.isEmpty(page.getPage()))
            return;

        //current
        if (page.isWebView() && (page.getPage().contains("?") || page.getPage().contains("#"))) {
            // Starts from the dimensions of the page, or an empty map if it has none, so the query
            // parameters are added on top and replace any entries with the same keys.
            Map<String, String> querys = page.getDimensions();
            if (querys == null) {
                querys = new HashMap<>();
            }
            try {
                // a dummy host makes the relative page parseable as a URL
                String webUrl = String.format("http://dummy.tmon.co.kr%s%s", (page.getPage().startsWith("/") ? "" : "/"), page.getPage());
                this.page = TmonAnalystUtil.getPathFromUrl(webUrl);
                querys.putAll(TmonAnalystUtil.getQueryMapFromUrl(webUrl));
                this.page_dims = TmonAnalystUtil.toMapJsonString(querys);
            } catch (Exception e) {
                // If parsing fails, the raw page text is kept and the dimensions are stored
                // without any query parameters added.
                e.printStackTrace();
                this.page = page.getPage();
                this.page_dims = TmonAnalystUtil.toMapJsonString(querys);
            }
        } else {
            this.page = page.getPage();
            this.page_dims = TmonAnalystUtil.toMapJsonString(page.getDimensions());
        }

        // The host comes from the page object whichever branch above set the page.
        this.host = page.getHost();

        //referrer
        if (sessionState == TmonAnalystHelper.SessionState.START) {
            this.referrer_host = null;
            this.referrer_page = "(entrance)";
            this.referrer_dims = "{}";
        } else if (page.getReferrerPage() != null) {
            this.referrer_host = page.getReferrerHost();
            this.referrer_page = page.getReferrerPage();
            this.referrer_dims = TmonAnalystUtil.toMapJsonString(page.getReferrerDimensions());
        } else {
            // The fallback object is used only when it has a page name, so an empty _referrer
            // leaves the referrer fields at their defaults.
            if (_referrer != null && _referrer.getPage() != null) {
                this.referrer_host = _referrer.getHost();
                this.referrer_page = _referrer.getPage();
                this.referrer_dims = TmonAnalystUtil.toMapJsonString(_referrer.getDimensions());
            }
        }
    }

}
