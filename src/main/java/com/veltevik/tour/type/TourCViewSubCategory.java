package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A sub-category of a price type (male, female) with the people chosen for it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourCViewSubCategory {
    public String title;
    public String title_en;
    public int people;

}
