/*
 * The holiday list of an answer.
 */
package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TourHolidaysData {
    public ArrayList<TourHolidayItem> holidayList;

    /**
     * True only for a list that is non-null and non-empty, which spares callers a null check.
     */
    public boolean hasHoliday() {
        return holidayList != null && !holidayList.isEmpty();
    }
}
