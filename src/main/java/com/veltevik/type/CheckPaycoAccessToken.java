package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The PAYCO member behind an access token: its id number, empty when the token is not valid.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CheckPaycoAccessToken extends TmonType {
    @JsonProperty("idNo")
    private String idNo;

    public String getIdNo() {
        return idNo;
    }
}
