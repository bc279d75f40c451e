package com.veltevik.category.tpin.interfaces;

/**
 * Implemented by a deal list whose group deals open and close their price comparison rows.
 */
public interface GroupDealInteraction {
    /** Shows the other deals of group index after the row at scrollToPosition. */
    void showPriceComparisonDeals(int index, int scrollToPosition);

    void hidePriceComparisonDeals(int index);
}
