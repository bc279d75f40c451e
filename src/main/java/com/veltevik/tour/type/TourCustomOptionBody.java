package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * What was chosen for an activity option, as the option id request takes it: the date, the
 * option's title, the time and the people of each category.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourCustomOptionBody {
    public String activityStartDate;
    public String activityTitle;
    public String activityTime;
    public ArrayList<TourCustomOptionBodyCategory> activityBodyCategory;
}
