package com.veltevik.tour.type;

import java.util.Date;

/**
 * One cell of the tour calendar: a month header (1000), a weekday header (1001) or a day (1002).
 */
public class TourCalendarData {
    public int viewType;
    public String yearMonth;
    public String weekday;
    public int weekdayIndex;
    public Date date;
    public boolean departure;
    public boolean stay;
    public boolean arrival;
    public boolean disabled;
    public boolean today;
    public boolean holiday;
    public boolean saturday;
    public boolean sunday;
}
