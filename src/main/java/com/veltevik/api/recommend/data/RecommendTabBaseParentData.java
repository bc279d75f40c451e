package com.veltevik.api.recommend.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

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

    /** The items of an answer that holds a list; this single-item answer has none. */
    public List<RecommendTabBaseData> getDatas() {
        return null;
    }

    public boolean isArray() {
        return false;
    }
}
