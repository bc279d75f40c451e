package com.veltevik.type.pushalarm;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The push-alarm-center's answer to how many pushes it holds for the device: the count in "data".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PushCount {

    @JsonProperty("httpCode")
    private int httpCode;
    @JsonProperty("data")
    private int data;

    public int getHttpCode() {
        return httpCode;
    }

    public int getData() {
        return data;
    }
}
