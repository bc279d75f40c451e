/*
 * Holds the search part of a sub-home launch body: view word, region and date lists, order, offset
 * and filter specs.
 */
package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TourSubHomeBodySearch {
    public String viewWord;
    /**
     * The lists start empty, so a JSON body without these keys still leaves them non-null.
     */
    public ArrayList<String> region = new ArrayList<>();
    public ArrayList<String> date = new ArrayList<>();
    public String dateOpType;
    public String order;
    public int offset;
    public ArrayList<TourSubHomeBodySpec> specs = new ArrayList<>();
}
