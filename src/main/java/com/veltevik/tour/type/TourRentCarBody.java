package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Rent-car search: pick-up and return ("yyyy-MM-dd HH:mm"), insurance and the chosen filters.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourRentCarBody implements Serializable {
    public String startDate;
    public String endDate;
    public String damageProtection;
    public String insCode;
    public String cid;
    public ArrayList<String> tagList;
    public ArrayList<String> fuelList;
}
