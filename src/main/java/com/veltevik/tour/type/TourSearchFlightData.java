/*
 * Holds one airport row of the flight destination search as Jackson reads it from JSON, skipping
 * unknown fields. Airport, city and country names each come in a local and an English form.
 */
package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An airport of the flight destination search.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourSearchFlightData {
    public String airportCd;
    public String airportLocalNm;
    public String airportEngNm;
    public String cityCd;
    public String cityLocalNm;
    public String cityEngNm;
    public String countryLocalNm;
    public String countryEngNm;
    public boolean isDomestic;
    public boolean isDeparture;
    public int list_index;
    public boolean last_index;
}
