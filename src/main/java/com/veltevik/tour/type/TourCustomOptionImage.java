package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An image of a deal option: its address and its size in pixels (width, height).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourCustomOptionImage {
    public String url;
    public int[] size;
}
