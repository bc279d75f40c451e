package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One leg of a flight search: airports, cities, dates ("yyyyMMdd") and which end is being picked.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourFlightPathData {
    public boolean isDeparture;
    public String cityDeparture;
    public String cityArrival;
    public String airportDeparture;
    public String airportArrival;
    public boolean domesticDeparture;
    public boolean domesticArrival;
    public String departureDate;
    public String arrivalDate;
    public boolean last_index;
    /** Open return: its date and description; null for a dated return. */
    public String openDate;
    public String openDesc;
}
