package com.veltevik.common.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The free-delivery label of a deal ("freeDeliveryLabelInfo"): its text and text colour.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FreeDeliveryLabelInfo {

    @JsonProperty("name")
    private String name;

    @JsonProperty("fontColor")
    private String fontColor;

    public String getName() {
        return name;
    }

    public String getFontColor() {
        return fontColor;
    }
}
