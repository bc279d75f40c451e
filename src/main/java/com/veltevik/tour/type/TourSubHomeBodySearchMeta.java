/*
 * Holds the overseas stay search of a launch body. occupancies and specs start as empty lists, so
 * a body lacking them still gives non-null lists.
 */
package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * Overseas stay search: place, dates ("yyyy-MM-dd"), rooms and filters.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourSubHomeBodySearchMeta {
    public String title;
    public String regionId;
    public String regionName;
    public String propertyId;
    public String checkin;
    public String checkout;
    /**
     * One entry per room; TourDealUtil.convertOccupancy turns the list into its "2,5|1" form.
     */
    public ArrayList<TourOccupanciesData> occupancies = new ArrayList<>();
    public int offset;
    public ArrayList<TourSubHomeBodySpec> specs = new ArrayList<>();
    public String xsellCoupon;
    public String geo;
}
