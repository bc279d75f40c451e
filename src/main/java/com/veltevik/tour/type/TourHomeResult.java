package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.veltevik.common.data.DealItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One section of a tour home: its kind (viewType, adminType), titles, "more" link and the banners,
 * deals or flight tickets it shows.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourHomeResult {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class TitleInfo {
        public List<String> titles = new ArrayList<>();
        public String titleImg;
        public String backImg;
    }

    public String viewType;
    public String adminType;
    public TitleInfo titleInfo;
    public TourHomeBanner moreView;
    /** The button under the section; null hides it. */
    public TourHomeBanner landingButtonInfo;
    public ArrayList<TourHomeBanner> bannerContents = new ArrayList<>();
    public ArrayList<DealItem> dealContents = new ArrayList<>();
    public ArrayList<TourHomeFlyTicket> specialFlyContents = new ArrayList<>();

    public boolean haveDealContents() {
        return dealContents != null && !dealContents.isEmpty();
    }
}
