/*
 * A product type choice of a search result: its title, spec number, spec keys and checked flag.
 */
package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TourDealProductType {
    @JsonProperty("title")
    public String title;
    public int specNo;
    public ArrayList<String> specKeys;

    /**
     * Plain public field, so Jackson maps it under the name isChecked.
     */
    public boolean isChecked;
}
