package com.veltevik.common.interfaces;

/**
 * Marks a screen whose purchase goes on after the user's adult certification.
 */
public interface IAdultCertificate {
    /** Goes on with the purchase of the deal of this type once certified. */
    void onBuy(int dealType);

    /** Shows the screen again for the certified user. */
    void onRefreshView();
}
