/*
 * Parses a buy-count summary with a description unit, a description count and a level from the
 * BuyCount enum. The enum reads its JSON through create and writes it back through getDescription.
 * As a result, unknown or blank levels map to NONE, which serializes as an empty string.
 */
package com.veltevik.home.supermart.data.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;

public class MartBuyCountData {

    @JsonProperty("descUnit")
    private String descUnit;

    @JsonProperty("descCnt")
    private String descCnt;

    @JsonProperty("type")
    private BuyCount type;

    public enum BuyCount {
        LOW("LOW"),
        MID("MID"),
        HIGH("HIGH"),
        NONE("");

        public String description;

        BuyCount(String description) {
            this.description = description;
        }

        /**
         * Each constant is written as its description, so LOW writes "LOW" and NONE writes "".
         */
        @JsonValue
        public String getDescription() {
            return description;
        }

        @JsonCreator
        public static BuyCount create(String value) {
            // Matching is against the constant name, ignoring case, so "mid" and "Mid" both give
            // MID; null or empty input skips the loop.
            if (!TextUtils.isEmpty(value)) {
                for (BuyCount type : BuyCount.values()) {
                    if (type.name().equalsIgnoreCase(value)) {
                        return type;
                    }
                }
            }
            // Blank or unmatched text such as "TOP" gives NONE rather than null, so an unknown
            // level does not fail the parse.
            return NONE;
        }
    }

    public String getDescUnit() {
        return descUnit;
    }

    public String getDescCnt() {
        return descCnt;
    }

    public BuyCount getType() {
        return type;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("type: ").append(getType()).append(", ");
        builder.append("descCnt : ").append(getDescCnt()).append(", ");
        builder.append("descUnit : ").append(getDescUnit());

        return builder.toString();
    }
}
