package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The pushes a web page asks to turn on: one flag a push kind (deals, talk and Q&A, delivery,
 * expiring coupons, closing wishes, reviews). Flags left out stay off.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RegisterPush {
    public boolean dailyDealPushEnable;
    public boolean qnaPushEnable;
    public boolean deliveryPushEnable;
    public boolean expireCouponPushEnable;
    public boolean wishClosePushEnable;
    public boolean reviewPushEnable;

    public boolean isDailyDealPushEnable() {
        return dailyDealPushEnable;
    }

    public boolean isQnaPushEnable() {
        return qnaPushEnable;
    }

    public boolean isDeliveryPushEnable() {
        return deliveryPushEnable;
    }

    public boolean isExpireCouponPushEnable() {
        return expireCouponPushEnable;
    }

    public boolean isWishClosePushEnable() {
        return wishClosePushEnable;
    }

    public boolean isReviewPushEnable() {
        return reviewPushEnable;
    }
}
