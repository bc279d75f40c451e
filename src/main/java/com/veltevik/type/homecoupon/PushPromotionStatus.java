package com.veltevik.type.homecoupon;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The answer to a push promotion's entry: data is true when the entry was taken.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PushPromotionStatus {
    public boolean data;
    public String httpStatus;
    public int httpCode;
}
