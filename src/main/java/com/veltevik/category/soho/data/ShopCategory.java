/*
 * Jackson model of one shop category, read-only after parsing, with unknown keys skipped.
 */
package com.veltevik.category.soho.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A category of a seller shop's deals.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ShopCategory {
    @JsonProperty("srl")
    private long srl;

    @JsonProperty("name")
    private String name;

    public long getSrl() {
        return srl;
    }

    public String getName() {
        return name;
    }

    /**
     * Gives the name alone as the text form, or null if the JSON had no name.
     */
    @Override
    public String toString() {
        return name;
    }
}
