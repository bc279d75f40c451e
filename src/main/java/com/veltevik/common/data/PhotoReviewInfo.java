package com.veltevik.common.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The photo review a deal shows ("photoReviewInfo"): the review, its image and whether more reviews follow.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PhotoReviewInfo {

    @JsonProperty("reviewSrl")
    private long reviewSrl;

    @JsonProperty("reviewImage")
    private String reviewImage;

    @JsonProperty("reviewMore")
    private boolean reviewMore;

    public long getReviewSrl() {
        return reviewSrl;
    }

    public void setReviewSrl(long reviewSrl) {
        this.reviewSrl = reviewSrl;
    }

    public String getReviewImage() {
        return reviewImage;
    }

    public boolean getReviewMore() {
        return reviewMore;
    }
}
