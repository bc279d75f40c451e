package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A picked destination (city, region or hotel) of the tour search, kept in the recent list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourSearchCityData implements Serializable {
    public String viewWord;
    public String name;
    public String type;
    public String regionId;
    public String propertyId;
    public String landingType;
    public int list_index;
    public boolean last_index;
}
