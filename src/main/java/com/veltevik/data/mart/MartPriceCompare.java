/*
 * Holds one price comparison entry read by Jackson, with unknown JSON properties ignored: a price,
 * a type key and a description. The raw type key is stored as text and turned into a TYPE
 * constant, which carries a display color, on each call to getPriceType.
 */
package com.veltevik.data.mart;

import android.graphics.Color;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MartPriceCompare {
    @JsonProperty("price")
    private int price;

    @JsonProperty("priceType")
    private String priceType;

    @JsonProperty("priceDesc")
    private String priceDesc;

    public int getPrice() {
        return price;
    }

    /**
     * Returns null when the stored key matches no constant, including when the key is null.
     */
    public TYPE getPriceType() {
        return TYPE.create(priceType);
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public enum TYPE {
        HOMEPLUS("homeplus", "#e60012"),
        EMART("emart", "#ffd500"),
        LOTTEMART("lottemart", "#eb1c23");

        private String type;
        private String colorHex;

        TYPE(String type, String colorHex) {
            this.type = type;
            this.colorHex = colorHex;
        }

        public String getType() {
            return type;
        }

        /**
         * Parses the hex string again on each call; Color.parseColor throws
         * IllegalArgumentException for a malformed value.
         */
        public int getColor() {
            return Color.parseColor(colorHex);
        }

        public static TYPE create(String key) {
            TYPE value = null;

            for (TYPE type : values()) {
                if (type.getType().equals(key)) {
                    value = type;
                }
            }

            return value;
        }
    };

    public String toString() {
        return "Type = " + priceType + "//price = " + price + "//priceDesc = " + priceDesc;
    }
}
