/*
 * Wraps the review summary under a result key, the only key read.
 */
package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TourCustomReviewScoreData {
    public TourCustomReviewScoreResult result;
}
