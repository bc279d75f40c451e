/*
 * Holds a single count read from the JSON key cnt, which stays 0 when the key is absent, and
 * prints it in toString.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WWCartCnt {
    @JsonProperty(value = "cnt")
    public int cnt;

    @Override
    public String toString() {
        return "WWCartCnt{" +
                "cnt=" + cnt +
                '}';
    }
}
