package com.veltevik.api.recommend.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The answer of an area's contents request: one item.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RecommendTabBaseParentData extends RecommendTabBaseParentSuperData {
    @JsonProperty("data")
    private RecommendTabBaseData data;

    public RecommendTabBaseData getData() {
        return data;
    }
}
