package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A tour home banner or "more" link: its text, image and landing target.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourHomeBanner {
    public String title;
    public String desc;
    public String imageUrl;
    public String target;
    public boolean needTooltip;
    public int list_index;
}
