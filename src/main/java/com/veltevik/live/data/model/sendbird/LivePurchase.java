/*
 * Holds a purchase message's amounts, counts and display texts, all as strings; unknown JSON
 * fields are ignored.
 */
package com.veltevik.live.data.model.sendbird;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LivePurchase {
    public String purchaseAmount;
    public String purchaseQuantity;
    public String purchaseCount;

    public String title;
    public String subTitle;
    public String aosResourceUrl;
}
