package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * One line of a room's price breakdown (title and amount), with its per-night lines and an
 * optional "more" popup.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourPriceMainDetail {
    public String title;
    public String value;
    public ArrayList<TourPriceInfoStayDetail> detail;
    public TourPriceMainDetailMore moreView;
}
