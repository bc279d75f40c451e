package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A tag shown with a tour deal or option: an icon and a text.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourCViewOptionTag {
    public String icon_url;
    public String text;

}
