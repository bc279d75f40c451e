package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * The rental car part of a deal: its fuel and the cars its vendors offer.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourCustomRentCar {
    public String fuel;
    public ArrayList<TourCustomRentCarItem> rentCarItems;
}
