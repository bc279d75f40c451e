package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * The filters offered for a tour search-result list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourDealFilterResult {
    public Result result;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Result {
        public ArrayList<TourDealFilter> filters;
    }
}
