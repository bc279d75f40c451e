package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The men and women counted apart within one people category of an option.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourCViewRyokanOptionBodySubCate {
    public int male;
    public int female;
}
