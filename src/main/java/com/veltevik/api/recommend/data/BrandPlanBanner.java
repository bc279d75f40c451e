package com.veltevik.api.recommend.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A banner of the brand plan: its picture and where it leads.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BrandPlanBanner extends RecommendTabBaseData {
    @JsonProperty("imageUrl")
    private String imageUrl;

    @JsonProperty("imageAlt")
    private String imageAlt;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageAlt() {
        return imageAlt;
    }
}
