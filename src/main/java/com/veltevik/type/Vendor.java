/*
 * Holds a deal's vendor as Jackson reads it from JSON: id, name, phone, address, business hours
 * and branches, with unknown keys skipped.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The vendor of a deal and its branches.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Vendor {
    @JsonProperty("id") public long id;
    @JsonProperty("name") public String name;
    @JsonProperty("tel") public String tel;
    @JsonProperty("addr") public String addr;
    @JsonProperty("business_hour") public String business_hour;
    /**
     * Stays null when the JSON has no branches key.
     */
    @JsonProperty("branches") public List<Branch> branches;
}
