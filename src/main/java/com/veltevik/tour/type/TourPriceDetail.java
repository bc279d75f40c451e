package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * The price breakdown of a meta-hotel room: a title, its lines, and extra notes (the first one
 * names the supplier's terms page).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourPriceDetail {
    public String mainTitle;
    public ArrayList<TourPriceMainDetail> detail;
    public ArrayList<AdditionalInfo> additionalInfos;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class AdditionalInfo {
        public String title;
        public String value;
    }
}
