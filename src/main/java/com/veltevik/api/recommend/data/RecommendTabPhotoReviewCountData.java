/*
 * Holds the string under the reply's "data" key for the photo review count request.
 */
package com.veltevik.api.recommend.data;

import com.fasterxml.jackson.annotation.JsonProperty;

public class RecommendTabPhotoReviewCountData {
    @JsonProperty("data")
    private String data;

    public String getData() {
        return data;
    }
}
