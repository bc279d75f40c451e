package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * The answer of the rent-car deal list call: the rent-car deals the list shows as wide rows.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourRentCarDealData {
    public ArrayList<TourHomeDealData> dealList;
}
