package com.veltevik.tmoncommon.types;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown keys are ignored. cardViewYn is kept as the raw string sent, so callers compare text,
 * not a boolean.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoInfo {

    @JsonProperty("cardViewYn")
    public String cardViewYn;

    @JsonProperty("videoUrl")
    public String videoUrl;


    public String getCardViewYn() {
        return cardViewYn;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setCardViewYn(String cardViewYn) {
        this.cardViewYn = cardViewYn;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
