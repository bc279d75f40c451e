/*
 * Declares one accessor that returns, as a String, the minimum total paid needed for free
 * delivery.
 */
package com.veltevik.partnershop.bundledelivery;

public interface IBundleDeliveryDeal {
    String getMinTotalPaidForFreeDelivery();
}
