package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * The notices of a tour deal (purchase and refund terms and the like).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourCustomDuty {
    public ArrayList<TourCustomDutyNoti> notice;
}
