package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One search filter: the spec id and the values chosen for it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourSubHomeBodySpec implements Serializable {
    public String specId;
    public ArrayList<String> value = new ArrayList<>();

    public TourSubHomeBodySpec() {
    }

    public TourSubHomeBodySpec(String specId, String value) {
        this.specId = specId;
        this.value.add(value);
    }
}
