package com.veltevik.tour.type;

import com.veltevik.type.TmonGeoPoint;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * A page of a tour search result: its top (recommended) stays, its deals, banners, filters and product types; a polled search keeps asking until complete.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourPageDealData {
    public boolean success;
    public boolean complete;
    public boolean end_of_list;
    public int totalCount;
    public int totalCnt;
    public String mapViewUrl;
    /** The point the searched area centres on, where the map opens. */
    public TmonGeoPoint centerCoordinates;
    public ArrayList<TourHomeDealData> topResult = new ArrayList<>();
    public ArrayList<TourHomeDealData> dealList = new ArrayList<>();
    public ArrayList<TourHomeBanner> bannerContents;
    public ArrayList<TourDealFilter> filters;
    public ArrayList<TourDealProductType> productTypes;
}
