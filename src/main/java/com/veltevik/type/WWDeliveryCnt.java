/*
 * Binds one count from the JSON key "cnt"; it stays 0 when the key is absent, and other keys are
 * ignored.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WWDeliveryCnt {
    @JsonProperty("cnt")
    public int count;

    @Override
    public String toString() {
        return "WWDeliveryCnt{" + "count=" + count + '}';
    }
}
