/*
 * Wraps one deal group read from JSON and reports whether it has any deals.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SohoTodaysHot {
    public DealGroup todayhot;

    public boolean hasTodayHot() {
        // Checks each level in turn, so a missing group, a missing deals list and an empty one all
        // give false.
        return todayhot != null && todayhot.deals != null && todayhot.deals.size() > 0;
    }

    @Override
    public String toString() {
        return "SohoTodaysHot{" +
                "todayhot=" + todayhot +
                '}';
    }
}
