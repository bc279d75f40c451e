/*
 * Holds the special hotel block: title, subtitle and a hotel list capped at MAX_HOTEL_COUNT
 * entries when read.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 투데이 스페셜 호텔 정보
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TodaySpecialHotel {
    public static final int MAX_HOTEL_COUNT = 8;

    @JsonProperty(value = "title")
    public String title;

    @JsonProperty(value = "subtitle")
    public String subTitle;

    @JsonProperty(value = "lists")
    private List<HotelItem> hotelList;

    public List<HotelItem> getHotelList() {
        // Trims the stored field itself to a subList view of the first eight, so later calls
        // return that view: twelve hotels become eight here and stay eight.
        if (hotelList != null && hotelList.size() > MAX_HOTEL_COUNT) {
            hotelList = hotelList.subList(0, MAX_HOTEL_COUNT);
        }
        return hotelList;

    }

    /**
     * Goes through getHotelList, so the count never exceeds eight and a null list counts as 0.
     */
    public int getHotelCount() {
        List<HotelItem> hotel = getHotelList();
        if (hotel == null) {
            return 0;
        } else {
            return hotel.size();
        }
    }

    public static class HotelItem {
        public String hotelId;
        public String title;
        public int index;
        public int discount;
        public int price;
        public int normalPrice;
        public String address;
        public String dealImageUrl;
        public String detailUrl;
        public String starRating;
        public LandingParams landing_params;
    }
}
