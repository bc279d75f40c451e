package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * The regions of a tour sub-home (or the sub-regions of one region) that its location search lists.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourSubLocateResult {
    public ArrayList<TourSearchCityData> regions;
}
