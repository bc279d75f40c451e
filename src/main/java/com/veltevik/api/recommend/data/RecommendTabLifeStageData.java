/*
 * Jackson model for the life-stage reply of the recommend tab: a single data object plus the HTTP
 * code and status. It reports itself as a non-array reply, so getData is the way to read its
 * content. The mandatory data and parent type are set after parsing, and the parent type is also
 * passed down to the nested data.
 */
package com.veltevik.api.recommend.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class RecommendTabLifeStageData extends RecommendTabBaseParentData {

    /**
     * Holds one object, never a list, which is why getDatas returns null and isArray returns
     * false.
     */
    @JsonProperty("data")
    private RecommendTabLifeStageBaseData data;

    @JsonProperty("httpCode")
    private int httpCode;

    @JsonProperty("httpStatus")
    private String httpStatus;

    /**
     * Not mapped by the JSON annotations; it is set later through setRecommendMandatoryData.
     */
    public RecommendMandatoryData recommendMandatoryData;
    public String parentType;

    @Override
    public RecommendTabBaseData getData() {
        return data;
    }

    @Override
    public int getHttpCode() {
        return httpCode;
    }

    @Override
    public String getHttpStatus() {
        return httpStatus;
    }

    @Override
    public List<RecommendTabBaseData> getDatas() {
        return null;
    }

    @Override
    public boolean isArray() {
        return false;
    }


    @Override
    public RecommendMandatoryData getRecommendMandatoryData() {
        return recommendMandatoryData;
    }

    @Override
    public void setParentType(String parentType) {
        // Passes the parent type down so the nested entry reports the same value. If the reply had
        // no data, only this object records it. Call this after parsing, once data has been
        // filled.
        if (this.data != null) {
            this.data.setParentType(parentType);
        }
        this.parentType = parentType;
    }

    @Override
    public String getParentType() {
        return this.parentType;
    }

    @Override
    public void setRecommendMandatoryData(RecommendMandatoryData recommendMandatoryData) {
        this.recommendMandatoryData = recommendMandatoryData;
    }
}
