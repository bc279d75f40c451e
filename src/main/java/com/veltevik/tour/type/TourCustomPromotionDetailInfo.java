package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A promotion applied to a tour deal's price: its title and its amount in won.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourCustomPromotionDetailInfo {
    public String title;
    public long price;
}
