package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * A tour home or sub-home answer: its sections in the order they show.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourHomeData {
    public List<TourHomeResult> tourHomeResults = new ArrayList<>();
}
