package com.veltevik.tmoncommon.types;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoParams implements Serializable {

    /**
     * JSON plan_id binds to contentId. Any id absent from the JSON stays 0.
     */
    @JsonProperty("plan_id")
    public int contentId;

    @JsonProperty("playlist_id")
    public int playlistId;

    @JsonProperty("live_id")
    public int liveId;

    @Override
    public String toString() {
        return "VideoParams{" +
                "playlistId=" + playlistId +
                "', contentId='" + contentId +
                "', liveId='" + liveId +
                '}';
    }
}
