package com.veltevik.common.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The review summary of a deal ("review"): how many reviews, that count as shown, and the average point.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DealReview {

    @JsonProperty("reviewCount")
    public int reviewCount;

    @JsonProperty("reviewCountString")
    private String reviewCountString;

    @JsonProperty("reviewAveragePoint")
    public double reviewAveragePoint;

    /** A photo review's own points for the deal and for its delivery. */
    @JsonProperty("dealAveragePoint")
    private double dealAveragePoint;

    @JsonProperty("deliveryAveragePoint")
    private double deliveryAveragePoint;

    public int getReviewCount() {
        return reviewCount;
    }

    public String getReviewCountString() {
        return reviewCountString;
    }

    public double getReviewAveragePoint() {
        return reviewAveragePoint;
    }

    public double getDealAveragePoint() {
        return dealAveragePoint;
    }

    public double getDeliveryAveragePoint() {
        return deliveryAveragePoint;
    }
}
