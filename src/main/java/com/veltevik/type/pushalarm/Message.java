package com.veltevik.type.pushalarm;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The push message of a push-alarm-center entry: its campaign, type, texts, landing value (rsv)
 * and image.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Message {

    @JsonProperty("campaignNo")
    private long campaignNo;
    @JsonProperty("type")
    private String type;
    @JsonProperty("title")
    private String title;
    @JsonProperty("message")
    private String message;
    @JsonProperty("rsv")
    private String rsv;
    @JsonProperty("image")
    private String image;

    @JsonProperty("campaignNo")
    public long getCampaignNo() {
        return campaignNo;
    }

    @JsonProperty("type")
    public String getType() {
        return type;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("message")
    public String getMessage() {
        return message;
    }

    @JsonProperty("rsv")
    public String getRsv() {
        return rsv;
    }

    @JsonProperty("image")
    public String getImage() {
        return image;
    }
}
