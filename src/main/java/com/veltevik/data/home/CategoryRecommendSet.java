/*
 * Response body wrapper whose JSON key data holds the fixed and normal recommendation lists.
 */
package com.veltevik.data.home;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CategoryRecommendSet {
    /**
     * 카테고리 추천 API 바디 Set
     * */

    @JsonProperty("data")
    private CategoryRecommendList recommendListSet;

    public CategoryRecommendList getRecommendListSet() {return recommendListSet;}

}
