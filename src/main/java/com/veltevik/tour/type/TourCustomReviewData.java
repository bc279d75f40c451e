package com.veltevik.tour.type;

/**
 * A page of hotel reviews: the same response as TourCustomOptionData.
 */
public class TourCustomReviewData extends TourCustomOptionData {
}
