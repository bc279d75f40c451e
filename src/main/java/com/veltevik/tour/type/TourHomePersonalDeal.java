/*
 * Jackson wrapper that maps the JSON personalContents object onto a TourHomeThemeDealsInfo and
 * ignores any other fields.
 */
package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TourHomePersonalDeal {
    @JsonProperty("personalContents")
    public TourHomeThemeDealsInfo personalDealsInfo;
}
