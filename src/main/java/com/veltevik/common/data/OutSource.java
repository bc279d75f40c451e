package com.veltevik.common.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The outside seller of a deal ("outSource"): the logo and the name it shows.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OutSource {

    @JsonProperty("logoURL")
    private String logoURL;

    @JsonProperty("exposeName")
    private String exposeName;

    public String getLogoURL() {
        return logoURL;
    }

    public String getExposeName() {
        return exposeName;
    }
}
