/*
 * Read-only view of a cart line: its count, deal id and option id.
 */
package com.veltevik.home.supermart.data.model;

public interface CartInformation {
    int getCount();
    long getDealId();
    long getOptionId();
}
