/*
 * Jackson model that wraps the shop list under a data key. Absent data leaves the list null, and
 * unknown keys are skipped.
 */
package com.veltevik.category.soho.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The seller shops of a category.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SohoShopList {
    @JsonProperty("data")
    private List<SohoShopItem> data;

    public List<SohoShopItem> getData() {
        return data;
    }
}
