package com.veltevik.api.recommend.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The answer of an outline area's request: its items, which the tab shows first.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RecommendTabBaseParentArrayData extends RecommendTabBaseParentSuperData {
    @JsonProperty("data")
    private List<RecommendTabItemContainerBaseData> data;

    public List<RecommendTabItemContainerBaseData> getData() {
        return data;
    }
}
