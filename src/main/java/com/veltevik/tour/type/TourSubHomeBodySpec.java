package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * One search filter: the spec id and the values chosen for it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourSubHomeBodySpec {
    public String specId;
    public ArrayList<String> value = new ArrayList<>();

    public TourSubHomeBodySpec() {
    }

    public TourSubHomeBodySpec(String specId, ArrayList<String> value) {
        this.specId = specId;
        this.value = value;
    }

    public TourSubHomeBodySpec(int specNo, ArrayList<String> value) {
        this(String.valueOf(specNo), value);
    }
}
