package com.veltevik.home.tvon.data.model.home_recommend;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.veltevik.home.tvon.data.model.MediaCollection;
import com.veltevik.home.tvon.data.model.MediaLandingInfo;

import java.io.Serializable;

/**
 * A TV-on contents block of the home recommend tab: its cover, text and size, the media it plays
 * (mediaType "LIVE" or a video) and where a tap lands.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TvonContentsData implements Serializable {

    @JsonProperty("mediaType")
    public String mediaType;

    @JsonProperty("desc")
    public String desc;

    @JsonProperty("coverUrl")
    public String coverUrl;

    @JsonProperty("width")
    public int width;

    @JsonProperty("height")
    public int height;

    @JsonProperty("mediaInfo")
    public MediaCollection mediaInfo;

    @JsonProperty("landingInfo")
    public MediaLandingInfo landingInfo;

    /** The 1-based place of the block in the list, for tracking. */
    @JsonIgnore
    public int listIndex;

    @JsonIgnore
    public boolean isFirstExposure = true;

    @JsonIgnore
    public boolean isLiveEnded;
}
