/*
 * Holds a per-unit price read by Jackson, with unknown JSON properties ignored, and formats it as
 * one parenthesized text. The five string constants are marked JsonIgnore so they stay out of the
 * JSON mapping.
 */
package com.veltevik.data.mart;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MartUnitPrice {
    @JsonProperty("unit")
    private String unit;

    @JsonProperty("unitPrice")
    private int unitPrice;

    @JsonProperty("unitSize")
    private int unitSize;

    @JsonIgnore
    final String UNIT_DIVISOR = "\uB2F9";

    @JsonIgnore
    final String UNIT_WON = "\uC6D0";

    @JsonIgnore
    final String UNIT_SPACE = " ";

    @JsonIgnore
    final String PREFIX_PARENTHESIS = "(";

    @JsonIgnore
    final String SUFFIX_PARENTHESIS = ")";

    public int getUnitPrice() {
        return unitPrice;
    }

    public String getUnit() {
        return unit;
    }

    public int getUnitSize() {
        return unitSize;
    }

    @JsonIgnore
    public String getFullUnitPriceText() {
        String text = null;

        // Returns null unless size and price are both above zero and unit is neither null nor
        // empty. With size 100, unit g and price 250, the text is (100g, a space, UNIT_DIVISOR, a
        // space, 250, UNIT_WON and the closing parenthesis.
        if (unitSize > 0 && unitPrice > 0 && !TextUtils.isEmpty(unit)) {
            StringBuilder sb = new StringBuilder("");
            sb.append(PREFIX_PARENTHESIS).append(unitSize).append(unit)
                    .append(UNIT_SPACE).append(UNIT_DIVISOR).append(UNIT_SPACE)
                    .append(unitPrice).append(UNIT_WON)
                    .append(SUFFIX_PARENTHESIS);

            text = sb.toString();
        }

        return text;
    }

    public String toString() {
        return "unitSize: " + getUnitSize() + ", unit : " + getUnit() + ", unitPrice : " + getUnitPrice();
    }
}
