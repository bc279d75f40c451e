/*
 * Holds the containers of the today's-picks area, read by Jackson from the response's "data"
 * array, next to the fields the parent class carries.
 */
package com.veltevik.api.recommend.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The answer of the today's-picks area: its containers.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RecommendTabItemContainerData extends RecommendTabBaseParentSuperData {
    @JsonProperty("data")
    private List<RecommendTabItemContainerBaseData> data;

    /**
     * Null when the response has no "data" key, since Jackson leaves a missing field unset.
     */
    public List<RecommendTabItemContainerBaseData> getData() {
        return data;
    }
}
