package com.veltevik.api.recommend.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.veltevik.home.recommend.data.common.CommonApiHeaderData;

import java.util.List;

/**
 * The recommend tab's outline: its areas, each loaded by a detail request.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RecommendTabOutLineInfo extends CommonApiHeaderData {
    @JsonProperty("data")
    private List<RecommendTabOutLineContents> data;

    public List<RecommendTabOutLineContents> getData() {
        return data;
    }
}
