/*
 * Carries a buy-count summary for a deal: a level from BuyCount plus count and unit strings for
 * display, and toString for logging.
 */
package com.veltevik.data.mart;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;

public class MartBuyCountData {

    public enum BuyCount {
        LOW("LOW"),

        MID("MID"),

        HIGH("HIGH"),

        NONE("")
        ;


        private String description;

        BuyCount(String desc) {
            this.description = desc;
        }

        @JsonValue
        public String getDescription() {
            return this.description;
        }

        /**
         * Matches the enum name ignoring case, so "high" or "HIGH" gives HIGH, and an empty, null
         * or unmatched string gives NONE. Output goes through getDescription, so NONE is written
         * as an empty string.
         */
        @JsonCreator
        public static BuyCount create(String typeString) {
            if (!TextUtils.isEmpty(typeString)) {
                for (BuyCount buyCount : BuyCount.values()) {
                    if (buyCount.name().equalsIgnoreCase(typeString)) {
                        return buyCount;
                    }
                }
            }
            return NONE;
        }
    }

    @JsonProperty("type")
    private BuyCount type;
    @JsonProperty("descCnt")
    private String descCnt;
    @JsonProperty("descUnit")
    private String descUnit;

    public BuyCount getType() {
        return type;
    }

    public String getDescCnt() {
        return descCnt;
    }

    public String getDescUnit() {
        return descUnit;
    }

    @Override
    public String toString() {
        return "type: " + getType() + ", descCnt : " + getDescCnt() + ", descUnit : " + getDescUnit();
    }
}
