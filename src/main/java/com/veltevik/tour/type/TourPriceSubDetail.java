package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A line of a price breakdown: its title and its value as shown.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourPriceSubDetail {
    public String title;
    public String value;
}
