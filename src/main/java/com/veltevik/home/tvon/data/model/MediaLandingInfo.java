package com.veltevik.home.tvon.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Where a TV-on item lands: a deal in the app (NATIVE_DEAL), a deal's web page (WEB_DEAL) or a live
 * broadcast (LIVE).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MediaLandingInfo implements Serializable {
    @JsonProperty("landingType")
    public String landingType;

    @JsonProperty("landingUrl")
    public String landingUrl;

    @JsonProperty("dealNo")
    public long dealNo;

    @JsonProperty("mediaSeqno")
    public Integer mediaSeqno;

    @JsonProperty("playlistSeqno")
    public int playlistSeqno;
}
