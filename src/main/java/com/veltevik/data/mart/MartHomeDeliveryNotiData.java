/*
 * Read-only holder for a delivery notice on the mart home: a title, an etcType string, and a link
 * given by its type and URL.
 */
package com.veltevik.data.mart;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MartHomeDeliveryNotiData {

    @JsonProperty("title")
    private String title;

    @JsonProperty("etcType")
    private String etcType;

    @JsonProperty("linkType")
    private String linkType;

    @JsonProperty("linkUrl")
    private String linkUrl;

    public String getEtcType() {
        return etcType;
    }

    public String getTitle() {
        return title;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getLinkType() {
        return linkType;
    }
}
