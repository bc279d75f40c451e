/*
 * Declares callbacks for date choices: flight start, end and open strings, hotel start and end
 * strings, and a changed Date range.
 */
package com.veltevik.tour.listener;

import java.util.Date;

public interface ActionDateSelectedListener {
    void flightDateSelectedListener(String start, String end, String open);

    void hotelDateSelectedListener(String start, String end);

    void dateChangeListener(Date startDate, Date endDate);
}
