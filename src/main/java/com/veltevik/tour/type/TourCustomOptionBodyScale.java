package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The price scale sent with one people category of an activity option: up to flat_max people pay
 * price_flat together, each one above that pays price_pax.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourCustomOptionBodyScale {
    public int flat_max;
    public int price_flat;
    public int price_pax;
}
