/*
 * Holds one city of a stay destination group as Jackson reads it from JSON, skipping unknown
 * fields. It carries region and property ids alongside its display words.
 */
package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A city of a stay destination group.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourSearchHotelCityData {
    public String name;
    public String regionId;
    public String propertyId;
    public String type;
    public String landingType;
    public String viewWord;
    public String keyWord;
    public String nation;
    public int list_index;
    public boolean last_index;
}
