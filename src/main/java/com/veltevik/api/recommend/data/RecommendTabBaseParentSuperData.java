/*
 * The base of the recommend tab's detail answers. Besides the parsed body, it holds two values
 * that are never read from JSON and are set on the object after parsing. RecommendDataUtil reads
 * both of them when it sorts answers.
 */
package com.veltevik.api.recommend.data;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.veltevik.home.recommend.data.common.CommonApiHeaderData;

/**
 * The answer of a recommend tab detail request, with the request's area it answers.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class RecommendTabBaseParentSuperData extends CommonApiHeaderData {
    /**
     * getFirstOrderApi sorts areas by this value's order. An answer where it was never set sorts
     * last.
     */
    @JsonIgnore
    private RecommendMandatoryData recommendMandatoryData;

    /**
     * RecommendDataUtil uses this to tell today's picks from the other areas, and copies it onto
     * each item of an area.
     */
    @JsonIgnore
    private String parentType;

    public RecommendMandatoryData getRecommendMandatoryData() {
        return recommendMandatoryData;
    }

    public void setRecommendMandatoryData(RecommendMandatoryData recommendMandatoryData) {
        this.recommendMandatoryData = recommendMandatoryData;
    }

    public String getParentType() {
        return parentType;
    }

    public void setParentType(String parentType) {
        this.parentType = parentType;
    }
}
