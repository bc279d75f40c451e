package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A price step of a price type: "flat" up to max people, or a price per person (price_won) between min and max.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourCViewScalePrice {
    public String type;
    public int min;
    public int max;
    public int price_won;

}
