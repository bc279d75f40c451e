package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A flight ticket offer on a tour home: route, times, price and the page it opens.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourHomeFlyTicket {
    public String title;
    public String desc;
    public String target;
    public String imageUrl;
    public String price;
    public String departTime;
    public String arriveTime;
    public String departCityLocalNm;
    public String arriveCityLocalNm;
    public String arriveCity;
    public int list_index;
}
