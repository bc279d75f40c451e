package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.veltevik.common.data.DealItem;

/**
 * A stay deal of a tour list or home: a deal with its property id, star grade (rating), guest
 * review, main room option and location. isCompleted is false on the placeholders a polled list
 * shows until the search completes.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourHomeDealData extends DealItem {

    /** The guest review of the property: its score and the word for it. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class PropertyReview {
        public String score;
        public String title;
    }

    /** The main room option's card discount, in won. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class MainOption {
        public int cardDcPrice;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Location {
        public double lat;
        public double lng;
    }

    public String propertyId;
    public String rating;
    public PropertyReview propertyReview;
    public MainOption mainOption;
    public Location location;
    public boolean isCompleted = true;
}
