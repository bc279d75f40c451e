package com.veltevik.common.data;

/**
 * A deal option as a mart list buys it: its numbers, title, price, purchase limits and stock state.
 */
public interface Data {
    long getDealNo();

    long getMainDealNo();

    String getDealTitle();

    PriceData getPrice();

    int getBuyCount();

    int getBuyMinCount();

    int getBuyLimit();

    boolean isSoldOut();
}
