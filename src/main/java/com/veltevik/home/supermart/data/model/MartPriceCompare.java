/*
 * Parses one price comparison entry: a type key, an integer price and a description. getPriceType
 * maps the raw key to a TYPE constant on each call. Each constant carries its key and a hex color
 * string, which getColor parses into an Android color int.
 */
package com.veltevik.home.supermart.data.model;

import android.graphics.Color;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MartPriceCompare {

    @JsonProperty("priceType")
    private String priceType;

    @JsonProperty("price")
    private int price;

    @JsonProperty("priceDesc")
    private String priceDesc;

    public enum TYPE {
        HOMEPLUS ("homeplus","#e81525"),
        EMART ("emart","#e81525"),
        LOTTEMART ("lottemart","#e81525");

        public String type;
        public String color;

        TYPE(String type, String color) {
            this.type = type;
            this.color = color;
        }

        public String getType() {
            return type;
        }

        public int getColor() {
            // Parses the stored hex string on every call; Color.parseColor throws on a malformed
            // string.
            return Color.parseColor(color);
        }

        /**
         * Requires an exact, case-sensitive match on the lowercase key; a null, unknown or
         * differently cased key returns null, so getPriceType can return null.
         */
        public static TYPE create(String type) {
            TYPE result = null;
            for (TYPE curType : TYPE.values()) {
                if (curType.getType().equals(type)) {
                    return curType;
                }
            }
            return result;
        }
    }

    public int getPrice() {
        return price;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public TYPE getPriceType() {
        return TYPE.create(priceType);
    }

    @Override
    public String toString() {
        return "Type = " + priceType + "//price = " + price + "//priceDesc = " + priceDesc;
    }

}
