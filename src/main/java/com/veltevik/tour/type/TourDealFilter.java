package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TourDealFilter implements Serializable {
    public String specId;
    public String title;
    public ArrayList<TourDealFilterSpec> specItems;
}
