package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One night (or item) of a price line: its label and price text.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourPriceInfoStayDetail {
    public String title;
    public String price;
}
