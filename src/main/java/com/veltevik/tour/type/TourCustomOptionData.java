/*
 * Jackson-mapped response holding a success flag, an end_of_list flag and a list of
 * TourCustomReviewResult entries; unknown JSON fields are ignored.
 */
package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TourCustomOptionData {

    @JsonProperty("success")
    public boolean success;

    @JsonProperty("end_of_list")
    public boolean end_of_list;

    @JsonProperty("result")
    public ArrayList<TourCustomReviewResult> result;

}
