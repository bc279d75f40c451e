/*
 * Maps one push message between JSON and Java with Jackson, through private fields reached by
 * getters and setters. Unknown keys are skipped on reading, and on writing any string field left
 * null is left out, while the two long fields are always written, as 0 when never set.
 */
package com.veltevik.type.pushalarm;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The push message of a push-alarm-center entry: its campaign, type, texts, landing value (rsv),
 * image, id and url.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Message {

    /**
     * Field and getter carry the same key, so Jackson treats them as one property named campaignNo
     * rather than two.
     */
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
    /**
     * A primitive, so a missing id reads as 0 and can't be told apart from a real id of 0.
     */
    @JsonProperty("id")
    private long id;
    @JsonProperty("url")
    private String url;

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

    @JsonProperty("id")
    public long getId() {
        return id;
    }

    @JsonProperty("url")
    public String getUrl() {
        return url;
    }

    /**
     * The setters' names match the JSON keys, so Jackson can fill the fields through them when
     * reading.
     */
    public void setCampaignNo(long campaignNo) {
        this.campaignNo = campaignNo;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRsv(String rsv) {
        this.rsv = rsv;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
