package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * What was chosen for a ryokan option: the stay dates, the option's title, the check-in hour, the
 * people of each category and the price before discount.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourCViewRyokanOptionBody {
    public String date_start;
    public String date_fin;
    public String title;
    public String checkin_hour;
    public int price;
    public ArrayList<TourCustomOptionBodyCategory> ryokanBodyCategory;
}
