package com.veltevik.common.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Locale;

/**
 * The price a deal list shows ("priceInfo"): the price, the original price, the discount and its label,
 * and whether the price is the deal's highest (otherwise the lists add "~").
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PriceInfo {

    private static final String WON = "원";

    @JsonProperty("price")
    private int price;

    @JsonProperty("originalPrice")
    private int originalPrice;

    @JsonProperty("discountRate")
    private int discountRate;

    @JsonProperty("discountName")
    private PriceDiscountName discountName;

    @JsonProperty("isHighestPrice")
    private boolean highestPrice;

    /** The price with grouping separators and the unit after it, e.g. 12900 and "원" give "12,900원"; no price gives null. */
    public static String getPriceDisplay(Integer price, String unit) {
        if (price == null) {
            return null;
        }
        return String.format(Locale.KOREA, "%,d", price) + (unit == null ? "" : unit);
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public int getDiscountRate() {
        return discountRate;
    }

    public PriceDiscountName getDiscountName() {
        return discountName;
    }

    public void setDiscountName(PriceDiscountName discountName) {
        this.discountName = discountName;
    }

    public boolean isHighestPrice() {
        return highestPrice;
    }

    public void setHighestPrice(boolean highestPrice) {
        this.highestPrice = highestPrice;
    }

    public String getPriceDisplay() {
        return getPriceDisplay(price, WON);
    }

    /** The original price is shown only when it is above the price. */
    public String getOriginalPriceDisplay() {
        return originalPrice > price ? getPriceDisplay(originalPrice, WON) : null;
    }
}
