/*
 * A titled list of plan recommendations read from the JSON keys title and items; either getter
 * returns null when its key is absent.
 */
package com.veltevik.data.home;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class PlanRecommendList {

    @JsonProperty("title")
    private String mTitle;

    @JsonProperty("items")
    private List<PlanRecommendData> mPlanRecommendList;

    public List<PlanRecommendData> getPlanRecommendList() {
        return mPlanRecommendList;
    }

    public String getTitle() {
        return mTitle;
    }

}
