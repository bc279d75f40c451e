package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A hotel, region or city suggested while the stay destination is typed.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourSearchHotelAutoData {
    public String name;
    public String label;
    public String viewWord;
    public String keyWord;
    public String type;
    public String dest_id;
    public String destTypeName;
    public String regionId;
    public String propertyId;
    public String nation;
    public String landingType;
    public boolean last_index;
}
