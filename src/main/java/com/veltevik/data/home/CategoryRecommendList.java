/*
 * Category recommendations split by JSON key into fixed and normal lists; each getter returns its
 * list as parsed, or null when the key is absent.
 */
package com.veltevik.data.home;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class CategoryRecommendList {

    @JsonProperty("fixed")
    private List<CategoryRecommendData> fixedRecommendList;

    @JsonProperty("normal")
    private List<CategoryRecommendData> normalRecommendList;

    public List<CategoryRecommendData> getFixedRecommendList() {
        return fixedRecommendList;
    }

    public List<CategoryRecommendData> getNormalRecommendList() {
        return normalRecommendList;
    }
}
