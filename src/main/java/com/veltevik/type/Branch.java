package com.veltevik.type;

import android.location.Location;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonIgnore;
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
    @JsonProperty("business_hour") public String business_hour;
    /** Where the user is, as the screen that lists the branch was opened with. */
    @JsonIgnore public Location myLocation;

    public void setMyLocation(Location location) {
        this.myLocation = location;
    }
}
