package com.veltevik.common.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The images of a deal ("imageInfo"): the three-column list image and the mobile image.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DealItemImageInfo {

    @JsonProperty("mobile3ColImageUrl")
    private String mobile3ColImageUrl;

    @JsonProperty("mobileImageUrl")
    private String mobileImageUrl;

    public String getThreeColumn() {
        return mobile3ColImageUrl;
    }

    public String getMobileImageUrl() {
        return mobileImageUrl;
    }
}
