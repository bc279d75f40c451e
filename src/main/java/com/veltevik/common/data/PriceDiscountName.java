package com.veltevik.common.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The discount label of a price ("discountName"): a name such as "30" or "균일가" and its unit ("%", "원").
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PriceDiscountName {

    @JsonProperty("name")
    private String name;

    @JsonProperty("unit")
    private String unit;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
