/*
 * Pairs a root WWCategory with a flag from the "useTicket3" key; the flag stays false when the key
 * is missing, and other keys are ignored.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WWCategorySet {

    @JsonProperty("useTicket3")
    public boolean useTicket3 = false;

    @JsonProperty("category")
    public WWCategory category;

    @Override
    public String toString() {
        return "WWCategorySet{" + "useTicket3=" + useTicket3 + ", category=" + category + '}';
    }
}
