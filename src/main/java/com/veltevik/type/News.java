package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.veltevik.type.FooterInfo;
import com.veltevik.tmoncommon.types.TmonType;
import com.veltevik.tmoncommon.types.UiType;
import com.veltevik.type.Version;

/**
 * The start-up news: page URL formats, footer, newest app version, CS hours, UI type and switches
 * that the app applies once at start.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class News extends TmonType {
    public ShareInfo shareinfo;
    public TravelUrlInfo travelUrlInfo;
    public FooterInfo footerinfo;
    public Version new_version;
    public String cs_time_msg;
    public UiType ui_type;
    public String searchWebViewType;
    public boolean ablebrowseropen;
    public String isGeoFencingDisabled;
    public Tooltip tooltip;
    /** The notices to show at start, and the events (popups) to open. */
    public java.util.List<NewsNotice> notices;
    public java.util.List<NewsEvent> events;

    /** Tooltip texts shown over the screens that name them. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Tooltip {
        public String myPageTmonCash;
    }
}
