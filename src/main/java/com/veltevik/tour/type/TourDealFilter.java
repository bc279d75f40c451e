package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TourDealFilter {
    public String specId;
    public int specNo;
    public String title;
    public ArrayList<TourDealFilterSpec> specItems;
}
