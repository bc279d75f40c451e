package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TourDealFilterSpec implements Serializable {
    public String specId;
    public String key;
    public String title;
    public String value;
    public int list_index;
    public boolean isChecked;
}
