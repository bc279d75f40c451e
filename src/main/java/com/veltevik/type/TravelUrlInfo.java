package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * URL formats of the travel pages (overseas, domestic, flight), from the start-up news.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TravelUrlInfo {
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Urls {
        public String home;
        public String sub;
    }

    public Urls overseas;
    public Urls domestic;
    public Urls flight;

    public Urls getOverseas() {
        return overseas;
    }

    public Urls getDomestic() {
        return domestic;
    }
}
