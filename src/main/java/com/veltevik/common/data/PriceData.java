package com.veltevik.common.data;

import com.veltevik.tmoncommon.util.StringFormatters;

/**
 * The price of a deal or option as the newer screens receive it: the same fields and types as
 * data.PriceData, whose reader it is.
 */
public class PriceData extends com.veltevik.data.PriceData {

    /** True when an original price above the final price is there to show beside it. */
    public boolean isVisibleSaleInfoCondition() {
        return getOriginalPrice() > getPrice();
    }

    /** The discount from the original price in whole percent, as "23%". */
    public String getDiscountRateText() {
        if (getOriginalPrice() <= 0) return "";
        return (getOriginalPrice() - getPrice()) * 100L / getOriginalPrice() + "%";
    }

    /** The original price with thousands separators, followed by the unit: "12,000원". */
    public String getOriginalPriceText(String unit) {
        return StringFormatters.numberComma(getOriginalPrice()) + unit;
    }
}
