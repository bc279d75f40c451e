package com.veltevik.type.homecoupon;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The outcome of the home coupon draw: result is true when the coupon was won.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DrawHomeCoupon {
    public boolean result;

    public boolean getResult() {
        return result;
    }
}
