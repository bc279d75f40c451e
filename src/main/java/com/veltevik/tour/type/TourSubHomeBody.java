package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What a tour sub-home or search-result list is opened with (JSON in EXTRA_LAUNCH_PARAM).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourSubHomeBody implements Serializable {
    public String subType;
    public String title;
    public String productValue;
    public TourSubHomeBodySearch search;
    public TourSubHomeBodySearchMeta searchMeta;
    public ArrayList<TourDealFilter> filterValues;
}
