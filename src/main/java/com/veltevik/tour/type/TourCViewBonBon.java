package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * The recommended deals shown under a C-View deal, with their section title.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourCViewBonBon {
    public String title;
    public ArrayList<TourHomeDealData> deals;
}
