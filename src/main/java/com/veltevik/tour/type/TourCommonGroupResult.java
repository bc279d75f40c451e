/*
 * Holds the list of TourSearchData that a response carries under data, ignoring any other fields.
 */
package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TourCommonGroupResult {
    public ArrayList<TourSearchData> data;
}
