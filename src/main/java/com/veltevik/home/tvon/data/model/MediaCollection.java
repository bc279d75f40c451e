package com.veltevik.home.tvon.data.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * One media of a TV-on collection (a video, or a live with its stream), with the deals it shows.
 * The playing state (position, first play, recent view) is kept here while the list scrolls.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MediaCollection implements Serializable {

    @JsonProperty("mediaNo")
    public int mediaNo;

    @JsonProperty("title")
    public String title;

    @JsonProperty("thumbnailUrl")
    public String thumbnailUrl;

    @JsonProperty("videoUrl")
    public String videoUrl;

    @JsonProperty("width")
    public int width;

    @JsonProperty("height")
    public int height;

    @JsonProperty("deals")
    public List<MediaDealSummary> deals;

    @JsonProperty("liveInfo")
    public LiveInfo liveInfo;

    /** Where playback stopped, so that it resumes there. */
    @JsonIgnore
    public long currentPosition;

    /** A hit is counted on the first play only. */
    @JsonIgnore
    public boolean isFirstPlay = true;

    /** The first deal goes to the recent views once, after half the video is watched. */
    @JsonIgnore
    public boolean isAddRecentView;

    /** The list's last row; it draws no divider and asks for bottom room. */
    @JsonIgnore
    public boolean isLastPosition;

    /** The stream of a live media and when it ends (epoch milliseconds). */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class LiveInfo implements Serializable {
        @JsonProperty("liveMediaUrl")
        public String liveMediaUrl;

        @JsonProperty("liveEndDt")
        public long liveEndDt;
    }
}
