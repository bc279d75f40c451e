package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * A destination group (airports of a region, or cities of a country) or an autocomplete answer.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourSearchData {
    public String searchLocaNm;
    public String domesticYn;
    public String title;
    public int count;
    public ArrayList<TourSearchFlightData> list;
    public ArrayList<TourSearchHotelCityData> cities;
    public ArrayList<TourSearchHotelAutoData> result;
}
