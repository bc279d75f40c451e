package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TourDealFilterSpec {
    public String specId;
    /** A meta hotel's room filter: the tag that its rooms carry. */
    public String id;
    public ArrayList<String> key;
    public String title;
    public String value;
    public int list_index;
    public boolean isChecked;
}
