/*
 * Exposes the deal id, option id and count of one cart line.
 */
package com.veltevik.data.mart;

public interface CartInformation {
    int getDealId();

    int getOptionId();

    int getCount();
}
