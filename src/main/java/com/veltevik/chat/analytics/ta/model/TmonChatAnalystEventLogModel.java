/*
 * Stores one analytics event as a Realm row and turns it back into a map. The no-arg constructor
 * fills every column from a single clock reading and from static values in Utils and
 * TmonAnalystUtil, with "{}" in the JSON columns and null in the page, referrer and event columns.
 * The two-argument constructor runs those defaults first, then overwrites page, referrer and event
 * columns from the objects it is given. Map-shaped data is kept in String columns as JSON text,
 * and toMap parses that text back into nested maps next to the plain columns.
 */
package com.veltevik.chat.analytics.ta.model;

import android.os.Build;

import com.veltevik.analytics.analyst.ta.TmonAnalystUtil;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystPageObject;
import com.veltevik.chat.utils.Utils;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Realm persists each instance as a row keyed by id, and the interface exposes toMap and the
 * ab_name accessors to code that handles log models through it.
 */
@RealmClass
public class TmonChatAnalystEventLogModel extends RealmObject implements TmonChatAnalystLogModelImpl {
    /**
     * Filled by the constructor with a fresh random UUID string, so each new instance gets its own
     * key unless setId overwrites it.
     */
    @PrimaryKey
    public String id;

    public String dt;
    public String log_date;
    public String log_type;
    public String platform;
    public String os_version;
    public String app_version;
    public Integer msrl;
    public String pid;
    public String sid;
    public String ad_id;
    public String start;
    /**
     * campaign, ab_name and info_session keep the "{}" default from the constructor, and only
     * their setters or the interface's setAb_name can change them.
     */
    public String campaign; //json
    public String ab_name; //json
    public String info_session; //json
    public String host;
    public String page;
    public String page_dims; //json
    public String referrer_host;
    public String referrer_page;
    public String referrer_dims; //json
    public String event;
    public String event_type;
    public String event_dims; //json
    public String area;
    /**
     * Starts at -1 and is replaced only when an event object is passed to the two-argument
     * constructor.
     */
    public Integer ord;

    /**
     * Epoch milliseconds of the same Date that produced dt, log_date and start.
     */
    public Long timestamp;

    public TmonChatAnalystEventLogModel() {
        // The clock is read once and the Date is reused, so the day, datetime, start and timestamp
        // columns describe one instant; separate reads could fall on either side of a second or
        // day boundary.
        Date date = TmonAnalystUtil.getDate();
        setId(UUID.randomUUID().toString().toLowerCase());
        setDt(TmonAnalystUtil.getDateString("yyyy-MM-dd", date));
        setLog_date(TmonAnalystUtil.getDateString("yyyy-MM-dd HH:mm:ss", date));
        setLog_type("app");
        setPlatform("m_ad");
        setOs_version(Build.VERSION.RELEASE);
        setApp_version(Utils.tmonAppVersion);
        // msrl, pid and sid are copied from the static Utils values at creation, so later changes
        // to those statics don't reach this row, apart from the msrl fallback in toMap.
        setMsrl(Utils.userNo);
        setPid(Utils.tmonPid);
        setSid(Utils.sessionId);
        setAd_id(TmonAnalystUtil.getAdid());
        setStart(TmonAnalystUtil.getDateString("yyyy-MM-dd HH:mm:ss", date));
        // An empty JSON object instead of null, so toMap gets "{}" to parse for any JSON column
        // that is never filled.
        setCampaign("{}");
        setAb_name("{}");
        setInfo_session("{}");
        setHost(null);
        setPage(null);
        setPage_dims("{}");
        setReferrer_host(null);
        setReferrer_page(null);
        setReferrer_dims("{}");
        setEvent(null);
        setEvent_type(null);
        setEvent_dims("{}");
        setArea(null);
        setOrd(-1);

        setTimestamp(date.getTime());
    }

    public TmonChatAnalystEventLogModel(TmonAnalystEventObject eventObject, TmonAnalystPageObject viewPageObject) {
        // this() must run first so every column has its default before some of them are
        // overwritten with event data.
        this();
        // With a null event object the row keeps every default, even when a page object is given.
        if(eventObject != null) {
            // Page and referrer columns are copied only when a page object is present; otherwise
            // they stay null and "{}".
            if(viewPageObject != null) {
                setHost(viewPageObject.getHost());
                setPage(viewPageObject.getPage());
                // Dimension maps are turned into JSON text through TmonAnalystUtil so they fit the
                // String columns.
                setPage_dims(TmonAnalystUtil.toMapJsonString(viewPageObject.getDimensions()));
                setReferrer_host(viewPageObject.getReferrerHost());
                setReferrer_page(viewPageObject.getReferrerPage());
                setReferrer_dims(TmonAnalystUtil.toMapJsonString(viewPageObject.getReferrerDimensions()));
            }

            setEvent(eventObject.getEvent());
            setEvent_type(eventObject.getEventType());
            setArea(eventObject.getArea());
            setOrd(eventObject.getOrd());
            setEvent_dims(TmonAnalystUtil.toMapJsonString(eventObject.getEventDimensions()));
        }
    }

    @Override
    public Map<String, Object> toMap() {
        // A new map is built on each call, and id is left out, so the row key never appears in the
        // output.
        Map<String, Object> map = new HashMap<>();
        map.put("dt", getDt());
        map.put("log_date", getLog_date());
        map.put("log_type", getLog_type());
        map.put("platform", getPlatform());
        map.put("os_version", getOs_version());
        map.put("app_version", getApp_version());
        // A stored msrl of 0 is replaced by the current Utils.userNo at conversion time: a row
        // made while userNo was 0 and converted after it became 42 reports 42.
        if(getMsrl() != 0) {
            map.put("msrl", getMsrl());
        } else {
            map.put("msrl", Utils.userNo);
        }
        map.put("pid", getPid());
        map.put("sid", getSid());
        map.put("ad_id", getAd_id());
        map.put("start", getStart());
        // JSON columns are parsed back into maps, so the output nests objects instead of carrying
        // JSON text.
        map.put("campaign", TmonAnalystUtil.toMapfromJson(getCampaign()));
        map.put("ab_name", TmonAnalystUtil.toMapfromJson(getAb_name()));
        map.put("info_session", TmonAnalystUtil.toMapfromJson(getInfo_session()));
        map.put("host", getHost());
        map.put("page", getPage());
        map.put("page_dims", TmonAnalystUtil.toMapfromJson(getPage_dims()));
        map.put("referrer_host", getReferrer_host());
        map.put("referrer_page", getReferrer_page());
        map.put("referrer_dims", TmonAnalystUtil.toMapfromJson(getReferrer_dims()));
        map.put("event", getEvent());
        map.put("event_type", getEvent_type());
        map.put("event_dims", TmonAnalystUtil.toMapfromJson(getEvent_dims()));
        map.put("area", getArea());

        // timestamp and ord go in as their Long and Integer values, not as strings.
        map.put("timestamp", getTimestamp());
        map.put("ord", getOrd());
        return map;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDt() {
        return dt;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public String getLog_date() {
        return log_date;
    }

    public void setLog_date(String log_date) {
        this.log_date = log_date;
    }

    public String getLog_type() {
        return log_type;
    }

    public void setLog_type(String log_type) {
        this.log_type = log_type;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getOs_version() {
        return os_version;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public Integer getMsrl() {
        return msrl;
    }

    public void setMsrl(Integer msrl) {
        this.msrl = msrl;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getAd_id() {
        return ad_id;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getCampaign() {
        return campaign;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    @Override
    public String getAb_name() {
        return ab_name;
    }

    @Override
    public void setAb_name(String ab_name) {
        this.ab_name = ab_name;
    }

    public String getInfo_session() {
        return info_session;
    }

    public void setInfo_session(String info_session) {
        this.info_session = info_session;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPage_dims() {
        return page_dims;
    }

    public void setPage_dims(String page_dims) {
        this.page_dims = page_dims;
    }

    public String getReferrer_host() {
        return referrer_host;
    }

    public void setReferrer_host(String referrer_host) {
        this.referrer_host = referrer_host;
    }

    public String getReferrer_page() {
        return referrer_page;
    }

    public void setReferrer_page(String referrer_page) {
        this.referrer_page = referrer_page;
    }

    public String getReferrer_dims() {
        return referrer_dims;
    }

    public void setReferrer_dims(String referrer_dims) {
        this.referrer_dims = referrer_dims;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getEvent_type() {
        return event_type;
    }

    public void setEvent_type(String event_type) {
        this.event_type = event_type;
    }

    public String getEvent_dims() {
        return event_dims;
    }

    public void setEvent_dims(String event_dims) {
        this.event_dims = event_dims;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    /**
     * Expects epoch milliseconds, matching the constructor's date.getTime(), because toMap passes
     * the value through unchanged.
     */
    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public Integer getOrd() {
        return ord;
    }

    /**
     * Overwrites the -1 default; toMap reports whatever value is set here.
     */
    public void setOrd(Integer ord) {
        this.ord = ord;
    }

}
