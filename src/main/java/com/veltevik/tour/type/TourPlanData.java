/*
 * A promotion answer: a success flag and its banners.
 */
package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * A tour promotion's banner list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourPlanData {
    public boolean success;
    public ArrayList<TourHomeBanner> bannerList;

    /**
     * True for a non-null, non-empty banner list; success is not consulted.
     */
    public boolean hasBanner() {
        return bannerList != null && !bannerList.isEmpty();
    }
}
