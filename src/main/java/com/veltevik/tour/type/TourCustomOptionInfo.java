package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * What a room option offers: its tags, its bed types and its rooms (details).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourCustomOptionInfo {
    public ArrayList<String> tags;
    public String bedtype_str;
    public TourCustomOptionInfoDetails details;
}
