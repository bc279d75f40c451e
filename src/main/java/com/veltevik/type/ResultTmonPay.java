package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.veltevik.tmoncommon.types.TmonType;

/**
 * The answer of the TmonPay member check: the member's TmonPay number, and whether the app must be
 * updated before TmonPay can be used.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultTmonPay extends TmonType {
    @JsonProperty("result")
    private String result;

    @JsonProperty("update")
    private boolean update;

    public String getResult() {
        return result;
    }

    public boolean isUpdate() {
        return update;
    }
}
