package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One branch (shop, hotel, pension ...) of a deal's vendor: name, address, phone, region and,
 * when known, its point on the map.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Branch {
    @JsonProperty("title") public String title;
    @JsonProperty("addr") public String addr;
    @JsonProperty("tel") public String tel;
    @JsonProperty("region_id") public int region_id;
    @JsonProperty("region_name") public String region_name;
    @JsonProperty("geopoint") public TmonGeoPoint geopoint;
}
