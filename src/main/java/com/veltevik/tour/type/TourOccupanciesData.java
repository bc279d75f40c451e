package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * One room of a stay search: the adult count and the children's ages, both as the API's strings.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourOccupanciesData {
    public String adult;
    public ArrayList<String> children = new ArrayList<>();
}
